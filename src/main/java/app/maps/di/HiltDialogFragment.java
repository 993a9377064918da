/*
 * Base dialog fragment that routes its context, inflater and view-model factory through wrapper
 * classes and injects DialogTripPlanCompose members once. Q2 and R2 each build the context wrapper
 * first and then call injectIfNeeded. That method casts the lazily created component to
 * TripPlanFragmentComponent and the fragment to DialogTripPlanCompose, so a subclass of any other
 * type would fail the cast with ClassCastException.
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
 * Hilt base fragment for {@link DialogTripPlanCompose}: wraps the context,
 * creates the component manager and injects members on attach.
 */
public abstract class HiltDialogFragment extends p_2 implements d_2 {
	public volatile i_2 componentManagerInstance;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;
	public boolean isHiltContext = false;
	public ContextWrapper contextWrapper;

	public HiltDialogFragment() {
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
		// Null is returned only when the superclass has no context and no Hilt context was
		// recorded.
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
		// A first Q2 call passes, as does a repeat call for the same activity; an existing wrapper
		// tied to another activity fails the check with ERROR_RETAIN.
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
				// The check is repeated under the lock so that racing threads create at most one
				// manager; the volatile field makes the finished manager visible to the others.
				if (this.componentManagerInstance == null) {
					this.componentManagerInstance = this.createComponentManager();
				}
			}
		}
		return this.componentManagerInstance;
	}

	public i_2 createComponentManager() {
		return new i_2(this);
	}

	private static final String ERROR_RETAIN = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";

	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			Context context = super.I1();
			contextWrapper = new pz.p_2.a_2(context, this);
			isHiltContext = a_2.a(super.I1());
		}
	}

	public void injectIfNeeded() {
		if (!this.injected) {
			// The flag is set before injecting, so Q2 and R2 together inject only once.
			this.injected = true;
			((TripPlanFragmentComponent) generatedComponent()).injectTripPlanFragment((DialogTripPlanCompose) this);
		}
	}

	public HiltDialogFragment(int layoutId) {
		super(layoutId);
	}
}
