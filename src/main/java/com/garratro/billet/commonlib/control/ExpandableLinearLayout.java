/*
 * LinearLayout that animates its own height to the natural height of its contents. expand measures
 * the content at the current width, then runs a ValueAnimator whose frames write the layout params
 * height. An ExpandStateListener moves expandState to its target when the animation ends.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

	private ValueAnimator animator;

	private ExpandState expandState;

	public ExpandableLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Needs layout params, so the view must already be attached to a parent. Each frame forces a
	 * new layout pass.
	 */
	private void setAnimatedHeight(ValueAnimator animation) {
		final int currentHeight = (int) animation.getAnimatedValue();
		getLayoutParams().height = currentHeight;
		requestLayout();
	}

	public void expand() {
		// Cancelling first lets a new expand start from whatever height the previous animation
		// reached.
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}

		// Exact current width with unspecified height makes measure report the full content
		// height, e.g. 240 px, which becomes the target.
		final int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
		final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measure(widthSpec, heightSpec);

		final int heightTarget = getMeasuredHeight();
		animator = ValueAnimator.ofInt(getHeight(), heightTarget);
		animator.setDuration(300);
		// OvershootInterpolator with tension 1.5 briefly drives the height past the target before
		// it settles.
		animator.setInterpolator(new OvershootInterpolator(1.5f));
		animator.addUpdateListener(animation -> setAnimatedHeight(animation));
		animator.addListener(new ExpandStateListener(ExpandState.EXPANDED));
		// Set after cancel, because cancelling the previous animator ends it and its listener
		// writes that listener's own target state.
		expandState = ExpandState.EXPANDING;
		animator.start();
	}

	private enum ExpandState {
		COLLAPSED,
		EXPANDING,
		EXPANDED,
		COLLAPSING
	}

	private class ExpandStateListener implements Animator.AnimatorListener {

		private final ExpandState targetState;

		private final Runnable endAction;

		private boolean cancelled = false;

		ExpandStateListener(ExpandState targetState) {
			this(targetState, null);
		}

		ExpandStateListener(ExpandState targetState, Runnable endAction) {
			this.targetState = targetState;
			this.endAction = endAction;
		}

		@Override
		public void onAnimationStart(Animator animation) {

		}

		/**
		 * Android calls onAnimationEnd after onAnimationCancel too, so the target state is applied
		 * even on cancel. endAction is posted only for a run that was not cancelled.
		 */
		@Override
		public void onAnimationEnd(Animator animation) {
			expandState = targetState;
			if (endAction != null && !cancelled) {
				getHandler().post(endAction);
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			cancelled = true;
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	}
}
