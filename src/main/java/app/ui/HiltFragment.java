/*
 * Base fragment that lazily wraps its context, creates a component manager once, and injects
 * FragmentOtpSimpleCompose members from the generated component. The attach callbacks Q2 and R2
 * each build the context wrapper and then call inject(), and the injected flag lets only the first
 * call do the work. generatedComponent() goes through componentManager(), which creates the
 * manager under componentLock.
 */
package app.ui;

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
    /**
     * Volatile so that the unlocked first check in componentManager() sees a fully built manager.
     */
    public volatile pz.i_2 componentManagerInstance;
    public ContextWrapper baseContext;
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.baseContext == null) {
            this.baseContext = new p_2.a_2(super.I1(), this);
            this.contextInjected = a_2.a(super.I1());
        }
    }

    @Override // androidx.fragment.app.s_2
    public Context I1() {
        // Returns null rather than wrapping when super has no context and contextInjected is
        // false; otherwise the wrapper is built on the first call and reused afterwards.
        if (super.I1() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.baseContext;
    }

    @Override // yz.d_2
    public final pz.i_2 componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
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

    @Override // androidx.fragment.app.s_2
    @m.i_2
    @l0_2
    public void Q2(Activity activity) {
        T0 = true;
        ContextWrapper contextWrapper = this.baseContext;
        boolean sameActivity = true;
        // The check fails only when a wrapper already exists and the activity taken from it
        // differs from the new one, so a first attach always passes.
        if (contextWrapper != null && pz.i_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        yz.f_2.d(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public void inject() {
        // Both attach paths call inject(), so this flag prevents a second injection; the cast
        // requires this instance to be a FragmentOtpSimpleCompose.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((FragmentOtpSimpleCompose) this);
        }
    }

    @Override // androidx.fragment.app.s_2
    @m.i_2
    public void R2(Context context) {
        super.R2(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.s_2
    public LayoutInflater d3(Bundle bundle) {
        LayoutInflater inflater = U1(bundle);
        // Returns a copy of the inflater bound to a new p_2.a_2 that is built from the inflater
        // and this fragment.
        return inflater.cloneInContext(new p_2.a_2(inflater, this));
    }

    public HiltFragment() {
    }

    public HiltFragment(int i) {
        super(i);
    }

    @Override // yz.d_2
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.s_2
    public z1_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
