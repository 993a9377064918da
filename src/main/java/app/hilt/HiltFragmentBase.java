/*
 * Hilt base for a fragment, linking it to its generated component. Attaching through Q2 or R2
 * builds a FragmentContextWrapper once and then injects once. Injection asks generatedComponent,
 * which lazily creates one ComponentManager under a lock. I1 and d3 hand out the wrapper context
 * in place of the plain one, and view models get Hilt's fragment factory.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p_2;
import androidx.lifecycle.ViewModelProvider;

import annotations.CallSuper;
import annotations.MainThread;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import flags.ContextFix;

import internal.GeneratedComponentManager;
import internal.Preconditions;

import managers.ComponentManager;
import managers.ContextWrappers;

public abstract class HiltFragmentBase extends p_2
    implements GeneratedComponentManager {

    /**
     * Built on first need and then reused. A non-null value means an earlier attach happened,
     * which the check in Q2 relies on.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set alongside the wrapper. It lets I1 keep returning the wrapper after the superclass
     * context turns null.
     */
    public boolean usesCustomContext = false;
    /**
     * Volatile, so the unlocked first check in componentManager sees a fully published manager.
     */
    public volatile ComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Guards inject, because Q2 and R2 both call it and members must be injected only once.
     */
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int layoutId) {
        super(layoutId);
    }

    /**
     * Only the first call builds anything, so later calls keep the wrapper around the first base
     * context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.I1();
            contextWrapper = new ContextWrappers.FragmentContextWrapper(base, this);
            usesCustomContext = ContextFix.isCustomContext(super.I1());
        }
    }

    @Override
    public Context I1() {
        // Returns null only when there is no base context and no custom-context flag. Otherwise it
        // returns the wrapper, building it if needed.
        if (super.I1() == null && !usesCustomContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @MainThread
    @Override
    public void Q2(Activity activity) {
        T0 = true;
        ContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must wrap the same activity as the one now given.
        // Otherwise the state check fails with the message below.
        Preconditions.checkState(
            wrapper == null || ComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void R2(Context context) {
        super.R2(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater d3(Bundle savedInstanceState) {
        LayoutInflater inflater = super.d3(savedInstanceState);
        // A fresh wrapper around the inflater is made on each call, so views inflated here see the
        // fragment-scoped context.
        return inflater.cloneInContext(new ContextWrappers.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner one stops two threads from each creating a manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    public void inject() {
        // The flag is set before the component call, so a failed injection is not retried. The
        // casts require the component to be a ViewComponent and this object to be a
        // MapOptionsDialog.
        if (!injected) {
            injected = true;
            ((ViewComponent) generatedComponent())
                .injectFragment((MapOptionsDialog) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory in Hilt's fragment factory, which serves Hilt view
        // models and falls back to the wrapped factory for other classes.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
