/*
 * Provides a dialog fragment base that swaps in a wrapped context and layout inflater, and injects
 * dependencies into the DialogChooseMapAddressCompose subclass on its first attach. Either
 * onAttach overload builds the wrapper through ensureContextWrapper and then calls injectOnce.
 * injectOnce goes through generatedComponent and componentManager to reach
 * MapDialogComponent.injectDialog. The component manager is created at most once, under
 * componentLock, and the injected flag stops a second attach from injecting again. getContext
 * hands out the wrapper, not the host context.
 */
package app.maps.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import m.l0_2;

public abstract class BaseMapDialogFragment extends androidx.fragment.app.p_2 implements yz.d_2 {
  /**
   * Volatile so that a thread seeing a non-null value in the unlocked check of componentManager
   * also sees a fully constructed object.
   */
  public volatile pz.i_2 cachedComponentManager;
  /**
   * Built once by ensureContextWrapper and then kept; null until the first attach or the first
   * getContext call that reaches ensureContextWrapper.
   */
  public ContextWrapper contextWrapper;
  public boolean injected = false;
  /**
   * Holds the result of kz.a_2.a on the base context, recorded when the wrapper is built;
   * getContext reads it to decide whether to return null while the base context is null.
   */
  public boolean contextChecked = false;
  public final Object componentLock = new Object();

  public BaseMapDialogFragment() {
  }

  /**
   * Does nothing once a wrapper exists, so a later attach to a different context keeps the first
   * wrapper.
   */
  private void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = new pz.p_2.a_2(super.getContext(), this);
      this.contextChecked = kz.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and contextChecked still false, for example before the first attach,
    // the caller gets null instead of a wrapper around null.
    if (super.getContext() == null && !this.contextChecked) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  @m.i_2
  @l0_2
  public void onAttach(Activity activity) {
    boolean sameActivity = true;
    // Sets mCalled directly rather than calling the superclass onAttach(Activity).
    this.mCalled = true;
    ContextWrapper contextWrapper = this.contextWrapper;
    // On the first attach the wrapper is still null, so sameActivity stays true; on a later attach
    // it turns false when pz.i_2.d of the existing wrapper is not the new activity.
    if (contextWrapper != null && pz.i_2.d(contextWrapper) != activity) {
      sameActivity = false;
    }
    yz.f_2.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  @m.i_2
  public void onAttach(Context context) {
    // The superclass attach runs before the wrapper is built and the fields are injected.
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone is built around a new pz.p_2.a_2 made from the superclass inflater, so views
    // inflated through it get that wrapper as their context.
    return inflater.cloneInContext(new pz.p_2.a_2(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default factory to DefaultViewModelFactories.getFragmentFactory and
    // exposes the factory it returns for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Created lazily with double-checked locking.
  @Override
  public final pz.i_2 componentManager() {
    if (this.cachedComponentManager == null) {
      synchronized (this.componentLock) {
        // Second check under the lock: when two threads both pass the first check, the one that
        // enters second finds the manager set and creates none.
        if (this.cachedComponentManager == null) {
          this.cachedComponentManager = createComponentManager();
        }
      }
    }
    return this.cachedComponentManager;
  }

  /**
   * Overridable hook; componentManager calls it at most once per fragment.
   */
  public pz.i_2 createComponentManager() {
    return new pz.i_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void injectOnce() {
    // Only a DialogChooseMapAddressCompose instance passes the cast below; any other subclass
    // throws ClassCastException on its first attach.
    if (!this.injected) {
      // The flag is set before injectDialog runs, so a re-entrant call cannot inject twice; if
      // injection throws, the flag stays set and later attaches do not retry.
      this.injected = true;
      ((MapDialogComponent) generatedComponent()).injectDialog((DialogChooseMapAddressCompose) this);
    }
  }

  /**
   * Passes contentLayoutId to the matching superclass constructor.
   */
  public BaseMapDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
