/*
 * Abstract base for VCardDialog that wraps the parent context and injects fields once through
 * DialogVCardNewComponent. Q2 and R2 ensure the wrapper, then call injectIfNeeded; the component
 * comes from a pz.i_2 manager that componentManager creates on first use and reuses afterwards.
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

public abstract class HiltVCardDialog extends androidx.fragment.app.p_2 implements d_2 {
  public ContextWrapper componentContext;

  public boolean parentContextPresent = false;

  public volatile pz.i_2 componentManagerInstance;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltVCardDialog() {
  }

  public HiltVCardDialog(int layoutRes) {
    super(layoutRes);
  }

  private void ensureContextWrapper() {
    if (this.componentContext == null) {
      // The wrapper takes the parent context and this fragment; both are read from super.I1(), not
      // the overridden I1.
      Context appContext = super.I1();
      this.componentContext = new pz.p_2.a_2(appContext, this);
      this.parentContextPresent = kz.a_2.a(super.I1());
    }
  }

  @Override
  public Context I1() {
    // A null parent with parentContextPresent false returns null; otherwise the wrapper is created
    // if absent and returned.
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
    // Passes if no wrapper exists yet or pz.i_2.d maps the current wrapper to this activity.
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
    // Clones the inflater so inflation uses a pz.p_2.a_2 built from it and this fragment.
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
    // Double-checked locking: only one thread can run createComponentManager, and others see the
    // stored volatile value.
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
    if (!injected) {
      // Marked before injecting so repeated Q2 or R2 calls inject once and a thrown injection is
      // not repeated.
      injected = true;
      ((DialogVCardNewComponent) generatedComponent()).injectVCardDialog((VCardDialog) this);
    }
  }
}
