/*
 * Shows a string by animating the view's height from zero up to the text's measured height, then
 * animates it back to zero after a timeout. setString is the entry point; called off the main
 * thread, it reroutes the call through ViewUtils.runOnUiThread. showTextTimed sets the text,
 * starts expand, and schedules collapse on a one-shot Timer whose callback goes back through
 * ViewUtils.runOnUiThread. Both animations write the height into the layout params on every frame,
 * so the view must already have layout params.
 */
package com.garratro.billet.commonlib.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.garratro.billet.commonlib.utils.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Текст, который раскрывается анимацией и через заданное время сворачивается
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Holds the most recently started height animation, whether it expands or collapses.
     */
    private ValueAnimator heightAnimator;
    /**
     * Pending collapse timer; it is replaced for each new text, and the previous one is cancelled.
     */
    private Timer hideTimer;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void onCollapseStep(ValueAnimator valueAnimator) {
        getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
        requestLayout();
    }


    private void onExpandStep(ValueAnimator valueAnimator) {
        getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
        requestLayout();
    }

    private void showTextDeferred(String text) {
        showTextTimed(text, 3000);
    }

    private void showTextTimed(String str, int timeout) {
        if (getContext() == null) {
            return;
        }
        // Cancelling the previous timer restarts the countdown. With a text shown at 0 ms and a
        // new text at 2000 ms, a 3000 ms timeout collapses the view at 5000 ms, not at 3000 ms.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        setText(str);

        expand();

        final Timer timer = new Timer();
        hideTimer = timer;
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Stops the timer's thread once its single task has run.
                timer.cancel();
                ViewUtils.runOnUiThread(ExpandableTextView.this::collapse);
            }
        }, timeout);
    }

    public void collapse() {
        heightAnimator = ValueAnimator.ofInt(getHeight(), 0);
        heightAnimator.setDuration(300);
        heightAnimator.setInterpolator(new AccelerateInterpolator());
        heightAnimator.addUpdateListener(this::onCollapseStep);
        heightAnimator.start();
    }

    public void expand() {
        // The width is fixed to the current width and the height is left unspecified, so
        // getMeasuredHeight returns the full height of the wrapped text.
        measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        heightAnimator = ValueAnimator.ofInt(0, getMeasuredHeight());
        heightAnimator.setDuration(300);
        heightAnimator.setInterpolator(new OvershootInterpolator(1.5f));
        heightAnimator.addUpdateListener(this::onExpandStep);
        heightAnimator.start();
    }


    public void setString(int strId) {
        setString(getContext().getString(strId));
    }

    public void setString(String str) {

        if (ViewUtils.isMainThread()) {
            showTextTimed(str, 3000);
        } else {
            ViewUtils.runOnUiThread(() -> showTextDeferred(str));
        }

    }

}
