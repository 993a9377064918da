/*
 * Wraps the list of bus tracking items shown for tracking.
 */
package app.hilt

internal data class TrackingRoute(
    val buses : List<TrackingItemBus>
)
