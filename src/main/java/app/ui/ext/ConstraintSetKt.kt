package app.ui.ext

import androidx.constraintlayout.widget.f_2
import d7.s_2

/**
 * Every callback defaults to a no-op, so callers pass only the ones they need. The listener is
 * passed to k0 and also returned.
 */
inline fun s_2.setTransitionListener(
        crossinline onTransitionStarted: (startId: Int, endId: Int) -> Unit = { _, _ -> },
        crossinline onTransitionChange: (startId: Int, endId: Int, progress: Float) -> Unit = { _, _, _ -> },
        crossinline onTransitionCompleted: (currentId: Int) -> Unit = { _ -> },
        crossinline onTransitionTrigger: (triggerId: Int, positive: Boolean, progress: Float) -> Unit = { _, _, _ -> }
): s_2.k_2 =
        object : s_2.k_2 {
            override fun a(ml: s_2, startId: Int, endId: Int, progress: Float) {
                onTransitionChange(startId, endId, progress)
            }

            override fun e(ml: s_2, triggerId: Int, positive: Boolean, progress: Float) {
                onTransitionTrigger(triggerId, positive, progress)
            }

            override fun g(ml: s_2, startId: Int, endId: Int) {
                onTransitionStarted(startId, endId)
            }

            override fun j(ml: s_2, currentId: Int) {
                onTransitionCompleted(currentId)
            }
        }.also(::k0)

/**
 * For each id in constraintSetIds, action sees F0(i)'s result first. Only after action returns is
 * that same object passed to q1(i, it).
 */
inline fun s_2.forEachConstraintSet(action: (constraintSetId: Int, constraintSet: f_2) -> Unit): Unit =
        constraintSetIds.forEach { i -> F0(i).let { action(i, it); q1(i, it) } }
