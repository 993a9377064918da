/*
 * Hilt base fragment for CameraTagDialog. ensureContext builds one ContextWrapper around the base
 * context, and I1 returns that wrapper, or null when there is no base context and
 * fallbackContextEnabled is false. Q2 and R2 each call ensureContext and then inject; the injected
 * flag turns every inject after the first into a no-op. componentManager creates a single pz.i_2
 * lazily under double-checked locking. inject casts the generated component to
 * DialogGenericComponent and this fragment to CameraTagDialog, so a subclass of another type fails
 * with ClassCastException.
 */
package tags.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import m.l0_2;

import yz.d_2;
import yz.f_2;

public abstract class InjectableScreenFragment extends androidx.fragment.app.p_2 implements d_2 {
    public ContextWrapper contextWrapper;
    /**
     * Kept volatile because componentManager reads it outside the lock before deciding whether to
     * synchronize.
     */
    public volatile pz.i_2 cachedComponentManager;
    public boolean fallbackContextEnabled = false;
    public final Object componentLock = new Object();
    /**
     * Guards inject, which runs from both Q2 and R2, against a second injection.
     */
    public boolean injected = false;

    public InjectableScreenFragment() {
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new pz.p_2.a_2(super.I1(), this);
            this.fallbackContextEnabled = kz.a_2.a(super.I1());
        }
    }

    @Override
    public Context I1() {
        // With no base context, the wrapper is returned only if fallbackContextEnabled was
        // recorded as true.
        if (super.I1() == null && !this.fallbackContextEnabled) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    @m.i_2
    @l0_2
    public void Q2(Activity activity) {
        this.T0 = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check fails only when a wrapper already exists and pz.i_2.d of it differs from the
        // incoming activity.
        f_2.d(contextWrapper == null || pz.i_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    @m.i_2
    public void R2(Context context) {
        super.R2(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater d3(Bundle bundle) {
        LayoutInflater inflater = super.d3(bundle);
        // The cloned inflater carries a new pz.p_2.a_2 around the original inflater, not the
        // superclass inflater's own context.
        return inflater.cloneInContext(new pz.p_2.a_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final pz.i_2 componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                // The repeated null check under componentLock stops a second manager from
                // replacing one another thread just stored.
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    public pz.i_2 createComponentManager() {
        return new pz.i_2(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Marked before the component call, so an exception thrown there is not retried by a later
        // Q2 or R2.
        this.injected = true;
        ((DialogGenericComponent) generatedComponent()).inject((CameraTagDialog) this);
    }

    public InjectableScreenFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
