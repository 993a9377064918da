/*
 * Pairs a transit stop with a duration for one animation step.
 */
package app.hilt

import app.transit.Stop

data class AnimationTarget(
    val point: Stop,
    val duration: Long,
)
