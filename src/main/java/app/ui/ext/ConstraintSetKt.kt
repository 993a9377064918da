package app.ui.ext

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Every callback defaults to a no-op, so callers pass only the ones they need. The listener is
 * passed to setTransitionListener and also returned.
 */
inline fun MotionLayout.setTransitionListener(
        crossinline onTransitionStarted: (startId: Int, endId: Int) -> Unit = { _, _ -> },
        crossinline onTransitionChange: (startId: Int, endId: Int, progress: Float) -> Unit = { _, _, _ -> },
        crossinline onTransitionCompleted: (currentId: Int) -> Unit = { _ -> },
        crossinline onTransitionTrigger: (triggerId: Int, positive: Boolean, progress: Float) -> Unit = { _, _, _ -> }
): MotionLayout.TransitionListener =
        object : MotionLayout.TransitionListener {
            override fun onTransitionChange(ml: MotionLayout, startId: Int, endId: Int, progress: Float) {
                onTransitionChange(startId, endId, progress)
            }

            override fun onTransitionTrigger(ml: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {
                onTransitionTrigger(triggerId, positive, progress)
            }

            override fun onTransitionStarted(ml: MotionLayout, startId: Int, endId: Int) {
                onTransitionStarted(startId, endId)
            }

            override fun onTransitionCompleted(ml: MotionLayout, currentId: Int) {
                onTransitionCompleted(currentId)
            }
        }.also { setTransitionListener(it) }

/**
 * For each id in constraintSetIds, action sees getConstraintSet(i)'s result first. Only after action
 * returns is that same object passed to updateState(i, it).
 */
inline fun MotionLayout.forEachConstraintSet(action: (constraintSetId: Int, constraintSet: ConstraintSet) -> Unit): Unit =
        constraintSetIds.forEach { i -> getConstraintSet(i).let { action(i, it); updateState(i, it) } }
