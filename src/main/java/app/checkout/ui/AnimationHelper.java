/*
 * Static helpers for view animations. Enter and exit animations come from resources with their
 * duration forced to 200 ms, and animateHeight resizes a ViewGroup frame by frame over the same
 * 200 ms.
 */
package app.checkout.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import resources.AppResources;

public class AnimationHelper {

    @NonNull
    public static Animation loadAnimation(@NonNull Context context, int id) {
        Animation animation = AnimationUtils.loadAnimation(context, id);
        // Overrides whatever duration the resource declares, so enter and exit always run for 200
        // ms.
        animation.setDuration(200);
        return animation;
    }

    public static void startEnterAnimation(@NonNull Context context, @NonNull View view) {
        view.startAnimation(loadAnimation(context, AppResources.Animations.enter));
    }

    public static void animateHeight(@NonNull ViewGroup viewGroup, int fromHeight, int toHeight) {
        if (fromHeight == toHeight) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        // Each frame writes the animated value into the existing LayoutParams and sets them back,
        // which makes the view lay itself out again at the new height.
        valueAnimator.addUpdateListener(animation -> {
            int animatedValue = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
            params.height = animatedValue;
            viewGroup.setLayoutParams(params);
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    public static void startExitAnimation(@NonNull Context context, @NonNull View view) {
        view.startAnimation(loadAnimation(context, AppResources.Animations.exit));
    }
}
