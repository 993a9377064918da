/*
 * Models one transit line as a closed loop of points, some of which are stops, and builds that
 * point list from raw coordinates by filling in long gaps or by keeping the raw points as they
 * are. Either resample path clears and refills points, stopPoints, bounds and length, numbering
 * points with seqno equal to their index in points. The attach methods then match a vehicle's
 * previous and current positions to points, and the walk methods step forward through points or
 * stops, wrapping from the end back to the start. They index points by seqno, so resample must run
 * before they are used.
 */
package app.transit

import app.auth.AppConfig
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.comparisons.compareValues

/**
 * Equality and hash use serverId alone, so two instances with the same serverId count as the same
 * line in sets and map keys whatever their other fields hold.
 */
class TransitLine(
    val serverId: Long,
    val shortName: String,
    val displayName: String,
    val type: String?,
    val color: Int,
    val mask: Int = 0,
    val container: RouteContainer,
    val searchTerms: List<String>, // lowercase search terms
    var userSelected: Boolean = false,
    val config: AppConfig,

    val categoryId: Long,

    // The name of the line category
    val category: String

) {
    // bounds of the points of this line; computed lazily
    var bounds: LatLngBounds? = null

    // The path length of the resampled line, including the closing segment
    var length: Float = 10f

    // The resampled points along the route:
    val points: MutableList<Stop> = mutableListOf()

    // The given points that are stops:
    val stopPoints: MutableList<Stop> = mutableListOf()

    /**
     * Returns 3.0 for type "ferry" and 10.0 for anything else, including a null type.
     */
    val speed: Float
        get() {
            return  when(type) {
                "ferry" -> 3.0f
                else -> 10.0f
            }
        }

    /**
     * Returns 180 for type "ferry" and 60 for any other or null type.
     */
    val stopSpacing: Int
        get() {
            return  when(type) {
                "ferry" -> 180
                else -> 60
            }
        }

        /*
            Transports on this line.
        */
        val transports: List<VehicleTrip>
            get() {
                // Reads the container's transport cache entry for this line's serverId and copies
                // its values into a list, giving an empty list when no entry exists.
                return container.getTransportsCache()[serverId]?.values?.toList() ?: emptyList()
            }

        // measures the line length
        fun computePathLength(points: List<Stop>): Float {
            // With fewer than two points there is no segment, so the length is zero.
            if (points.size < 2) return 0f

            var result = 0f
            for (i in 0 until points.lastIndex) {
                result += RouteContainer.Companion.distance(points[i].latLng, points[i+1].latLng)
            }
            // Adds the closing segment from the last point back to the first, so A, B, C yields AB
            // + BC + CA.
            result += RouteContainer.distance (points.last().latLng, points.first().latLng)
            return result
        }

        // Take a list of points and add additional points if the distance between two
        // points is too big. Lines longer than the configured limit are numbered
        // without added points. Returns the next free id.
        fun resample(
            pointsRaw: List<Stop>,
            idSeed: Int,
            normalizeDistanceMeters: Float
        ): Int {
            var id = idSeed

            val distance = computePathLength(pointsRaw);
            // A path longer than the configured limit is numbered as it is and gets no filled-in
            // points.
            if (distance > config.resampleDistanceLimit()) {
                return resampleByDistance(pointsRaw,
                    idSeed,
                    distance)
            }

            // Clearing both lists lets the method be called again without doubling points or
            // stops.
            stopPoints.clear()
            points.clear()

            // This local list shadows the field and is copied into it only after every point is
            // numbered.
            val points = mutableListOf<Stop>()
            var seqno = 0
            val lastIndex = pointsRaw.lastIndex
            for (i in 0 until lastIndex) {
                if (pointsRaw[i].serverStopId != null) {
                    stopPoints.add(pointsRaw[i])
                }
                // The raw Stop objects are renumbered in place, so seqno and internalId on the
                // caller's objects change.
                var point =
                    pointsRaw[i].also { it.seqno = seqno++; it.internalId = id++ }
                points.add(point)
                val next = pointsRaw[i + 1]
                var d = RouteContainer.Companion.distance(
                    point.latLng,
                    next.latLng
                )
                point.distanceToNext = d
                // A gap is split only when it exceeds 1.4 times the target. With a target of 100
                // m, a 250 m gap gets a point about 100 m along, leaving about 150 m; that is
                // still over 140, so another point is added, leaving about 50 m.
                while (d > (normalizeDistanceMeters * 1.4)) {
                    // New points are placed by linear interpolation of latitude and longitude, so
                    // each step is close to, not exactly, the target distance.
                    val scale = (normalizeDistanceMeters / d).toDouble()
                    val newPosition = LatLng(
                        point.latLng.latitude + (next.latLng.latitude - point.latLng.latitude) * scale,
                        point.latLng.longitude + (next.latLng.longitude - point.latLng.longitude) * scale
                    )
                    // The current point's distanceToNext is reduced to the distance to the
                    // inserted point rather than to the next raw point.
                    point.distanceToNext = RouteContainer.distance(point.latLng, newPosition)
                    val insertedPoint = Stop(
                        internalId = id++,
                        route = this,
                        latLng = newPosition,
                        seqno = seqno++,
                    )
                    points.add(insertedPoint)
                    point = insertedPoint
                    d = RouteContainer.Companion.distance(point.latLng, next.latLng)
                    point.distanceToNext = d
                }
            }
            // Here the last raw point receives its seqno and id, but its distanceToNext is not
            // assigned.
            pointsRaw.lastOrNull()?.apply {
                // The loop stops before the last point, so add it here
                if (serverStopId != null) stopPoints.add(this)
                this.seqno = seqno++
                this.internalId = id++
                points.add(this)
            }
            this.points.addAll(points)
            this.bounds = computeBounds()
            // The stored length is the raw path length including the closing segment, taken before
            // any points were added.
            this.length = distance
            // The returned id is idSeed plus the number of points created, so the caller can
            // number the next line from it.
            return id
        }

    companion object {

        /**
         * The fallback attach accepts a point only when it lies within this distance of the
         * vehicle's current position.
         */
        const val transferRadiusMeters = 300.0f // meters

        /**
         * The IntRef counters are shared across calls, so successive calls continue one running
         * seqno and id sequence.
         */
        fun addSegmentPoint(
            seqno: Ref.IntRef,
            internalId: Ref.IntRef,
            line: TransitLine,
            stop: Stop,
            next: Stop
        ) {
            stop.distanceToNext = RouteContainer.Companion.distance(
                stop.latLng,
                next.latLng
            )
            stop.seqno = seqno.element++
            stop.internalId = internalId.element++
            line.points.add(stop)
        }
    }

        // Like resample but keeps the given points without adding any
        fun resampleByDistance(
            pointsRaw: List<Stop>,
            idSeed: Int,
            distance: Float
        ) : Int {
            //  remember which of the given coordinates correspond to stops:
            stopPoints.clear()

            // Stops are taken from the raw points in their given order.
            stopPoints.addAll(pointsRaw.filter { it.serverStopId != null })
            points.clear()

            // IntRef starts at 0, so seqno starts at 0 and matches each point's index in points.
            val innerSeqno:Ref.IntRef = Ref.IntRef()
            val innerId:Ref.IntRef = Ref.IntRef()
            innerId.element = idSeed

            for (i in 0 until pointsRaw.lastIndex) {
                addSegmentPoint( innerSeqno, innerId, this, pointsRaw[i], pointsRaw[i+1]);
            }
            // The last point's next is the first point, which closes the loop and gives it a
            // distanceToNext as well.
            addSegmentPoint( innerSeqno, innerId, this, pointsRaw.last(), pointsRaw.first());

            this.bounds = computeBounds()
            this.length = distance
            return innerId.element
        }

        // The bounds of this line, merged into mergeBounds if given
        fun unionBounds(
            mergeBounds: LatLngBounds? = null
        ):LatLngBounds? {
            // Computes bounds on first use when no resample has set them yet.
            if (bounds == null) {
                bounds = computeBounds()
            }
            // A line without points leaves mergeBounds unchanged, and returns null if none was
            // given.
            if (bounds == null) {
                return mergeBounds;
            }
            // Including the two corners of this line's bounds extends mergeBounds over the whole
            // line; including returns new bounds.
            return if (mergeBounds != null) {
                mergeBounds.including(bounds!!.northeast).including(bounds!!.southwest);
            } else bounds
        }

        fun computeBounds(): LatLngBounds? {
            if (points.isNotEmpty()) {
                val b = LatLngBounds.Builder()
                points.forEach { point ->
                    b.include(point.latLng)
                }
                return b.build()
            }
            return null
        }

        /**
         * A null or blank query returns trueIfBlank. Otherwise the query is lowercased with
         * Locale.ROOT and matches when it is a substring of any search term, so "Ex" matches
         * "express".
         */
        fun matchesSearchTerm(text: String?, trueIfBlank: Boolean = true):Boolean {
            if (text.isNullOrBlank()) {
                return trueIfBlank
            }
            return searchTerms.firstOrNull { it.contains(text.lowercase(Locale.ROOT) ) } != null
        }

        override fun equals(other: Any?): Boolean {
            return other is TransitLine && other.serverId == this.serverId
        }

        override fun hashCode(): Int {
            return serverId.hashCode()
        }

        fun findAttachPoint(
                prev: LatLng,
                current: LatLng,
                currentAttachPoint: Stop?,
                transport: VehicleTrip,
                useSimpleAttach: Boolean = false
        ):Stop? {
            // The quick on-line search runs only when it is requested, a previous attach point
            // exists and lightAttachCount is at most 10. Successful quick attaches raise the
            // count, and a successful fallback resets it to 0. After a reset, at most eleven quick
            // attaches follow before the fallback is used again.
            return if (currentAttachPoint != null && transport.lightAttachCount <= 10 && useSimpleAttach) {
                val result = findAttachPointOnLine(current, currentAttachPoint, transport)
                result ?: findFallbackAttachPoint(prev, current, transport)
            } else {
                findFallbackAttachPoint(prev, current, transport)
            }
        }

        // Find the nearest points for the previous and current location;
        // if their seqno values are ordered (e.g. 0...2 but not 12...3) and the
        // current one lies within transferRadiusMeters, the trip is attached to it.
        fun findFallbackAttachPoint(prev: LatLng, current: LatLng, transport: VehicleTrip):Stop? {
            // Of the two points nearest the current position, the one with the higher seqno is
            // kept.
            var p1 = findNearestPoint( current)
            var p2 = findNearestPoint( current, if (p1 != null) {setOf(p1)} else null)
            if (p1 == null || p2 != null && p1.seqno < p2.seqno ) {
                p1 = p2
            }
            // Of the two points nearest the previous position, the one with the lower seqno is
            // kept.
            var p0 = findNearestPoint( prev)
            p2 = findNearestPoint( prev, if (p0 != null) {setOf(p0)} else null)
            if (p0 == null || p2 != null && p0.seqno >= p2.seqno ) {
                p0 = p2
            }
            // The vehicle must have moved forward along the line. For example, current candidates
            // 5 and 6 give 6, previous candidates 3 and 4 give 3, and 6 > 3 attaches at 6 if it is
            // within 300 m. A single-point line, or a jump from seqno 12 to 3 across the loop's
            // end, yields null.
            if (p1 != null && p0 != null
                && p1.seqno > p0.seqno
                && RouteContainer.distance(p1.latLng, current) < transferRadiusMeters) {
                transport.lightAttachCount = 0
                return p1;
            }
            return null;
        };

        /*
            Given a known position on a line,
            find the best attach point on this line.
         */
        fun findAttachPointOnLine( current: LatLng, currentAttachPoint: Stop, transport: VehicleTrip): Stop? {
            // Only the ten points nearest the current position are considered, found by sorting
            // every point by distance on each call.
            val points = this.points.sortedWith(DistanceComparator( current )).take(10);
            val neighbours =
                points.associateWith { it.stepsTo( currentAttachPoint ) }
            // Candidates are tried in ascending order of their stepsTo value.
            val ordered =
                neighbours.entries.sortedWith(EntryValueComparator())
            for (e in ordered) {
                // A candidate ahead of the current attach point is taken at once. One at or before
                // it is skipped only when attach seqno + value + 1 < its seqno. With attach seqno
                // 8 and a candidate at 5, a value of -4 gives 5, which is accepted, while -5 gives
                // 4, which is skipped.
                if (e.key.seqno <= currentAttachPoint.seqno ) {
                if ((currentAttachPoint.seqno + e.value + 1) < e.key.seqno) {
                    continue;
                }
            }
                // Each quick attach raises the counter that findAttachPoint uses to force a
                // fallback.
                transport.lightAttachCount++
                return e.key
            }
            return null;
        }

        // Nearest point to position, leaving out skipPoints.
        fun findNearestPoint( position: LatLng, skipPoints: Set<Stop>? = null): Stop? {
            // A linear scan that returns null when points is empty or every point is skipped.
            var nearest: Stop? = null
            points.asSequence().filter { skipPoints == null
                    || !skipPoints.contains(it)
            }.forEach {
                nearest = if (nearest == null) {
                    it
                } else {
                    // The comparison is strict, so on equal distances the earlier point in points
                    // wins.
                    if (RouteContainer.Companion.distance(nearest!!.latLng, position) >
                        RouteContainer.Companion.distance( it.latLng, position)) {
                        it
                    } else {
                        nearest
                    }
                }
            }
            return nearest
        }

        // The stop after from, wrapping around to the first stop
        fun getNextStop( from: Stop): Stop? {
            // With fewer than two stops there is no distinct next stop.
            if (stopPoints.size < 2) {
                return null
            }
            // A stop not found in stopPoints gives null.
            var indexOf = stopPoints.indexOf(from)
            if (indexOf == -1) {
                return null;
            }
            if (indexOf == stopPoints.lastIndex) {
                return stopPoints.first()
            }
            return stopPoints[indexOf + 1]
        }

        // The points after from, wrapping around, until maxStops stops are passed
        fun getNextStops( from: Stop, maxStops: Int, includeFrom: Boolean = false):List<Stop> {
            val result = mutableListOf<Stop>()
            if (includeFrom) {
                result.add(from)
            }
            var stopsSeen: Int = 0;
            // Walks from just after from to the end, then from index 0 up to from. With 10 points,
            // from at seqno 7, stops at 9 and 2, and maxStops 2, the result is 8, 9, 0, 1, 2.
            for (i in (from.seqno+1) .. points.lastIndex) {
                val p = points[i]
                result.add(p)
                // The walk returns right after appending the stop that reaches maxStops. If there
                // are fewer stops, it returns the whole loop without from.
                if (p.serverStopId != null && ++stopsSeen >= maxStops) {
                    return result;
                }
            }
            // min keeps the wrap-around loop inside points when from.seqno exceeds the list size.
            for (i in 0 until min(from.seqno, points.size)) {
                val p = points[i]
                result.add(p)
                if (p.serverStopId != null && ++stopsSeen >= maxStops) {
                    return result;
                }
            }
            return result;
        }

        /*
            Return points that describe the segment between two points.
            It can be a forward (0 to 13) or backward (13 to 0);
            If the latter it wraps.
        */
        fun getPointsBetween(from: Stop, to: Stop,
                             includeFrom: Boolean = false, includeTo: Boolean = true):List<Stop> {
            val result = mutableListOf<Stop>()
            if (includeFrom) {
                result.add(from)
            }

            // Indices are clamped to 0..size, so a seqno outside the list cannot index past its
            // end.
            val maxPoint = points.size
            val fromSeqno = from.seqno + 1
            var i = fromSeqno.coerceIn(0,maxPoint)
            // Going forward, the points strictly between the two are collected, and to is added
            // afterwards only when includeTo is set.
            if (from.seqno < to.seqno) {
                val toSeqno = to.seqno
                val endList = toSeqno.coerceIn(0,maxPoint)
                while (i < endList) {
                    result.add(points[i++])
                }
            } else if (from.seqno > to.seqno) {
                while (i < maxPoint) {
                    result.add(points[i++])
                }
                val toSeqno = to.seqno
                val endPoint = toSeqno.coerceIn(0,maxPoint)
                i = 0
                while (i < endPoint) {
                    result.add(points[i++])
                }
            }
            if (includeTo) {
                result.add(to)
            }
            return result;
        }

/**
 * Orders stops by ascending distance from origin, computing both distances again on every
 * comparison.
 */
class DistanceComparator(private val origin: LatLng) : Comparator<Stop> {
    override fun compare(a: Stop, b: Stop): Int {
        val c1 = RouteContainer.Companion.distance(origin, a.latLng )
        val c2 = RouteContainer.Companion.distance(origin, b.latLng )
        return compareValues(c1, c2)
    }
}

/**
 * Orders map entries by ascending integer value, ignoring their keys.
 */
class EntryValueComparator : Comparator<Map.Entry<Stop, Int>> {
    override fun compare(
        a: Map.Entry<Stop, Int>,
        b: Map.Entry<Stop, Int>
    ): Int {
        return compareValues(a.value, b.value)
    }
}
}
