package com.garratro.billet.commonlib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import app.ui2.DensityUtilsKt;

/**
 * View and unit helpers of the common views; the conversions are the app's own (app.ui2).
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtilsKt.dpToPx(context, dp);
    }

    public static int spToPx(Context context, int sp) {
        return DensityUtilsKt.spToPx(context, sp);
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes) {
        return DensityUtilsKt.getColorCompat(context, colorRes);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Posted to the main looper, so r runs on a later pass even when called from the main thread.
     */
    public static void runOnUiThread(Runnable r) {
        DensityUtilsKt.runOnMainThread(r);
    }

    /**
     * Fades the view in (shown at once) or out (visibility set when the fade ends).
     */
    public static void animateVisibility(final View v, final int visibility) {
        if (v == null) {
            return;
        }
        runOnUiThread(() -> {
            v.animate().cancel();
            v.animate().setListener(null);
            if (visibility == View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
                v.animate().alpha(1f).setDuration(200).start();
            } else {
                v.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        v.setVisibility(visibility);
                    }
                }).alpha(0f).setDuration(200).start();
            }
        });
    }
}
