/*
 * Fades views in and out with 200 ms alpha animations, runs blocks while logging their exceptions,
 * and provides a data-binding adapter for a "gone" attribute. The public fade functions hand their
 * work to Utils.roui. Fade-out attaches a listener that calls invisible() when its animation ends.
 */
package com.garratro.billet.clientv2.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.databinding.BindingAdapter
import cj.gone
import cj.invisible
import cj.visible

fun View.fadeOutOnUi(onEnd: Runnable? = null) {
    Utils.roui { fadeOutAnimated(this, onEnd) }
}

private class HideOnEndListener(private val view: View) : AnimatorListenerAdapter()
{
    override fun onAnimationEnd(animation: Animator) { view.invisible() }
}

private fun fadeOutAnimated(underlyingView: View, onEnd: Runnable?) {
    underlyingView.animate().cancel()
    underlyingView.animate().setListener(null)
    underlyingView.animate()
            .setListener(HideOnEndListener(underlyingView))
            .alpha(0f)
            .setDuration(200L)
            .withEndAction(onEnd)
            .start()
}

fun View.fadeInOnUi(onEnd: Runnable? = null) {
    Utils.roui { fadeInAnimated(this, onEnd) }
}

private fun fadeInAnimated(underlyingView: View, onEnd: Runnable?) {
    underlyingView.animate().cancel()
    // The view's animator keeps its listener between animations. Clearing it stops an earlier
    // fade-out's HideOnEndListener from hiding the view when this fade-in ends.
    underlyingView.animate().setListener(null)
    underlyingView.animate()
            .alpha(1f)
            .setDuration(200L)
            .withEndAction(onEnd)
            .start()
    underlyingView.visible()
}

fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (ex: Exception) {
        // Only Exception is caught, so Errors still propagate.
        UtilsKt.getLogger().logError(ex)
    }
}

@BindingAdapter("gone")
fun setGone(view:View, gone:Boolean?){
    // A null value leaves visibility unchanged. False turns a gone or invisible view visible.
    gone?.let { hide->
        if(hide && view.getVisibility()!= View.GONE)
            view.gone()
        else
        if(!hide && view.getVisibility()!= View.VISIBLE) {
            view.visible()
        }
    }
}
