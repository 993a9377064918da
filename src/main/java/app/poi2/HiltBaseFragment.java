/*
 * Base fragment that wraps its host context, lazily builds one component manager and injects
 * itself once on attach. Each onAttach overload calls ensureContext before inject, so the wrapped
 * context exists before the generated component runs injection, and the injected flag makes a
 * later attach a no-op. getContext hands out the wrapper rather than the raw context, and the
 * default view-model factory is routed through Hilt's fragment factories.
 */
package app.poi2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kz.ContextChecker;

import m.CallSuper;
import m.MainThread;

import pz.ComponentManager;
import pz.ContextWrappers;

import yz.GeneratedComponentOwner;
import yz.Preconditions;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentOwner {
    public boolean contextInjected = false;
    public volatile ComponentManager cachedComponentManager = null;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContext = null;
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Builds the wrapper only once; contextInjected keeps the checker's verdict on the raw context
     * at that moment.
     */
    private void ensureContext() {
        if (this.hiltContext == null) {
            Context superContext = super.getContext();
            this.hiltContext = new ContextWrappers.Wrapper(superContext, this);
            this.contextInjected = ContextChecker.check(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the earlier check set contextInjected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.hiltContext;
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking: the volatile read lets the fast path skip the lock, and the
        // second null test under componentLock keeps two threads from building two managers.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        this.T0 = true;
        ContextWrapper contextWrapper = this.hiltContext;
        // A repeat attach is allowed only when the existing wrapper resolves to the same activity;
        // otherwise checkState fails.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    public void inject() {
        // The flag is set before injecting, so repeated attach calls inject at most once; the cast
        // requires this to be a PoiFragment.
        if (!this.injected) {
            this.injected = true;
            ((ComponentInjector) generatedComponent()).inject((PoiFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater d3(Bundle bundle) {
        LayoutInflater inflater = U1(bundle);
        return inflater.cloneInContext(new ContextWrappers.Wrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
