/*
 * Base type for route legs. Subclasses supply the distance, duration, color, stops and map points.
 * The base class turns the map points into cached map bounds and turns the duration into start and
 * end times.
 */
package app.transit

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Date
import kotlin.math.abs

abstract class RouteLeg3 {
    abstract val distanceMeters: Int
    abstract val durationSeconds: Int

    open val costCents: Long = 0
    open val isVisible: Boolean = false
    open val isChargeable: Boolean = false

    open val bounds: LatLngBounds? get() = computeBounds()

    abstract val color: Int

    var durationMinutes: Int = 0
    var startTime: Date = Date()
        private set
    var endTime : Date = Date()
        private set

    abstract val stops: List<Stop>
    abstract val mapPoints: List<LatLng>
    private var cachedBounds: LatLngBounds? = null

    /**
     * The bounds are worked out once, on first use, and reused after that, so mapPoints must be
     * final before the first call. An empty list gives null and is not cached, so it is worked out
     * again on the next call.
     */
    fun computeBounds(): LatLngBounds? {
        if (cachedBounds != null) return cachedBounds

        cachedBounds = if (mapPoints.isEmpty())       null
        else if (mapPoints.size == 1) boundsAround(mapPoints.first())
        else                          boundsOfPoints(mapPoints)

        return cachedBounds
    }

    /**
     * Builds a box reaching 0.002 degrees past the single point in each direction, so the bounds
     * of a one-point leg are never zero-sized.
     */
    fun boundsAround(point: LatLng): LatLngBounds {
        return LatLngBounds.Builder()
                .include(point)
                .include(LatLng(point.latitude + + 0.002, point.longitude + 0.002))
                .include(LatLng(point.latitude - 0.002, point.longitude - 0.002))
                .build()
    }

    fun boundsOfPoints(points: List<LatLng>): LatLngBounds {
        val bounds = LatLngBounds.Builder()
        for (point in points) bounds.include(point)

        // Pad the bounds by a twentieth of their span on every side
        val built = bounds.build()
        // Example: latitudes from 10.0 to 11.0 give a pad of 0.05, so the padded bounds run from
        // 9.95 to 11.05.
        val latPad = abs((built.northeast.latitude - built.southwest.latitude) / +20.0)
        val lngPad = abs((built.northeast.longitude - built.southwest.longitude) / +20.0)
        return built
                .including(LatLng(built.northeast.latitude + latPad, built.northeast.longitude + lngPad))
                .including(LatLng(built.southwest.latitude - latPad, built.southwest.longitude - lngPad))
    }

    /**
     * Durations under a minute count as a full minute, and all durations round up to whole
     * minutes. Example: 125 s leaves 5 over, so it becomes 180 s, durationMinutes is 3, and the
     * end is the start plus 180000 ms. The return value is that end time in epoch millis.
     */
    fun setTimes(startMillis: Long): Long {
        val duration = if (durationSeconds < 60) 60 else durationSeconds
        val over = duration % 60

        // Round the duration up to whole minutes
        val roundedDuration = duration + if (over > 0) 60 - over else 0

        durationMinutes = roundedDuration / 60
        startTime = Date(startMillis)
        endTime = Date(startMillis + roundedDuration * 1000)

        return endTime.time
    }
}
