/*
 * Base bottom-sheet fragment that routes its context, inflater and view-model factory through
 * wrapper classes and injects FragmentChartEvents members once. Q2 and R2 each call
 * ensureContextWrapper and then injectIfNeeded, so the wrapper exists before injection reaches
 * generatedComponent. The component manager is created lazily under a lock and reused by every
 * later generatedComponent call, and the injected flag stops the second of those two methods from
 * injecting again.
 */
package app.charts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.z1_2;

import com.google.android.material.bottomsheet.b_2;

import dagger.hilt.android.internal.lifecycle.a_2;

import pz.i_2;
import pz.p_2;

import yz.d_2;

/**
 * Hilt base class for {@link FragmentChartEvents}: wraps the context,
 * creates the component manager and injects members on attach.
 */
public abstract class HiltBottomSheetDialogFragment
    extends b_2
    implements d_2 {

    public ContextWrapper contextWrapper;

    public boolean isHiltContext = false;

    public volatile i_2 componentManagerInstance;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltBottomSheetDialogFragment() {
    }

    @Override
    public Context I1() {
        // Null is returned only while the superclass has no context and no Hilt context was
        // recorded; otherwise the cached wrapper is returned.
        if (super.I1() == null && !isHiltContext) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @m.l0_2
    @m.i_2
    @Override
    public void Q2(Activity activity) {
        T0 = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes when no wrapper exists yet or when the existing wrapper's i_2.d value
        // is this same activity; a wrapper left from another activity fails it.
        yz.f_2.d(contextWrapper == null
                    || i_2.d(contextWrapper) == activity
                ,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectIfNeeded();
    }

    @m.i_2
    @Override
    public void R2(Context context) {
        super.R2(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public z1_2.c_2 getDefaultViewModelProviderFactory() {
        return a_2.b(
            this, super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public LayoutInflater d3(Bundle savedInstanceState) {
        LayoutInflater inflater = super.d3(savedInstanceState);
        return inflater.cloneInContext(
            new p_2.a_2(inflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void ensureContextWrapper() {
        // Builds the wrapper once; later calls keep the first wrapper and the isHiltContext value
        // computed from the context present at that time.
        if (contextWrapper == null) {
            contextWrapper =
                new p_2.a_2(super.I1(), this);
            isHiltContext = kz.a_2.a(super.I1());
        }
    }

    @Override
    public final i_2 componentManager() {
        if (componentManagerInstance == null) {
            // The second null check inside the lock, with the volatile field, lets only one thread
            // create the manager when two race past the first check.
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Returns a new {@link i_2}. Subclasses can override
     * in order to change the {@link i_2} used by this
     * {@code Fragment}.
     */
    public i_2 createComponentManager() {
        return new i_2(this);
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a nested or repeated call skips injection.
            injected = true;
            ((ChartsFragmentComponent) generatedComponent())
                .injectChartsFragment((FragmentChartEvents) this);
        }
    }

    public HiltBottomSheetDialogFragment(int layoutId) {
        super(layoutId, 0);
    }
}
