/*
 * Stores one point of a transit route as a Room row in the map_route_point table, indexed by
 * cityId, with its position, sequence number, per-weekday schedule arrays and flattened, optional
 * stop columns. toRouteModel turns a row into a Stop, first calling toStopDomain to build the stop
 * part. Rows compare and hash by serverId alone.
 */
package app.maproute

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.transit.Stop
import app.transit.TransitLine
import com.google.android.gms.maps.model.LatLng

@Entity(
    tableName = MapRoutePointRoom.TABLE_NAME,
    indices = [
        Index(value = ["cityId"]),
    ],
)
data class MapRoutePointRoom(
    @PrimaryKey
    var serverId: Long = 0L,
    var routeServerId: Long = 0L,
    var cityId: Long = 0L,
    var isEndStop: Boolean = false,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var seqno: Int = 0,
    var mask: Int? = null,
    var scheduleMon: IntArray? = null,
    var scheduleTue: IntArray? = null,
    var scheduleWed: IntArray? = null,
    var scheduleThu: IntArray? = null,
    var scheduleFri: IntArray? = null,
    var scheduleSat: IntArray? = null,
    var scheduleSun: IntArray? = null,
    // Stop
    var stopServerId: Long? = null,
    var stopLat: Double? = null,
    var stopLng: Double? = null,
    var stopName: String? = null,
    var stopShortName: String? = null,
    var stopLocalizations: Map<String, String>? = null,
    var stopKeywords: List<String>? = null
) {
    companion object {
        const val TABLE_NAME = "map_route_point"
    }

    fun toRouteModel(
        internalId: Int,
        route: TransitLine,
        languageCode: String
    ): Stop {
        val stopModel = toStopDomain(languageCode)
        // The last four arguments are positional and are all null when toStopDomain returns null;
        // distanceToNext starts at 0.
        return Stop(
            serverId = serverId,
            internalId = internalId,
            route = route,
            seqno = seqno,
            latLng = LatLng(lat, lng),
            distanceToNext = 0f,
            scheduleMon = scheduleMon,
            scheduleTue = scheduleTue,
            scheduleWed = scheduleWed,
            scheduleThu = scheduleThu,
            scheduleFri = scheduleFri,
            scheduleSat = scheduleSat,
            scheduleSun = scheduleSun,
            isEndStop = isEndStop,
            stopModel?.serverId,
            stopModel?.latLng,
            stopModel?.displayName,
            stopModel?.searchTerms
        )
    }

    fun toStopDomain(languageCode: String): StopDomain? {
        // Missing id, latitude or longitude yields null, so the point maps to a Stop without stop
        // data.
        val stopServerId = stopServerId ?: return null
        val stopLat = stopLat ?: return null
        val stopLng = stopLng ?: return null
        val localizations = stopLocalizations ?: emptyMap()

        val name = stopName ?: ""
        val shortName = stopShortName ?: ""

        // Tries languageCode, then "en", then name, or shortName when name is blank; only that
        // last fallback becomes "<stop>" if blank. Example: localizations {"de"->"Hbf"},
        // languageCode "fr", name "", shortName "HB" gives "HB".
        val displayName = localizations[languageCode] // direct lookup
            ?: localizations["en"]
            ?: run {
                if (name.isBlank()) shortName else name
            }.ifBlank { "<stop>" }

        // Every localized name plus name, blanks dropped, lowercased below; shortName is excluded
        // and duplicates are kept.
        val allTerms = (localizations.values.toList() + listOf(name)).filter { it.isNotBlank() }

        return StopDomain(
            serverId = stopServerId,
            internalId = 0,
            latLng = LatLng(stopLat, stopLng),
            displayName = displayName,
            searchTerms = allTerms.map { it.lowercase() }
        )
    }

    /**
     * toStopDomain always sets internalId to 0; it is a var, so it can be reassigned afterward.
     */
    data class StopDomain(
        val serverId: Long,
        var internalId: Int,
        val latLng: LatLng,
        val displayName: String,
        val searchTerms: List<String>
    )

    /**
     * Rows with the same serverId are equal even if other fields differ; hashCode follows the same
     * rule.
     */
    override fun equals(other: Any?): Boolean {
        return other is MapRoutePointRoom && other.serverId == this.serverId
    }

    override fun hashCode(): Int {
        return serverId.hashCode()
    }

}
