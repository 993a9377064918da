/*
 * Base fragment that routes its context, inflater and view-model factory through wrapper classes
 * and injects MapDialogFragment members through MapStdFragmentComponent. Q2 and R2 each build the
 * context wrapper first and then inject. componentManager creates the manager on first use and
 * reuses it afterwards, and the injected flag limits injection to one run per instance.
 */
package app.maps.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p_2;
import androidx.lifecycle.z1_2;

import kz.a_2;

import m.l0_2;

import pz.i_2;

import yz.d_2;
import yz.f_2;

/**
 * Hilt base fragment for {@link MapDialogFragment}: wraps the context,
 * creates the component manager and injects members on attach.
 */
public abstract class HiltFragment extends p_2 implements d_2 {

	/**
	 component manager instance
	 */
	public volatile i_2 componentManagerInstance;

	/**
	 component manager lock
	 */
	public final Object componentManagerLock = new Object();

	/**
	 isHiltContext flag
	 */
	public boolean isHiltContext = false;

	/**
	 contextWrapper instance
	 */
	public ContextWrapper contextWrapper;

	/**
	 injected guard
	 */
	public boolean injected = false;

	public HiltFragment() {
	}

	@m.i_2
	@Override
	public void R2(Context context) {
		super.R2(context);
		this.ensureContextWrapper();
		this.injectIfNeeded();
	}

	@Override
	public Context I1() {
		// If the superclass has no context and no Hilt context was seen, null is returned;
		// otherwise the wrapper is built if needed and returned.
		if (super.I1() == null && !isHiltContext) {
			return null;
		}
		this.ensureContextWrapper();
		return contextWrapper;
	}

	@l0_2
	@m.i_2
	@Override
	public void Q2(Activity activity) {
		T0 = true;
		final ContextWrapper contextWrapper = this.contextWrapper;
		// Passes when no wrapper exists or the existing one maps back to this activity via i_2.d;
		// a wrapper from a different activity fails with ERROR_RETAIN.
		f_2.d(
				contextWrapper == null
						|| i_2.d(contextWrapper) == activity,
				ERROR_RETAIN
		);
		this.ensureContextWrapper();
		this.injectIfNeeded();
	}

	@Override
	public LayoutInflater d3(Bundle savedInstanceState) {
		final LayoutInflater inflater = super.d3(savedInstanceState);
		return inflater.cloneInContext(
				new pz.p_2.a_2(inflater, this)
		);
	}

	@Override
	public z1_2.c_2 getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.a_2.b(
				this,
				super.getDefaultViewModelProviderFactory()
		);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final i_2 componentManager() {
		if (this.componentManagerInstance == null) {
			synchronized (this.componentManagerLock) {
				if (this.componentManagerInstance == null) {
					this.componentManagerInstance = this.createComponentManager();
				}
			}
		}
		return this.componentManagerInstance;
	}

	/* Returns a new {@link i_2}. Subclasses can override
	 * in order to change the {@link i_2} used by this {@code Fragment}. */
	public i_2 createComponentManager() {
		return new i_2(this);
	}

	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			// super.I1 is used here, not the override, because the override calls this method
			// while the wrapper is still null and would recurse without end.
			contextWrapper = new pz.p_2.a_2(super.I1(), this);
			isHiltContext = a_2.a(super.I1());
		}
	}

	private static final String ERROR_RETAIN = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";

	public void injectIfNeeded() {
		if (!injected) {
			// The flag is marked before the call, so a later Q2 or R2 call does not inject again.
			injected = true;
			((MapStdFragmentComponent) this.generatedComponent())
					.injectMapStdFragment((MapDialogFragment) this);
		}
	}

	public HiltFragment(int layoutId) {
		super(layoutId);
	}
}
