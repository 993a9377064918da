/*
 * Supplies OnboardSaFragment with its dependencies. Either attach callback (Q2 with an Activity,
 * or R2 with a Context) first builds a wrapped context. It then injects the fragment through a
 * FragmentComponent taken from a lazily created component manager. I1 and d3 hand out that wrapped
 * context and a wrapper-cloned inflater. initContext builds baseContext once, and the injected
 * flag limits injection to one per instance.
 */
package app.onboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.s_2;
import androidx.lifecycle.z1_2;

import kz.a_2;

import m.l0_2;

import pz.p_2;

import yz.d_2;

public abstract class HiltFragment extends s_2 implements d_2 {
  public ContextWrapper baseContext;

  public boolean contextInjected = false;

  public volatile pz.i_2 cachedComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltFragment() {
    super();
  }

  public HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (baseContext == null) {
      Context context = super.I1();
      baseContext = new p_2.a_2(context, this);
      contextInjected = a_2.a(super.I1());
    }
  }

  @Override
  public Context I1() {
    // Before attach this returns null unless contextInjected was set earlier; otherwise it makes
    // sure baseContext exists and returns it instead of the superclass value.
    if (super.I1() == null && !contextInjected) {
      // Without a base context, return null unless the flag is set.
      return null;
    }
    initContext();
    return baseContext;
  }

  @Override
  public final pz.i_2 componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check under componentLock stops two threads from each creating one.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public pz.i_2 createComponentManager() {
    return new pz.i_2(this);
  }

  @Override
  @m.i_2
  @l0_2
  public void Q2(Activity activity) {
    // Marks the lifecycle callback as handled.
    T0 = true;
    ContextWrapper wrapper = baseContext;
    yz.f_2.d(
        wrapper == null || pz.i_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    injectFragment();
  }

  public void injectFragment() {
    // The flag is set before injecting, so when both Q2 and R2 run, only the first injects. The
    // cast requires this instance to be an OnboardSaFragment.
    if (!injected) {
      injected = true;
      ((FragmentComponent) generatedComponent())
              .inject((OnboardSaFragment) this);
    }
  }

  @m.i_2
  @Override
  public void R2(Context context) {
    super.R2(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater d3(Bundle savedInstanceState) {
    LayoutInflater inflater = U1(savedInstanceState);
    return inflater.cloneInContext(new p_2.a_2(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public z1_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
