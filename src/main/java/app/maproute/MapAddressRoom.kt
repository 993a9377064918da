/*
 * Stores a saved map address as a Room row and converts it to and from MapAddress. fromPlace
 * stamps the current time, stores absent server ids as 0 and folds the home/work choice into one
 * flag value. toPlace maps 0 ids back to null, and matchesPlace and setActive read those same ids
 * and that flag.
 */
package app.maproute

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import app.transit.MapAddress

@Entity(tableName = MapAddressRoom.TABLE_NAME)
data class MapAddressRoom(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String = "",

    var routePointServerId: Long = 0,
    var poiServerId: Long = 0,
    var serverStopId: Long = 0,

    var flag: Long = 0, // 1000000 - inactive, 10000 - active, 100 - work, 1 - home
    var createdMillis: Long = 0,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var searchTerms: List<String>? = null,
) {

    // Compares both coordinates truncated to a 1/COORD_SCALE degree grid
    fun isSameCoordinate(l: LatLng, r: LatLng) = (l.latitude * COORD_SCALE).toLong() == (r.latitude * COORD_SCALE).toLong() && (l.longitude * COORD_SCALE).toLong() == (r.longitude * COORD_SCALE).toLong()

    /**
     * The first nonzero id alone decides, in the order route point, POI, stop; only when all three
     * are 0 are the grid cell and the exact display name compared.
     */
    fun matchesPlace(place: MapAddress) = if (routePointServerId != 0L) {
        place.routePointServerId == routePointServerId
    } else if (poiServerId != 0L) {
        place.poiServerId == poiServerId
    } else if (serverStopId != 0L) {
        place.serverStopId == serverStopId
    } else {
        isSameCoordinate(LatLng(lat, lng), place.latLng) && name == place.displayName
    }

    fun isActive() = flag == FLAG_ACTIVE

    /**
     * Only toggles between the active and inactive values; a home or work flag is left as it is
     * whatever value is passed.
     */
    fun setActive(value: Boolean) {
        if (value && flag == FLAG_INACTIVE) flag = FLAG_ACTIVE
        else if (!value && flag == FLAG_ACTIVE) flag = FLAG_INACTIVE
    }

    fun toPlace() = MapAddress(
        id, name, LatLng(lat, lng),
        routePointServerId.takeIf { it != 0L },
        poiServerId.takeIf { it != 0L },
        serverStopId.takeIf { it != 0L },
        flag == FLAG_HOME,
        flag == FLAG_WORK,
        false,
        flag == FLAG_ACTIVE,
        createdMillis,
        searchTerms,
    )

    companion object {

        internal const val TABLE_NAME = "map_address"
        // Example: latitude 24.71234 times 2500 is 61780.85, truncated to 61780.
        internal const val COORD_SCALE = 2500L
        internal const val FLAG_HOME = 1L
        internal const val FLAG_WORK = 100L
        internal const val FLAG_ACTIVE = 10000L
        internal const val FLAG_INACTIVE = 1000000L

        // Home wins if both booleans are true; with neither, the row starts inactive rather than
        // active.
        fun fromPlace(item: MapAddress, isHome: Boolean, isWork: Boolean): MapAddressRoom = MapAddressRoom(
            item.id, name = item.displayName, item.routePointServerId ?: 0L, item.poiServerId ?: 0L, item.serverStopId ?: 0L,
            if (isHome) FLAG_HOME else if (isWork) FLAG_WORK else FLAG_INACTIVE, System.currentTimeMillis(), item.latLng.latitude, item.latLng.longitude, item.searchTerms
        )
    }

}
