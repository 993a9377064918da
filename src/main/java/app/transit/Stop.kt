/*
 * Models one stop in a transit line's ordered list of points, with equality and hashing based only
 * on internalId. Distances and step counts walk the route's points by seqno and treat the route as
 * a loop, so a target behind this stop is reached by wrapping past the end. getConnections builds
 * a ScheduleStop from the container's transports cache, ordering trips by their seconds at this
 * stop.
 */
package app.transit

import com.google.android.gms.maps.model.LatLng
import kotlin.comparisons.compareValues

class Stop (
    val serverId: Long = 0L,
    var internalId: Int,
    val route: TransitLine,
    var seqno: Int,
    val latLng: LatLng,
    var distanceToNext: Float = 0f,
    val scheduleMon: IntArray? = null,
    val scheduleTue: IntArray? = null,
    val scheduleWed: IntArray? = null,
    val scheduleThu: IntArray? = null,
    val scheduleFri: IntArray? = null,
    val scheduleSat: IntArray? = null,
    val scheduleSun: IntArray? = null,
    private val isEndStop: Boolean = false,
    val serverStopId: Long? = null,
    val stopLatLng: LatLng? = null,
    val stopDisplayName: String? = null,
    val stopSearchTerms: List<String>? = null
) {



    fun matchesSearchTerm(text: String?, trueIfEmpty:Boolean = true): Boolean {
        if (text == null || text.isBlank())
            return trueIfEmpty
        // The query is lowercased and tested as a substring of each stored term. A null term list
        // never matches.
        return stopSearchTerms.orEmpty().firstOrNull { searchTerm ->
            searchTerm.contains(text.lowercase())
        } != null
    }

    fun isEndStop(): Boolean { return isEndStop }

    fun distanceUntil(to:Stop): Float {
        // Returns 0 for a stop on another route, or for this same stop as judged by internalId.
        return if (to.route == this.route && to != this) {
            if (this.seqno < to.seqno) {
                route.points.filter {
                    this.seqno <= it.seqno && it.seqno < to.seqno
                }.map { stop -> stop.distanceToNext }.sum()
            } else {
                // Wraps around the end of the route back to the target stop
                route.points.filter {
                    // Sums every point outside the range from to.seqno up to this.seqno. For
                    // example, with seqnos 0 to 4 and a trip from 3 to 1, points 3, 4 and 0 are
                    // counted.
                    !(to.seqno <= it.seqno && it.seqno < this.seqno)
                }.map { stop -> stop.distanceToNext }.sum()
            }
        } else 0.0f
    }

    val displayName: String
        get() = stopDisplayName ?: ""


    override fun equals(other: Any?): Boolean {
        // Only internalId is compared, so two stops with the same internalId are equal even if
        // their routes differ; hashCode agrees with this.
        return other is Stop && other.internalId == this.internalId
    }




    fun getNextStop() : Stop? {
        return route.getNextStop(this)
    }

    override fun hashCode(): Int {
        return internalId
    }


    fun getConnections(maxTransport:Int): ScheduleStop? {
        // Yields null when the route has no cache entry or no trip has seconds for this stop.
        // Otherwise it keeps the maxTransport earliest trips.
        return route.container.getTransportsCache()[route.serverId]?.values?.let { trips ->
            trips.map { trip ->
                trip.buildStopSchedule(10)
            }.filterNotNull()
            .filter { stopList -> stopList.containsStop(this) && stopList.getSecondsForStop(this) != null}
            .sortedWith(Comparator { tripA, tripB ->compareValues(tripA.getSecondsForStop(this), tripB.getSecondsForStop(this))})
            .take(maxTransport).let { stopListList ->
                if (stopListList.isNotEmpty() == true) {
                    ScheduleStop(this).also { result: ScheduleStop ->
                        stopListList.forEach { stopList ->
                            stopList.getSecondsForStop(this)?.let { seconds ->
                                result.addItem(stopList.transport, seconds)
                            }
                        }
                    }
                } else null
            }
        }
    }











    fun stepsTo(other:Stop): Int {
        if (seqno == other.seqno) return 0
        val stepsFwd = Math.abs(seqno - other.seqno)
        // Steps when going around the end of the route instead
        val stepsBack = Math.abs(if (seqno > other.seqno) (route.points.lastIndex - seqno) + other.seqno + 1 else (route.points.lastIndex - other.seqno) + seqno + 1)
        return Math.abs(if (stepsFwd > stepsBack) stepsBack else stepsFwd)
    }








}
