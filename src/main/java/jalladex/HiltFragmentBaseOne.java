/*
 * Wraps the fragment's context once and injects the fragment once through
 * FragmentTilesSaComponent. Q2 and R2 each build the wrapper and call inject(). Whichever runs
 * first does the injection, and the injected flag turns every later call into a no-op. The
 * component comes from a manager that is created lazily under componentLock, and I1 and d3 hand
 * out wrapper-based contexts instead of the plain ones.
 */
package jalladex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.z1_2;

import m.l0_2;

import pz.p_2;

public abstract class HiltFragmentBaseOne extends androidx.fragment.app.s_2 implements yz.d_2 {
    /**
     * Read by I1: once this is true, I1 returns the cached wrapper even when the superclass has no
     * context.
     */
    public boolean hasHiltContext = false;

    // Created lazily by componentManager()
    public volatile pz.i_2 cachedComponentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean injected = false;

    // Wraps the fragment's context once; does not inject the fragment
    private void initContextWrapper() {
        if (contextWrapper == null) {
            Context fragContext = super.I1();
            // The null check means the wrapper is built once and is never replaced, even if the
            // superclass context changes later.
            contextWrapper = new p_2.a_2(fragContext, this);

            hasHiltContext = kz.a_2.a(super.I1());
        }
    }

    @Override
    public Context I1() {
        // Until a wrapper exists, hasHiltContext stays false, so a missing superclass context
        // yields null rather than a wrapper around null.
        if (super.I1() == null && !hasHiltContext) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final pz.i_2 componentManager() {
        // Double-checked locking so the manager is created only once
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
    }

    public pz.i_2 createComponentManager() {
        return new pz.i_2(this);
    }

    @Override
    @m.i_2
    @l0_2
    public void Q2(Activity activity) {
        // Marks the superclass callback as called
        T0 = true;
        // The check passes on the first wrap, or when pz.i_2.d of the existing wrapper is the same
        // object as the given activity, compared by reference.
        yz.f_2.d(contextWrapper == null
                        || pz.i_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so a failed injection is not retried. The
            // casts throw ClassCastException for any other subclass or component type.
            injected = true;
            ((FragmentTilesSaComponent) generatedComponent()).inject((FragmentTilesSaCompose) this);
        }
    }

    @Override
    @m.i_2
    public void R2(Context context) {
        super.R2(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater d3(Bundle savedInstanceState) {
        // A new wrapper is built on every call instead of reusing contextWrapper.
        LayoutInflater local = U1(savedInstanceState);

        // Clone the inflater so inflated views see the Hilt context wrapper
        return local.cloneInContext(new p_2.a_2(local, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public z1_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    public HiltFragmentBaseOne() {
        super();
    }

    public HiltFragmentBaseOne(int contentLayoutId) {
        super(contentLayoutId);
    }
}
