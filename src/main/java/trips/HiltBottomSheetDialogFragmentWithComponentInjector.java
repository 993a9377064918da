/*
 * Base class for EventFilterFragment that makes I1 return a FragmentContextWrapper around
 * super.I1() and builds one FragmentComponentManager on demand. On attach it runs the one-time
 * step in injectIfNeeded. Q2 and R2 both build the wrapper before that step, and the injected flag
 * makes the later of them do nothing. d3 returns an inflater cloned onto a wrapper for this
 * fragment, and the default ViewModel factory goes through a_2.b.
 */
package trips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.z1_2;

import annotation.CallSuper;
import annotation.MainThread;

import com.google.android.material.bottomsheet.b_2;

import contextfix.GetContextFix;

import generated.GeneratedComponentManagerHolder;
import generated.HiltChecks;

import managers.FragmentComponentManager;
import managers.ViewComponentManager;

public abstract class HiltBottomSheetDialogFragmentWithComponentInjector extends b_2 implements GeneratedComponentManagerHolder {

  /** Implementation detail. */
  public ContextWrapper contextWrapper;

  /** Implementation detail. */
  public boolean contextInjected = false;

  /** Implementation detail. */
  public volatile FragmentComponentManager componentManagerInstance;
  /**
   * Lock for the first creation in componentManager; the volatile field lets later reads skip it.
   */
  public final Object componentManagerLock = new Object();

  /** Implementation detail. */
  public boolean injected = false;

  /** Implementation detail. */
  public HiltBottomSheetDialogFragmentWithComponentInjector() {
    super();
  }

  public HiltBottomSheetDialogFragmentWithComponentInjector(int contentLayoutId) {
    super(contentLayoutId, 0);
  }

  private void attachContextWrapper() {
    // Built once; later calls keep the first wrapper and its contextInjected value even if
    // super.I1() changes.
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.I1(), this);
      contextInjected = GetContextFix.isDisabled(super.I1());
    }
  }

  /** Implementation detail. */
  @Override
  public Context I1() {
    // With no base context this returns null, unless GetContextFix.isDisabled returned true when
    // the wrapper was built, in which case the earlier wrapper is still returned.
    if (super.I1() == null && !contextInjected) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  /** Implementation detail. */
  @CallSuper
  @MainThread
  @Override
  public void Q2(Activity activity) {
    super.Q2(activity);
    // Rejects reattaching to a different activity once a wrapper exists, because the wrapper is
    // never rebuilt.
    HiltChecks.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    attachContextWrapper();
    injectIfNeeded();
  }

  /** Implementation detail. */
  @CallSuper
  @Override
  public void R2(Context context) {
    super.R2(context);
    attachContextWrapper();
    injectIfNeeded();
  }

  /** Implementation detail. */
  @Override
  public LayoutInflater d3(Bundle savedInstanceState) {
    LayoutInflater clonedInflater = super.d3(savedInstanceState);
    return clonedInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(clonedInflater, this));
  }

  /** Implementation detail. */
  public void injectIfNeeded() {
    if (!injected) {
      // Set first, so the step below runs at most once per instance, even if one of the casts
      // throws.
      injected = true;
      // Nothing is injected here; only the casts and the null check of the component remain.
      FragmentEventFilterComponent fragmentComponent =
          (FragmentEventFilterComponent) generatedComponent();
      // A subclass that is not an EventFilterFragment fails here with ClassCastException.
      EventFilterFragment fragment = (EventFilterFragment) this;
      fragmentComponent.getClass();
    }
  }

  /** Implementation detail. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Implementation detail. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Implementation detail. */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      // Double-checked locking: the second null test inside the lock stops two threads from each
      // creating a manager.
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public z1_2.c_2 getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }
}
