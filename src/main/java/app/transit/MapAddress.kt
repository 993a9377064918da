/*
 * Describes a geographic address that map and search code can compare and filter. It is built from
 * free text, a POI, a transit stop or a route-point stop, or as a placeholder, through the
 * companion Factory. Identity comes from the first server id that is set, in the order
 * routePointServerId, poiServerId, serverStopId, with LatLng as the fallback, and equals, hashCode
 * and toString all use that order. Every factory sets id to 0, and all but placeholders stamp
 * createdMillis with the current time.
 */
package app.transit

import app.poi.PoiItem
import com.google.android.gms.maps.model.LatLng

// MapAddress is a collection of data about a geographic address.
// To create a MapAddress, use the MapAddress.Factory methods.
data class MapAddress(
    val id: Long,
    val displayName: String,
    val latLng: LatLng,
    val routePointServerId: Long?,
    val poiServerId: Long?,
    val serverStopId: Long?,
    val isHome: Boolean,
    val isWork: Boolean,
    val isPlaceHolder: Boolean,
    val isFavorite: Boolean,
    val createdMillis: Long,
    val searchTerms: List<String>?,
    // May have an optional distanceKm value
    var distanceKm: Float = 0f
) {

    // Compared based on stable server ids
    override fun equals(other: Any?): Boolean = when {
        other !is MapAddress -> false

        // Once this side has a route point id, only that id decides; poiServerId and serverStopId
        // are not consulted, so two addresses with the same route point id but different stops
        // still compare equal.
        routePointServerId != null -> (other.routePointServerId != null) && (this.routePointServerId == other.routePointServerId)

        poiServerId != null -> (other.poiServerId != null) && (this.poiServerId == other.poiServerId)

        serverStopId != null -> (other.serverStopId != null) && (this.serverStopId == other.serverStopId)

        // Compare LatLng otherwise:
        else -> this.latLng == other.latLng
    }

    // Picks the same server id as equals
    override fun hashCode(): Int = when {
        // Hashes the same id that equals checks first, so addresses equal by that id share a
        // bucket; distanceKm is left out of both, so changing it does not disturb sets or maps.
        routePointServerId != null -> routePointServerId.hashCode()
        poiServerId != null -> poiServerId.hashCode()
        serverStopId != null -> serverStopId.hashCode()

        // Falls back to the LatLng otherwise
        else -> latLng.hashCode()
    }

    /**
     * A null or blank term returns trueIfEmpty, so by default an empty query matches everything;
     * otherwise the term is lowercased and matches when any stored search term contains it,
     * compared as stored, and a null searchTerms list never matches.
     */
    fun matchesSearchTerm(term: String?, trueIfEmpty: Boolean = true): Boolean {
        if (term.isNullOrBlank()) {
            return trueIfEmpty
        }

        val langTerm = term.lowercase()
        // return false if no match
        return this.searchTerms?.firstOrNull { it.contains(langTerm) } != null
    }

    override fun toString(): String {
        val sourceString = when {
            this.routePointServerId != null -> "from MapRoutePoint $routePointServerId"
            this.poiServerId != null -> "from Poi $poiServerId"
            this.serverStopId != null -> "from server stop $serverStopId"
            else -> "from LatLng ${this.latLng}"
        }

        return "MapAddress from $sourceString, $displayName"
    }

    companion object Factory {
        fun fromAddress(address: String, latLng: LatLng): MapAddress {
            return MapAddress(0, address, latLng, null, null, null, false, false, false, false, System.currentTimeMillis(), listOf(address))
        }

        fun fromPoi(poi: PoiItem): MapAddress {
            return MapAddress(0,
                poi.titleText,
                poi.latLng,
                null,
                poi.id,
                null,
                isHome = false,
                isWork = false,
                isPlaceHolder = false,
                isFavorite = false,
                createdMillis = System.currentTimeMillis(),
                searchTerms = listOf(poi.titleText, poi.descriptionText))
        }

        fun fromStop(stop: Stop): MapAddress {
            return MapAddress(0,
                stop.displayName,
                stop.latLng,
                stop.serverId,
                null,
                null,
                isHome = false,
                isWork = false,
                isPlaceHolder = false,
                isFavorite = false,
                createdMillis = System.currentTimeMillis(),
                searchTerms = stop.stopSearchTerms)
        }

        /**
         * A null stopLatLng makes !! throw, and that or any other exception while building is
         * rethrown as IllegalArgumentException; the stop's serverStopId fills the lowest-ranked id
         * in equality.
         */
        @Throws(IllegalArgumentException::class)
        fun fromRoutePointStop(routePointStop: Stop): MapAddress {
            return try {
                MapAddress(0,
                    routePointStop.displayName,
                    routePointStop.stopLatLng!!,
                    null,
                    null,
                    routePointStop.serverStopId,
                    isHome = false,
                    isWork = false,
                    isPlaceHolder = false,
                    isFavorite = false,
                    createdMillis = System.currentTimeMillis(),
                    searchTerms = routePointStop.stopSearchTerms)
            } catch (e: Exception){
                throw IllegalArgumentException("Invalid MapRoutePoint, need stop route point.")
            }
        }

        /**
         * Placeholders have no server ids and null searchTerms, so they never match a non-blank
         * search, and any two compare equal through the LatLng fallback.
         */
        fun createPlaceholder(isHome: Boolean = false, isWork: Boolean = false, isFavorite: Boolean = false): MapAddress {
            return MapAddress(0, "", LatLng(0.0, 0.0), null, null, null, isHome, isWork, true, isFavorite, 0, null)
        }
    }
}
