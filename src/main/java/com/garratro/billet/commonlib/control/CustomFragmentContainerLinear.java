/*
 * LinearLayout with fractional translation setters for animations. setYFraction shifts the view by
 * a fraction of its height, and setZoomSlideHorizontal shifts it by a fraction of its width around
 * a centered pivot. While the height is still 0, the fraction is stored and a one-time pre-draw
 * listener applies it once the view has been measured.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.garratro.billet.commonlib.data.dto.AuditEvent;

public class CustomFragmentContainerLinear extends LinearLayout {

	private float yFraction = 0;

	private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

	public CustomFragmentContainerLinear(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomFragmentContainerLinear(final Context context, final AttributeSet attrs, final int defStyle) {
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
	 * Example: height 800 and fraction 0.5 give translationY 400. Exceptions are logged through
	 * AuditEvent instead of being thrown.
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

	/**
	 * Pivots use integer halves, e.g. width 301 gives pivot 150.
	 */
	public void setZoomSlideHorizontal(float percent) {
		this.setTranslationX(this.getWidth() * percent);
		this.setPivotX(this.getWidth() / 2);
		this.setPivotY(this.getHeight() / 2);
	}
}
