/*
 * Converts a Gson-deserialized route point, with its optional nested stop, into a
 * MapRoutePointRoom row for a given route and city. toRoute drops the whole point when its id,
 * coordinates or sequence number fail to parse, but a missing, inactive or malformed stop only
 * leaves the stop columns null. Weekday schedules are read from the point's params through
 * parseTimes. The stop's own params decide whether this point is final for the route.
 */
package app.maproute

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MapRoutePointDto(
    @Expose @SerializedName("serviceTripPoint") val serviceTripPoint: MapRouteStopDto?,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("seqno") val seqno: String?,
    @Expose @SerializedName("mask") val mask: String?,
    @Expose @SerializedName("latlon") val latlon: LatLonDto?,
    @Expose @SerializedName("params") val params: Map<String, String>?
) {

    /**
     * Returns null instead of throwing when a required field is absent or unparsable, while mask
     * and the seven schedules may stay null in the row.
     */
    fun toRoute(routeId: Long, cityId: Long): MapRoutePointRoom? {
        val stopEntity = serviceTripPoint?.toEntity()
        // Each elvis return exits toRoute itself, so the first bad required field discards the
        // point.
        val pointIdLong = id?.toLongOrNull() ?: return null
        val latitude = latlon?.toLatLng()?.latitude ?: return null
        val longitude = latlon?.toLatLng()?.longitude ?: return null
        val sequenceNumber = seqno?.toIntOrNull() ?: return null
        val schedulesMask = mask?.toIntOrNull()
        val dayWorkTimeMonday = parseTimes("sch_mo")
        val dayWorkTimeTuesday = parseTimes("sch_tu")
        val dayWorkTimeWednesday = parseTimes("sch_we")
        val dayWorkTimeThursday = parseTimes("sch_th")
        val dayWorkTimeFriday = parseTimes("sch_fr")
        val dayWorkTimeSaturday = parseTimes("sch_sa")
        val dayWorkTimeSunday = parseTimes("sch_su")
        val stopId = stopEntity?.id
        // Reads the raw stop params rather than the converted entity, so an inactive stop can
        // still mark the point final. Example: finalRouteIds "12, 7" with routeId 7 parses to [12,
        // 7] and gives true. A missing param gives false.
        val isFinal = serviceTripPoint?.params?.get("finalRouteIds")
            ?.split(",")
            ?.mapNotNull { it.trim().toLongOrNull() }
            ?.contains(routeId) == true
        val stopLatitude = stopEntity?.lat
        val stopLongitude = stopEntity?.lng
        val stopName = stopEntity?.name
        val stopShortName = stopEntity?.shortName
        val stopLocalizations = stopEntity?.localizations
        val stopKeyWords = stopEntity?.keywords
        return MapRoutePointRoom(
            pointIdLong,
            routeId,
            cityId,
            isFinal,
            latitude,
            longitude,
            sequenceNumber,
            schedulesMask,
            dayWorkTimeMonday,
            dayWorkTimeTuesday,
            dayWorkTimeWednesday,
            dayWorkTimeThursday,
            dayWorkTimeFriday,
            dayWorkTimeSaturday,
            dayWorkTimeSunday,
            stopId,
            stopLatitude,
            stopLongitude,
            stopName,
            stopShortName,
            stopLocalizations,
            stopKeyWords
        )
    }

    // Parses "HH:MM" entries separated by ',' or ';' into sorted HHMM integers (e.g. 7:30 -> 730).
    private fun parseTimes(dayKey: String): IntArray? {
        // A missing or blank day entry yields null before any parsing.
        val times = params?.get(dayKey)?.takeUnless { it.isBlank() } ?: return null
        val set = HashSet<Int>()
        // Example: "7:30; 18:05,7:30" becomes {730, 1805}, and the duplicate collapses in the set.
        for (time in times.split(",", ";").map { it.trim() }) {
            val parts = time.split(":").map { it.trim() }
            if (parts.size != 2) continue
            val hh = parts[0].toIntOrNull() ?: continue
            val mm = parts[1].toIntOrNull() ?: continue
            // Malformed or out-of-range entries such as "24:00" or "7:60" are skipped instead of
            // failing the whole day.
            if (hh < 0 || hh >= 24 || mm < 0 || mm >= 60) continue
            set.add(hh * 100 + mm)
        }
        // A day whose entries are all invalid is stored the same way as a missing day.
        if (set.isEmpty()) return null
        return set.sorted().toIntArray()
    }

    data class MapRouteStopDto(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("shortName") val shortName: String?,
        @Expose @SerializedName("name") val name: String?,
        @Expose @SerializedName("latlon") val latlon: LatLonDto?,
        @Expose @SerializedName("active") val active: Boolean?,
        @Expose @SerializedName("localizationMap") val localizationMap: Map<String, String>?,
        @Expose @SerializedName("params") val params: Map<String, String>?
    ) {

        /**
         * Flattened stop data copied into the point row, where keywords holds at most one string.
         */
        data class MapRouteStopEntity(
            var id: Long = 0,
            var lat: Double,
            var lng: Double,
            var name: String,
            var shortName: String,
            var localizations: Map<String, String>,
            val keywords: List<String>
        )

        fun toEntity(): MapRouteStopEntity? {
            /**
             * A null active flag counts as inactive.
             */
            if (active != true) return null
            val keyWords = params?.get("keyWords")?.takeUnless { it.isBlank() }
            /**
             * A present localizationMap is cast and written into in place; otherwise a new map is
             * used.
             */
            val localizations = (localizationMap ?: LinkedHashMap<String, String>()) as MutableMap<String, String>
            params?.get("keyWords")?.let {
                if (it.isNotBlank()) localizations["keyWords"] = it
            }
            /**
             * The elvis returns inside the arguments exit toEntity, so a bad id or coordinate
             * yields no stop.
             */
            return MapRouteStopEntity(
                id = id?.toLongOrNull() ?: return null,
                lat = latlon?.toLatLng()?.latitude ?: return null,
                lng = latlon?.toLatLng()?.longitude ?: return null,
                name = name.orEmpty(),
                shortName = shortName.orEmpty(),
                localizations = localizations,
                keywords = keyWords?.let { listOf(it) } ?: listOf()
            )
        }
    }
}
