/*
 * Abstract base for DialogDisplayCardCompose that wraps the parent context and fills the
 * fragment's fields once. Q2 and R2 each build the wrapper if missing and then call
 * injectIfNeeded, which passes this fragment to the DialogDisplayCardComponent taken from a lazily
 * created pz.i_2 manager.
 */
package tags.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import m.l0_2;

import yz.d_2;
import yz.f_2;

public abstract class HiltDialogDisplayCardCompose extends androidx.fragment.app.p_2 implements d_2 {
  public ContextWrapper componentContext;

  public boolean parentContextPresent = false;

  public volatile pz.i_2 componentManagerInstance;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltDialogDisplayCardCompose() {
  }

  public HiltDialogDisplayCardCompose(int layoutRes) {
    super(layoutRes);
  }

  /**
   * Runs its body once; later calls keep the first wrapper and the first parentContextPresent
   * value even if super.I1() changes.
   */
  private void ensureContextWrapper() {
    if (this.componentContext == null) {
      Context appContext = super.I1();
      this.componentContext = new pz.p_2.a_2(appContext, this);
      this.parentContextPresent = kz.a_2.a(super.I1());
    }
  }

  @Override
  public Context I1() {
    // With no parent context and parentContextPresent still false there is nothing to wrap, so
    // null is returned.
    if (super.I1() == null && !parentContextPresent) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  @m.i_2
  @l0_2
  public void Q2(Activity activity) {
    T0 = true;
    ContextWrapper contextWrapper = this.componentContext;
    // Passes when no wrapper exists yet, or when pz.i_2.d of the existing wrapper is this same
    // activity.
    f_2.d(contextWrapper == null || pz.i_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  @m.i_2
  public void R2(Context context) {
    super.R2(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater d3(Bundle savedInstanceState) {
    LayoutInflater inflater = super.d3(savedInstanceState);
    return inflater.cloneInContext(new pz.p_2.a_2(inflater, this));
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
  public final pz.i_2 componentManager() {
    // Double-checked locking on a volatile field keeps two threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public pz.i_2 createComponentManager() {
    return new pz.i_2(this);
  }

  public void injectIfNeeded() {
    // Set before injecting, so later Q2 or R2 calls skip it and a failed injection is not retried.
    if (!injected) {
      injected = true;
      ((DialogDisplayCardComponent) generatedComponent()).injectDialogDisplayCardCompose((DialogDisplayCardCompose) this);
    }
  }
}
