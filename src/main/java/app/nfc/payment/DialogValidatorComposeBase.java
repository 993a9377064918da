/*
 * Base for a Hilt fragment that supplies a component-carrying context and injects
 * DialogValidatorCompose once. Q2 (given an Activity) or R2 (given a Context) builds the context
 * wrapper. injectIfNecessary then casts the component from the lazily created componentManager to
 * DialogValidatorComposeInjector and injects. I1 returns the wrapper in place of the raw context,
 * and d3 clones the inflater into a fresh wrapper.
 */
package app.nfc.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p_2;
import androidx.lifecycle.ViewModelProvider;

import annotation.CallSuper;
import annotation.MainThread;

import compat.FragmentContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import managers.FragmentComponentManager;
import managers.ViewComponentManager;

import support.GeneratedComponentManager;
import support.Preconditions;

public abstract class DialogValidatorComposeBase extends p_2 implements GeneratedComponentManager {
    public ContextWrapper contextWrapper; // lazy init
    /**
     * Set when the wrapper is created. When true, I1 keeps returning the wrapper even after the
     * superclass context becomes null.
     */
    public boolean disableGetContext = false;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager once
     * another thread has published it.
     */
    public volatile FragmentComponentManager cachedComponentManager; // lazy init
    public final Object componentLock; // immutable field
    public boolean injected;

    public DialogValidatorComposeBase() {
        componentLock = new Object();
        injected = false;
    }

    public DialogValidatorComposeBase(int arg1) {
        super(arg1);
        componentLock = new Object();
        injected = false;
    }

    private void ensureContextWrapper() {
        // Built once, so later calls keep the first wrapper and the first flag value.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.I1(), this);

            disableGetContext = FragmentContextFix.isDisabled(super.I1());
        }
    }

    @Override
    public Context I1() {
        // Before attach, super.I1() is null and the flag is false, so this returns null. If the
        // flag is true, the wrapper is returned instead.
        if (super.I1() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public void Q2(Activity activity) {
        // marks the super call as made
        T0 = true;
        // Passes on the first attach, when there is no wrapper yet, or when the wrapper resolves
        // to the same activity. Attaching again with a different activity fails the check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    @CallSuper
    public void R2(Context context) {
        super.R2(context);
        ensureContextWrapper();
        injectIfNecessary();
    }

    /**
     * Gives the inflater a context that carries this fragment's component.
     */
    @Override
    public LayoutInflater d3(Bundle savedInstanceState) {
        LayoutInflater inflater = super.d3(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two threads that both saw null from
                // creating two managers.
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so neither a re-entrant call nor a failed inject
            // triggers a second injection.
            injected = true;
            ((DialogValidatorComposeInjector)generatedComponent())
                    .inject((DialogValidatorCompose) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
