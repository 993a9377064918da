/*
 * Base fragment that injects itself through a lazily built component manager. On attach (Q2 or R2)
 * it wraps the host context once and then runs inject, which fetches the generated component. I1
 * hands out the wrapper instead of the raw context, and d3 clones the inflater into a wrapper
 * bound to this fragment.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.s_2;

import pz.i_2;
import pz.p_2;

import yz.d_2;

public abstract class HiltFragmentLegacy extends s_2 implements d_2 {
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile i_2 componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean contextReady = false;
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    public HiltFragmentLegacy() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context I1() {
        // Returns null only when there is no host context and no earlier ensureContext marked the
        // context ready; otherwise the wrapper is built if needed.
        if (super.I1() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater d3(Bundle bundle) {
        // The inflater comes from U1(bundle) rather than super.d3, and is then cloned into a
        // wrapper bound to this fragment.
        LayoutInflater inflater = U1(bundle);
        return inflater.cloneInContext(new p_2.a_2(inflater, this));
    }

    @Override
    public androidx.lifecycle.z1_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper only once, keeping the first host context; Q2 relies on this to detect an
     * attach to a different activity.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new p_2.a_2(super.I1(), this);
            this.contextReady = kz.a_2.a(super.I1());
        }
    }

    @Override
    public final i_2 componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    public i_2 createComponentManager() {
        return new i_2(this);
    }

    @Override
    @m.i_2
    @m.l0_2
    public void Q2(Activity activity) {
        this.T0 = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if a wrapper already exists whose resolved context (via
        // i_2.d) is a different activity.
        yz.f_2.d(contextWrapper == null || i_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * The flag makes repeated attach calls do this work once. The component is cast to
     * EntryCallback and this to LegacyFragment; either cast throws ClassCastException on a
     * mismatched type.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            EntryCallback entryCallback = (EntryCallback) generatedComponent();
            LegacyFragment fragment = (LegacyFragment) this;
            entryCallback.getClass();
        }
    }

    @Override
    @m.i_2
    public void R2(Context context) {
        super.R2(context);
        ensureContext();
        inject();
    }

    public HiltFragmentLegacy(int i1) {
        super(i1);
    }
}
