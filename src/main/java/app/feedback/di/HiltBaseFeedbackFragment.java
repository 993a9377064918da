/*
 * Base fragment that builds a context wrapper once, creates one component manager on demand, and
 * injects ShareOpinionFragment fields through FeedbackShareComponent. Q2 and R2 both build the
 * wrapper and then call inject, and the injected flag lets only the first of them reach the
 * component. generatedComponent always goes through componentManager, whose volatile field and
 * componentLock make creation happen at most once as long as createComponentManager returns
 * non-null.
 */
package app.feedback.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.s_2;
import androidx.lifecycle.z1_2;

import kz.a_2;

import m.i_2;
import m.l0_2;

import pz.p_2;

import yz.d_2;
import yz.f_2;

public abstract class HiltBaseFeedbackFragment extends s_2 implements d_2 {
    public volatile pz.i_2 componentManagerInstance;
    public ContextWrapper contextWrapper;
    public boolean contextAvailable = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFeedbackFragment() {}

    public HiltBaseFeedbackFragment(int i) {
        super(i);
    }

    /**
     * Runs only while contextWrapper is null, and records contextAvailable in the same step, so
     * contextAvailable can be true only once a wrapper exists.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new p_2.a_2(super.I1(), this);
            this.contextAvailable = a_2.a(super.I1());
        }
    }

    @Override
    public Context I1() {
        // Returns null only when super.I1() is null and contextAvailable is false. If
        // contextAvailable was set earlier, the existing wrapper is still returned after
        // super.I1() becomes null.
        if (super.I1() == null && !this.contextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final pz.i_2 componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    public pz.i_2 createComponentManager() {
        return new pz.i_2(this);
    }

    @Override
    @i_2
    @l0_2
    public void Q2(Activity activity) {
        this.T0 = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes on a first attach, when no wrapper exists yet; on a later attach it
        // passes only if pz.i_2.d of the stored wrapper is the same activity object.
        f_2.d(contextWrapper == null || pz.i_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public void inject() {
        // The flag is set before the component call, so a later attach does not retry a call that
        // threw; the cast throws ClassCastException unless this is a ShareOpinionFragment.
        if (!this.injected) {
            this.injected = true;
            ((FeedbackShareComponent) generatedComponent()).inject((ShareOpinionFragment) this);
        }
    }

    @Override
    @i_2
    public void R2(Context context) {
        super.R2(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater d3(Bundle bundle) {
        LayoutInflater inflater = U1(bundle);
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
