package app.ui.ext

import androidx.constraintlayout.motion.widget.MotionLayout as s_2
import androidx.constraintlayout.widget.ConstraintSet as f_2

/**
 * Every callback defaults to a no-op, so callers pass only the ones they need. The listener is
 * passed to setTransitionListener and also returned.
 */
inline fun s_2.setTransitionListener(
        crossinline onTransitionStarted: (startId: Int, endId: Int) -> Unit = { _, _ -> },
        crossinline onTransitionChange: (startId: Int, endId: Int, progress: Float) -> Unit = { _, _, _ -> },
        crossinline onTransitionCompleted: (currentId: Int) -> Unit = { _ -> },
        crossinline onTransitionTrigger: (triggerId: Int, positive: Boolean, progress: Float) -> Unit = { _, _, _ -> }
): s_2.TransitionListener =
        object : s_2.TransitionListener {
            override fun onTransitionChange(ml: s_2, startId: Int, endId: Int, progress: Float) {
                onTransitionChange(startId, endId, progress)
            }

            override fun onTransitionTrigger(ml: s_2, triggerId: Int, positive: Boolean, progress: Float) {
                onTransitionTrigger(triggerId, positive, progress)
            }

            override fun onTransitionStarted(ml: s_2, startId: Int, endId: Int) {
                onTransitionStarted(startId, endId)
            }

            override fun onTransitionCompleted(ml: s_2, currentId: Int) {
                onTransitionCompleted(currentId)
            }
        }.also { setTransitionListener(it) }

/**
 * For each id in constraintSetIds, action sees getConstraintSet(i)'s result first. Only after action
 * returns is that same object passed to updateState(i, it).
 */
inline fun s_2.forEachConstraintSet(action: (constraintSetId: Int, constraintSet: f_2) -> Unit): Unit =
        constraintSetIds.forEach { i -> getConstraintSet(i).let { action(i, it); updateState(i, it) } }
