/*
 * Base fragment that, on attach, wraps its context in a fragment-scoped wrapper and injects the
 * concrete DialogDebtsCompose. The injection goes through the component of a lazily created
 * FragmentComponentManager. I1 hands out the wrapper, d3 makes inflated views see the same kind of
 * wrapper, and the default view-model factory is replaced with Hilt's. Both attach overrides call
 * ensureContextWrapper and then injectIfNeeded, so whichever runs first injects and the other does
 * nothing.
 */
package debts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kz.a_2;

import m.i_2;
import m.l0_2;

import yz.f_2;

/**
 * Hilt base of {@link DialogDebtsCompose}: wraps the fragment context and injects the fragment on attach.
 */
public abstract class HiltFragment extends androidx.fragment.app.p_2 implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * This flag is set only inside ensureContextWrapper, so true means contextWrapper is already
     * built.
     */
    public boolean hasInitContext = false;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragment() {
    }

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.I1(), this);
            hasInitContext = a_2.a(super.I1());
        }
    }

    @Override
    public Context I1() {
        // Returns null before any context exists. Once hasInitContext is true, the already-built
        // wrapper is returned even if the parent's context is gone.
        if (super.I1() == null && !hasInitContext) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @i_2
    @l0_2
    public void Q2(Activity activity) {
        T0 = true;
        f_2.d(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    @i_2
    public void R2(Context context) {
        super.R2(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater d3(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.d3(savedInstanceState);
        // Cloning the inflater with the wrapper as its context means views inflated here get the
        // fragment wrapper rather than the raw context.
        return superLayoutInflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Uses double-checked locking. The volatile field lets later calls skip the lock, and the
        // second null check inside it keeps two threads from each building a manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment only once.
    public void injectIfNeeded() {
        // The flag is set before injecting, so injection happens at most once per instance. The
        // casts require this instance to be a DialogDebtsCompose and the component to implement
        // ComponentInjector.
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).injectComponent((DialogDebtsCompose) this);
        }
    }
}
