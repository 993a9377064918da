/*
 * Pairs a stop and optional next stop with bus, seconds and start flag.
 */
package app.hilt

import app.transit.Stop
import app.transit.VehicleTrip

internal data class TrackingItemBus(
    val stop: Stop,
    val nextStop: Stop?,
    val bus: VehicleTrip?,
    val seconds: Int,
    val isStart: Boolean
)
