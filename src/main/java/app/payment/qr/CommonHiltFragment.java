/*
 * Base fragment through which a generated component injects FragmentShowQrCompose. Q2, taking an
 * Activity, and R2, taking a Context, each make sure one ContextWrapper exists and then call
 * inject. The injected flag makes the injection run only once. The component is reached through an
 * i_2 manager built lazily under a lock, and I1 hands out the wrapper in place of the superclass's
 * value.
 */
package app.payment.qr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.s_2;
import androidx.lifecycle.z1_2;

import pz.i_2;
import pz.p_2;

import yz.d_2;
import yz.f_2;

public abstract class CommonHiltFragment extends s_2 implements d_2 {

  /**
   * Created once by initContextWrapper and kept from then on, so Q2 compares every later call
   * against the first one.
   */
  public ContextWrapper contextWrapper;
  /**
   * Holds the result of kz.a_2.a taken when the wrapper was created; when true, I1 keeps returning
   * the wrapper even after the superclass value becomes null.
   */
  public boolean contextInitialized = false;
  /**
   * Volatile so that the unlocked first check in componentManager sees a manager fully built by
   * another thread.
   */
  public volatile i_2 componentManagerInstance;
  public final Object componentManagerLock = new Object();
  /** Whether the fragment has been injected. */
  public boolean injected = false;

  public CommonHiltFragment() {
    super();
  }

  public CommonHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.I1();
      contextWrapper = new p_2.a_2(context, this);
      contextInitialized = kz.a_2.a(super.I1());
    }
  }

  @Override
  public Context I1() {
    // Example: before either Q2 or R2 runs, the superclass value is null and the flag is false, so
    // callers get null rather than a wrapper around null.
    if (super.I1() == null && !contextInitialized) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public z1_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /** Clones the inflater into a context wrapper bound to this fragment. */
  @Override
  public LayoutInflater d3(Bundle savedInstanceState) {
    LayoutInflater inflater = U1(savedInstanceState);
    return inflater.cloneInContext(new p_2.a_2(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the {@link i_2} that manages the component. */
  @Override
  public final i_2 componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two racing threads from each creating a manager.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }

    return componentManagerInstance;
  }

  public i_2 createComponentManager() {
    return new i_2(this);
  }

  /**
   * Marks the attach as handled without calling through, checks that the fragment is not
   * attached to a different activity, then injects.
   */
  @Override
  @m.i_2
  @m.l0_2
  public void Q2(Activity activity) {
    this.T0 = true;
    ContextWrapper wrapper = contextWrapper;
    f_2.d(
            wrapper == null || i_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;

      // Throws ClassCastException unless the component implements QrFragmentInjector and the
      // subclass is a FragmentShowQrCompose.
      QrFragmentInjector fragmentInjector = ((QrFragmentInjector) generatedComponent());
      fragmentInjector.injectQr((FragmentShowQrCompose) this);
    }
  }

  @Override
  @m.i_2
  public void R2(Context context) {
    super.R2(context);
    initContextWrapper();
    inject();
  }
}
