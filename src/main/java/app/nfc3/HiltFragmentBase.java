/*
 * Base fragment that wires Hilt injection into the fragment lifecycle: on attach it wraps the host
 * context, then injects the fragment once through the generated component. The component manager
 * is created lazily under a lock and reached through generatedComponent(). The wrapper built on
 * first attach is reused by getContext() and by the repeat-attach check. Layout inflation and the
 * default view model factory are routed through Hilt, so views and view models can reach fragment
 * bindings.
 */
package app.nfc3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  // Wraps the fragment's context so Hilt can resolve fragment bindings from it.
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first
   * built; getContext() consults it when the fragment has no base context.
   */
  public boolean hasContextFix = false;

  public volatile FragmentComponentManager componentManagerHolder;

  // Guards the lazy creation of the component manager.
  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltFragmentBase() {
    super();
  }

  public HiltFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check under componentLock stops two threads from each creating one.
    if (componentManagerHolder == null) {
      synchronized (componentLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A repeat attach is accepted only for the same activity the existing wrapper resolves to; a
    // different activity fails the check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContextWrapper();
    injectOnce();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initializeContextWrapper();
    injectOnce();
  }

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a base context this returns null, unless the flag is set, in which case the wrapper
    // from an earlier attach is returned.
    if (super.getContext() == null && !hasContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before inject runs, so both onAttach overloads can call this and injection
      // still happens only once.
      injected = true;
      ((ShowNfcComposeComponent) this.generatedComponent()).inject((FragmentShowNfcCompose) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries a Hilt context wrapper, so views inflated through it can reach
    // the fragment's bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
