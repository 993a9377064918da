/*
 * Hilt base class for a plain Fragment. It holds one FragmentContextWrapper around the host
 * context, a FragmentComponentManager created at most once under a lock, and a flag that limits
 * injection to one run. onAttach builds the wrapper and then calls inject(), which hands this
 * fragment to the component. getContext, onGetLayoutInflater and the ViewModel factory return
 * versions that work with Hilt.
 */
package jalladex;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDialogFragmentOne extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext call and never reset here, so a later attach keeps the
   * wrapper made for the first host.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentLock = new Object();

  public boolean hasHiltContext = false;

  public boolean injected = false;

  public HiltDialogFragmentOne() {
  }

  public HiltDialogFragmentOne(int layoutId) {
    super(layoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Until a wrapper exists hasHiltContext is false, so a fragment with no host returns null, as
    // a plain Fragment would.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach(context) may already have run onAttach(Activity) and injected; in that case
    // the injected flag turns the inject call below into a no-op.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The cast requires this object to be a FeedbackSaFragment and the component to implement
      // WorkspaceInjector; otherwise it throws ClassCastException.
      injected = true;
      ((WorkspaceInjector) generatedComponent()).inject((FeedbackSaFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater __layoutInflater = getLayoutInflater(savedInstanceState);
    // The clone carries a FragmentContextWrapper, so views inflated through it see a context that
    // leads back to this fragment.
    return __layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(__layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
