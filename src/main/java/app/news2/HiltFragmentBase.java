/*
 * Base class over androidx.fragment.app.p_2 that wraps its context, creates one component manager
 * on demand, and injects itself once. Q2 and R2 each build the ContextWrapper if absent and then
 * call injectOnce, which hands this, cast to DialogDisplayNewsCompose, to the DialogComponent from
 * generatedComponent(), so the instance must be a DialogDisplayNewsCompose.
 */
package app.news2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p_2;
import androidx.lifecycle.z1_2;

import kz.a_2;

import yz.d_2;
import yz.f_2;

public abstract class HiltFragmentBase extends p_2 implements d_2 {
    public ContextWrapper contextWrapper;
    /**
     * Holds a_2.a(super.I1()) from the moment the wrapper was built; I1() returns null only while
     * this is false and super.I1() is null.
     */
    public boolean contextInitialized = false;

    // Should be called in every method that requires initializing the ContextWrapper
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    new pz.p_2.a_2(super.I1(), this);
            contextInitialized = a_2.a(super.I1());
        }
    }

    @Override
    public Context I1() {
        if (super.I1() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public HiltFragmentBase(int layout) {
        super(layout);
    }

    public HiltFragmentBase() {
    }

    /** {@inheritDoc} */
    @Override
    @m.i_2
    @m.l0_2
    public void Q2(Activity activity) {
        // Sets the inherited T0 field itself; super.Q2 is not called.
        T0 = true;
        f_2.d(
                contextWrapper == null || pz.i_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    /** {@inheritDoc} */
    @Override
    @m.i_2
    public void R2(Context context) {
        // super.R2 runs first, so the wrapper is built from what super.I1() returns afterwards.
        super.R2(context);
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * volatile for the double-checked locking in componentManager(): threads that skip the lock
     * still see a fully published manager.
     */
    public volatile pz.i_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final pz.i_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a {@link pz.i_2} which provides a reference to the component.
     */
    public pz.i_2 createComponentManager() {
        return new pz.i_2(this);
    }

    public void injectOnce() {
        // Flipped before injecting, so the later of Q2 and R2 returns at once; if the injection
        // throws, it is not retried.
        if (!injected) {
            injected = true;
            ((DialogComponent) generatedComponent()).injectDialog((DialogDisplayNewsCompose) this);
        }
    }

    @Override
    public LayoutInflater d3(Bundle savedInstanceState) {
        // A new pz.p_2.a_2 is made on every call and used as the clone's context; the inflater
        // from super.d3 itself is not changed.
        LayoutInflater inflater = super.d3(savedInstanceState);
        return inflater.cloneInContext(new pz.p_2.a_2(inflater, this));
    }

    @Override
    public z1_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
