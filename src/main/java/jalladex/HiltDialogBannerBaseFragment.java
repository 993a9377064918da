/*
 * Base fragment that wraps its context once, creates one component manager on demand, and injects
 * DialogBannerSaCompose fields through DialogBannerSaComponent. Q2 and R2 each build the wrapper
 * and call inject, and the injected flag lets only the first of them reach the component. d3
 * clones the inflater returned by super.d3 into a wrapper built from that inflater and this
 * fragment.
 */
package jalladex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p_2;
import androidx.lifecycle.z1_2;

import kz.a_2;

import m.i_2;
import m.l0_2;

import yz.d_2;
import yz.f_2;

public abstract class HiltDialogBannerBaseFragment extends p_2 implements d_2 {
    public volatile pz.i_2 componentManagerInstance;
    public ContextWrapper contextWrapper;
    public boolean contextAvailable = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltDialogBannerBaseFragment() {}

    public HiltDialogBannerBaseFragment(int layoutResId) {
        super(layoutResId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new pz.p_2.a_2(super.I1(), this);
            contextAvailable = a_2.a(super.I1());
        }
    }

    @Override
    public Context I1() {
        // Example: with super.I1() null and no earlier wrapper, contextAvailable is false and the
        // result is null. Once a wrapper exists with contextAvailable true, that wrapper keeps
        // being returned even if super.I1() later returns null.
        if (super.I1() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    @i_2
    @l0_2
    public void Q2(Activity activity) {
        T0 = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // A first attach always passes because no wrapper exists yet; a later one passes only if
        // pz.i_2.d of the stored wrapper is the same activity object.
        f_2.d(
                contextWrapper == null || pz.i_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        inject();
    }

    @Override
    @i_2
    public void R2(Context context) {
        super.R2(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater d3(Bundle savedInstanceState) {
        LayoutInflater inflater = super.d3(savedInstanceState);
        return inflater.cloneInContext(new pz.p_2.a_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public z1_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final pz.i_2 componentManager() {
        // Double-checked creation: the volatile field is read without the lock on the fast path.
        // The second check inside componentLock keeps two threads from both creating a manager,
        // provided createComponentManager returns non-null.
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

    public void inject() {
        // The flag is set before the component call, so a failing call is not retried; the cast
        // throws ClassCastException unless this is a DialogBannerSaCompose.
        if (!injected) {
            injected = true;
            ((DialogBannerSaComponent) generatedComponent()).inject((DialogBannerSaCompose) this);
        }
    }
}
