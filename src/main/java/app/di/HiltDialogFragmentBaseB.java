/*
 * Wraps a dialog fragment's context and injects its members once on attach. Each attach callback
 * creates the context wrapper at most once and then calls inject. inject builds the generated
 * component on first use, treats it as the loading-config entry point, and injects this object as
 * the loading-config fragment. Contexts handed out by getContext and by the cloned inflater are
 * both wrapped, and the default view model factory delegates to Hilt's.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import androidx.lifecycle.ViewModelProvider;

import com.garratro.billet.clientv2.FragmentLoadingConfigCompose;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import m.CallSuper;

import m.MainThread;

import pz.ComponentManager;

import pz.ContextWrappers;

import kz.ContextFix;

import yz.GeneratedComponentManager;

import yz.Preconditions;

/**
 * Base class for a Hilt-injected DialogFragment: wraps its context and injects its members on
 * attach.
 */
public abstract class HiltDialogFragmentBaseB extends DialogFragment
    implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;
  /**
   * Computed by ContextFix when the wrapper is first built. If it is true, getContext still
   * returns the cached wrapper after the base context becomes null; if it is false, getContext
   * returns null then.
   */
  public boolean disableGetContext;

  /**
   * Volatile so a thread taking the fast path in componentManager never sees a half-built manager.
   */
  public volatile ComponentManager componentManagerInstance;

  public final Object componentLock = new Object();
  /**
   * Makes inject idempotent, so the entry point is called once even if both onAttach variants
   * reach inject.
   */
  public boolean injected = false;

  public HiltDialogFragmentBaseB() {
    super();
    disableGetContext = false;
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = new ContextWrappers.FragmentContextWrapper(super.getContext(), this);
      disableGetContext = ContextFix.isNeeded(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final ComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the {@link ComponentManager} for this {@link HiltDialogFragmentBaseB}.
   */
  public ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, when no wrapper exists, or when the existing wrapper unwraps to the
    // same activity; any other activity triggers the failure message.
    Preconditions.checkState(
        contextWrapper == null || ComponentManager.unwrap(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");

    initializeContext();
    inject();
  }

  /** Injects the DialogFragment if it hasn't been injected. */
  public void inject() {
    if (!injected) {
      // Marked before the injection call, so a failure part-way leaves the flag true and later
      // attaches skip injection.
      injected = true;
      ((MessageBComponent) generatedComponent()).inject((FragmentLoadingConfigCompose) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = U1(savedInstanceState);
    // The clone carries a wrapper bound to this fragment, so views inflated from it resolve this
    // fragment's context.
    return inflater.cloneInContext(new ContextWrappers.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public HiltDialogFragmentBaseB(int contentLayoutId) {
    super(contentLayoutId);
  }
}
