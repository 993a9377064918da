/*
 * Abstract base for DialogJamaicaScratchCompose: it wraps the fragment's context and has its
 * fields filled once via DialogJamaicaScratchComponent. Both Q2 and R2 ensure the wrapper, then
 * call injectIfNeeded; the component comes from a pz.i_2 manager built on first use, and I1 hands
 * out the wrapper instead of the parent context.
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

public abstract class HiltDialogJamaicaScratchFragment extends androidx.fragment.app.p_2 implements d_2 {
  public ContextWrapper componentContext;

  public boolean parentContextPresent = false;

  public volatile pz.i_2 componentManagerInstance;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltDialogJamaicaScratchFragment() {
  }

  public HiltDialogJamaicaScratchFragment(int layoutRes) {
    super(layoutRes);
  }

  private void ensureContextWrapper() {
    if (this.componentContext == null) {
      // The wrapper is built from the parent context and this fragment; kz.a_2.a's result on the
      // same context is kept in parentContextPresent.
      Context appContext = super.I1();
      this.componentContext = new pz.p_2.a_2(appContext, this);
      this.parentContextPresent = kz.a_2.a(super.I1());
    }
  }

  @Override
  public Context I1() {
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
    // The inflater from super.d3 is cloned with a pz.p_2.a_2 built from it and this fragment, so
    // inflated views get that context.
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
    // The first check avoids locking once set; the second, under componentManagerLock, stops a
    // racing thread from building a second manager.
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
      // Flagged first so injection happens once per instance, even though both Q2 and R2 lead
      // here.
      injected = true;
      ((DialogJamaicaScratchComponent) generatedComponent()).injectDialogJamaicaScratchCompose((DialogJamaicaScratchCompose) this);
    }
  }
}
