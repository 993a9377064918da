/*
 * RelativeLayout version of the fragment container, with the same fractional translation setters
 * and deferred pre-draw step, plus static helpers that run a fragment change on a FragmentManager.
 * Each helper takes an object from fragmentManager.k(), sets four custom animations, calls r with
 * the container id and fragment, optionally calls i(null), and finally calls j(). The helpers
 * differ in which animation set and order they use, whether i(null) may be called, and whether
 * exceptions are caught and logged.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garratro.billet.commonlib.AnimIds;
import com.garratro.billet.commonlib.data.dto.AuditEvent;

public class CustomFragmentContainerRelative extends RelativeLayout {

	private float yFraction = 0;

	private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

	public CustomFragmentContainerRelative(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomFragmentContainerRelative(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean applyPendingFraction() {
		// apply this fraction in the first pre draw
		this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
		this.setYFraction(yFraction);
		// return true, so the current pass isn't canceled
		return true;
	}

	/**
	 * Uses the slidePop pair as enter and exit and the slide pair for the pop direction, the
	 * reverse of replaceFragmentWithBackStack. Failures are logged via AuditEvent.
	 */
	public static void replaceFragment(int containerId, FragmentManager fragmentManager, Fragment fragment) {
		try {
			FragmentTransaction ft = fragmentManager.k();
			ft.setCustomAnimations(AnimIds.slidePopEnter, AnimIds.slidePopExit, AnimIds.slideEnter, AnimIds.slideExit);
			ft.r(containerId, fragment);
			ft.j();
		} catch(Exception e) {
			AuditEvent.logException(e);
		}
	}

	/**
	 * Same steps with the alt animations but without a try block, so any exception reaches the
	 * caller.
	 */
	public static void replaceFragmentWithoutGuard(int containerId, FragmentManager fragmentManager, Fragment fragment) {
		FragmentTransaction ft = fragmentManager.k();
		ft.setCustomAnimations(AnimIds.altPopEnter, AnimIds.altPopExit, AnimIds.altEnter, AnimIds.altExit);
		ft.r(containerId, fragment);
		ft.j();
	}

	public static void replaceFragmentWithBackStack(int containerId, FragmentManager fragmentManager, Fragment fragment, boolean isAddToBackstack) {
		try {
			FragmentTransaction ft = fragmentManager.k();
			ft.setCustomAnimations(AnimIds.slideEnter, AnimIds.slideExit, AnimIds.slidePopEnter, AnimIds.slidePopExit);
			ft.r(containerId, fragment);
			// The extra call is made only when isAddToBackstack is true.
			if (isAddToBackstack) {
				ft.i(null);
			}
			ft.j();
		} catch(Exception e) {
			AuditEvent.logException(e);
		}
	}

	/**
	 * Alt animations in enter, exit, popEnter, popExit order, the reverse of
	 * replaceFragmentWithoutGuard's order.
	 */
	public static void replaceFragmentReverse(int containerId, FragmentManager fragmentManager, Fragment fragment, boolean isAddToBackstack) {
		try {
			FragmentTransaction ft = fragmentManager.k();
			ft.setCustomAnimations(AnimIds.altEnter, AnimIds.altExit, AnimIds.altPopEnter, AnimIds.altPopExit);
			ft.r(containerId, fragment);
			if (isAddToBackstack) {
				ft.i(null);
			}
			ft.j();
		} catch(Exception e) {
			AuditEvent.logException(e);
		}
	}

	/**
	 * Deferred while the height is 0. Only the first such call registers a listener; later calls
	 * just update yFraction, which the listener reads when it fires.
	 */
	public void setYFraction(final float fraction) {
		try {
			this.yFraction = fraction;

			if (getHeight() == 0) {
				if (preDrawListener == null) {
					preDrawListener = () -> applyPendingFraction();
					getViewTreeObserver().addOnPreDrawListener(preDrawListener);
				}
			} else {
				setTranslationY(getHeight() * fraction);
			}
		} catch(Exception e) {
			AuditEvent.logException(e);
		}
	}

	public void setZoomSlideHorizontal(float percent) {
		this.setTranslationX(this.getWidth() * percent);
		this.setPivotX(this.getWidth() / 2);
		this.setPivotY(this.getHeight() / 2);
	}
}
