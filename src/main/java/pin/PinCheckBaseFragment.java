/*
 * Attaches PinCheckFragment to Hilt: wraps the host context, injects the fragment on attach and
 * supplies Hilt's view-model factory. Each onAttach builds the context wrapper before
 * injectIfNeeded, which injects through the component that componentManager creates lazily. The
 * wrapper and injection happen once per instance, so an instance must stay with its first
 * activity.
 */
package pin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import annotations.CallSuper;
import annotations.MainThread;

import components.GeneratedComponentManager;
import components.Preconditions;

import contextfix.FragmentContextCheck;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import fragmentcomponents.ContextWrappers;
import fragmentcomponents.FragmentComponentManager;

public abstract class PinCheckBaseFragment extends Fragment implements GeneratedComponentManager {

  /**
   * Built at most once by componentManager under componentLock; volatile so the double-checked
   * read sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper baseContext;

  /**
   * Lets getContext keep returning the wrapper after the host context is gone.
   */
  public boolean hasBaseContext = false;

  public boolean injected = false;

  public PinCheckBaseFragment() {
  }

  // Hilt Fragments cannot be retained, therefore one fragment instance cannot be re-attached to different activities.
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to another activity fails this state check, since wrapper and injected members
    // belong to the first one.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  private void initContextWrapper() {
    if (baseContext == null) {
      baseContext = new ContextWrappers.FragmentContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentContextCheck.isHiltContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // No wrapper is offered before first attach, or after detach when the flag is false.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the fragment wrapper as context.
    return inflater.cloneInContext(new ContextWrappers.FragmentContextWrapper(inflater, this));
  }

  public void injectIfNeeded() {
    if ((!injected)) {
      // AndroidX onAttach(Context) also calls onAttach(Activity), so this flag keeps injection to
      // once; the cast requires the subclass to be PinCheckFragment.
      injected = true;
      ((PinCheckComponent) generatedComponent()).injectPinCheckFragment((PinCheckFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public PinCheckBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
