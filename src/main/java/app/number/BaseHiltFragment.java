/*
 * Abstract fragment base that connects Hilt injection. On attach, it wraps the host context once,
 * then injects exactly once through a FragmentComponentManager created lazily under double-checked
 * locking. generatedComponent goes through componentManager, and injectIfNeeded casts that
 * component to FragmentInjector. The layout inflater and the default ViewModel factory are wrapped
 * as well.
 */
package app.number;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import flags.FragmentGetContextFix;

import annotation.CallSuper;
import annotation.MainThread;

import managers.FragmentComponentManager;
import managers.ViewComponentManager;

import runtime.GeneratedComponentManagerHolder;
import runtime.Preconditions;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first initContext and kept across detach. That is why the Activity form of
     * onAttach checks that a later attach uses the same activity.
     */
    public ContextWrapper baseContext;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the cached wrapper
     * even after super.getContext() becomes null.
     */
    public boolean contextInitialized = false;
    /**
     * volatile so a thread taking the unlocked path in componentManager sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public BaseHiltFragment() {
    }

    private void initContext() {
        if (this.baseContext == null) {
            this.baseContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is false, so this
        // returns null. After an attach that set the flag, the cached wrapper is returned even
        // once detached.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContext();
        return this.baseContext;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Checked once without the lock and again inside it, so racing threads still create only
        // one manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    /**
     * Overridable hook; componentManager calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        // Marks the lifecycle callback as handled in place of calling super.
        this.mCalled = true;
        ContextWrapper wrapper = this.baseContext;
        // A non-null wrapper means an earlier attach, so the new activity must match the one
        // behind the wrapper, or this fails with the message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so both onAttach overloads and any repeat attach
        // inject only once. The cast means only NumberSaFragment instances can use this base.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((FragmentInjector) generatedComponent()).inject((NumberSaFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before initContext reads it.
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater is cloned around a FragmentContextWrapper so views inflated through it see
        // this fragment's context.
        LayoutInflater inflater = getLayoutInflater(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories wraps the superclass's factory so ViewModels can come from the
        // component graph.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Passes a layout id to Fragment; the field initializers still run.
     */
    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
