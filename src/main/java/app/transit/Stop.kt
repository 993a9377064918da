package app.transit

import com.google.android.gms.maps.model.LatLng
import kotlin.comparisons.compareValues

class Stop (
    private val serverId: Long,
    private var internalId: Int,
    private val route: TransitLine,
    private var seqno: Int,
    private val latLng: LatLng,
    private var distanceToNext: Float,
    private val scheduleMon: IntArray?,
    private val scheduleTue: IntArray?,
    private val scheduleWed: IntArray?,
    private val scheduleThu: IntArray?,
    private val scheduleFri: IntArray?,
    private val scheduleSat: IntArray?,
    private val scheduleSun: IntArray?,
    private val isEndStop: Boolean,
    private val serverStopId: Long?,
    private val stopLatLng: LatLng?,
    private val stopDisplayName: String?,
    private val stopSearchTerms: List<String>?
) {

    /**
     * Changing internalId changes hashCode, so do not call this while the Stop is a key in a
     * hashed set or map.
     */
    internal fun setInternalId(value: Int) {
        this.internalId = value
    }

    internal fun setSeqno(value: Int) {
        this.seqno = value
    }

    fun matchesSearchTerm(text: String?, trueIfEmpty:Boolean = true): Boolean {
        if (text == null || text.isBlank())
            return trueIfEmpty
        // Only the query is lowercased, so stored search terms must already be lowercase to match.
        // Null terms never match non-blank text.
        return stopSearchTerms.orEmpty().firstOrNull { searchTerm ->
            searchTerm.contains(text.lowercase())
        } != null
    }

    fun isEndStop(): Boolean { return isEndStop }

    /**
     * Returns 0 for a stop on another route or for this same stop.
     */
    fun distanceUntil(to:Stop): Float {
        return if (to.getRoute() == this.route && to != this) {
            if (this.seqno < to.seqno) {
                route.points.filter {
                    this.seqno <= it.seqno && it.seqno < to.seqno
                }.map { stop -> stop.distanceToNext }.sum()
            } else {
                // Wraps around the end of the route back to the target stop
                route.points.filter {
                    // Sums every stop outside [to, this). With 8 points, going from seqno 5 to 2
                    // adds stops 0, 1, 5, 6 and 7.
                    !(to.seqno <= it.seqno && it.seqno < this.seqno)
                }.map { stop -> stop.distanceToNext }.sum()
            }
        } else 0.0f
    }

    fun getDisplayName() : String {
        return stopDisplayName ?: ""
    }

    fun getDistanceToNext(): Float {
        return distanceToNext
    }

    /**
     * Equality and hashCode use internalId alone, so two Stops with the same internalId are equal
     * even on different routes.
     */
    override fun equals(other: Any?): Boolean {
        return other is Stop && other.internalId == this.internalId
    }


    fun getInternalId() : Int  {
        return internalId
    }

    fun getLatLng() : LatLng {
        return latLng
    }

    fun getNextStop() : Stop? {
        return route.getNextStop(this)
    }

    override fun hashCode(): Int {
        return internalId
    }

    fun getRoute() : TransitLine {
        return route
    }

    /**
     * Returns null when the route has no trips or no trip reaches this stop. Otherwise it keeps at
     * most maxTransport trips, ordered by their time at this stop.
     */
    fun getConnections(maxTransport:Int): ScheduleStop? {
        return route.container.getTrips()[route.serverId]?.values?.let { trips ->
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


    fun getScheduleFri(): IntArray? {
        return scheduleFri
    }

    fun getScheduleMon(): IntArray? {
        return scheduleMon
    }

    fun getScheduleSat(): IntArray? {
        return scheduleSat
    }

    fun getScheduleSun(): IntArray? {
        return scheduleSun
    }

    fun getScheduleThu(): IntArray? {
        return scheduleThu
    }

    fun getScheduleTue(): IntArray? {
        return scheduleTue
    }

    fun getScheduleWed(): IntArray? {
        return scheduleWed
    }


    fun getSeqno(): Int {
        return seqno
    }

    /**
     * Returns the shorter of the direct and wrap-around step counts. With 8 points (lastIndex 7),
     * going from 6 to 1 gives direct 5 and wrap (7-6)+1+1 = 3, so 3.
     */
    fun stepsTo(other:Stop): Int {
        if (seqno == other.seqno) return 0
        val stepsFwd = Math.abs(seqno - other.seqno)
        // Steps when going around the end of the route instead
        val stepsBack = Math.abs(if (seqno > other.seqno) (route.points.lastIndex - seqno) + other.seqno + 1 else (route.points.lastIndex - other.seqno) + seqno + 1)
        return Math.abs(if (stepsFwd > stepsBack) stepsBack else stepsFwd)
    }


    fun getServerId(): Long {
        return serverId
    }

    fun getServerStopId(): Long? {
        return serverStopId
    }

    fun getStopDisplayName(): String? {
        return stopDisplayName
    }

    fun getStopLatLng(): LatLng? {
        return stopLatLng
    }


    fun getStopSearchTerms(): List<String>? {
        return stopSearchTerms
    }

    internal fun setDistanceToNext(distance: Float) {
        distanceToNext = distance
    }
}
