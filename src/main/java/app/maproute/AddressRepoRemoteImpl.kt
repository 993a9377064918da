package app.maproute

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.api.ApiResult
import app.auth.AppConfig
import app.auth.SettingsStore
import app.transit2.GeocoderApi
import app.transit2.LocationAddress
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class AddressRepoRemoteImpl(
    private val context: Context,
    private val settings: SettingsStore,
    private val config: AppConfig
) : GeocoderApi {
    /**
     * Returns single-line human-friendly address for the given location,
     * or null if there is no non-blank address. Includes house number, street, etc.
     */
    override suspend fun getAddressSimple(location: LatLng, hideCodes: Boolean): String? {
        val result = getAddress(location, hideCodes)
        if (result is ApiResult.Success) {
            // formatAddress returns an empty string when every field is null or hidden, and that
            // case becomes null here.
            if (result.data.isNullOrBlank()) return null
            else return result.data
        }
        else return null
    }

    /**
     * Returns at most [count] addresses matching the query [address], within the search radius
     * and sorted by distance from [nearestTo] (or the default location).
     * Returns an empty list if the geocoder is unavailable or the query is blank, null if cancelled.
     */
    override suspend fun getLocations(address: String, count: Int, nearestTo: LatLng?, bounds: LatLngBounds?): ApiResult<List<LocationAddress>>? {
        // A device without a geocoder gets an empty success rather than an error.
        if (!Geocoder.isPresent())
            return ApiResult.Success(emptyList())
        if (address.isBlank())
            return ApiResult.Success(emptyList())
        // CancellationException is an Exception, so its catch must stay before the general one.
        // Otherwise a cancelled search would come back as an error result instead of null.
        return try {
            // Geocoder lookups block, so they run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // A new Geocoder is built per call, so a changed app language applies to the next
                // lookup.
                val geocoder = Geocoder(context, Locale.forLanguageTag(settings.language()))
                val addresses = if (bounds == null)
                    // Asks for up to 1000 matches so the radius filter below still has enough
                    // candidates. The bounds go in southwest-then-northeast order.
                    geocoder.getFromLocationName(address, 1000)
                else
                    geocoder.getFromLocationName(address, 1000,
                        bounds.southwest.latitude,
                        bounds.southwest.longitude,
                        bounds.northeast.latitude,
                        bounds.northeast.longitude)
                if (addresses.isNullOrEmpty())
                    ApiResult.Success(emptyList())
                else {
                    // limit to max search radius
                    val maxRadiusMeters = config.searchRadiusKm() * 1000
                    // The same center is used for both the radius filter and the distance
                    // ordering.
                    val center = nearestTo ?: config.defaultLocation()

                    addresses.map { LocationAddress(LatLng(it.latitude, it.longitude), formatAddress(it, true)) }
                        // keep results within the search radius, then limit their number
                        .filter { distanceMeters(center, it.latLng) < maxRadiusMeters }
                        .take(count)
                        .sortedWith(DistanceComparator(this@AddressRepoRemoteImpl, center))
                        .let { ApiResult.Success(it) }
                }
            }
        } catch (e: CancellationException) {
            // no special handling needed for coroutine cancellation
            null
        } catch (e: Exception) {
            ApiResult.fromException(e)
        }
    }

    /**
     * Returns human-friendly address for the given location, or a success holding null if none is found.
     * Returns null if cancelled.
     */
    override suspend fun getAddress(location: LatLng, hideCodes: Boolean): ApiResult<String?>? {
        if (!Geocoder.isPresent())
            // A success holding null means no address was found. A bare null means the lookup was
            // cancelled.
            return ApiResult.Success(null)
        return try {
            withContext(Dispatchers.IO) {
                val geocoder = Geocoder(context, Locale.forLanguageTag(settings.language()))
                val addresses = geocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )
                // Only one result is requested, and the list may be null or empty.
                val address = addresses?.firstOrNull()
                if (address == null)
                    ApiResult.Success(null)
                else
                    ApiResult.Success(formatAddress(address, hideCodes))
            }
        } catch (e: CancellationException) {
            // no special handling needed for coroutine cancellation
            null
        } catch (e: Exception) {
            ApiResult.fromException(e)
        }
    }
    /**
     * Parts are joined in order: number, street or feature, sublocality, locality.
     */
    private fun formatAddress(address: Address, hideCodes: Boolean): String {
        val parts = mutableListOf<String>()
        if (address.subThoroughfare != null)
            if (!hideCodes || !address.subThoroughfare!!.isPlusCode())
                parts.add(address.subThoroughfare!!)
        if (address.thoroughfare != null)
            if (!hideCodes || !address.thoroughfare!!.isPlusCode())
                parts.add(address.thoroughfare!!)
        // featureName stands in only when thoroughfare is null. A thoroughfare that is present but
        // hidden as a plus code leaves no street part.
        if (address.thoroughfare == null)
            if (address.featureName != null)
                if (!hideCodes || !address.featureName!!.isPlusCode())
                    parts.add(address.featureName!!)
        if (address.subLocality != null)
            if (!hideCodes || !address.subLocality!!.isPlusCode())
                parts.add(address.subLocality!!)
        if (address.locality != null)
            if (!hideCodes || !address.locality!!.isPlusCode())
                parts.add(address.locality!!)
        return parts.joinToString(", ")
    }
    /**
     * The length check runs first, so index 4 always exists when it is read.
     */
    private fun String.isPlusCode(): Boolean {
        // short code of 7 or 8 characters with '+' at index 4
        return (length == 8 || length == 7) && toCharArray().get(4) == '+'
    }
    /**
     * Returns the surface distance (in meters) between LatLng points [p1] and [p2]
     */
    fun distanceMeters(p1: LatLng, p2: LatLng) = angularDistance(p1, p2).toFloat() * 6371009f // meters

    /**
     * Returns the central angle between two points on the sphere, as radians
     */
    fun angularDistance(from: LatLng, to: LatLng): Double =
        centralAngle(Math.toRadians(from.latitude), Math.toRadians(from.longitude), Math.toRadians(to.latitude),
        Math.toRadians(to.longitude))

    /**
     * Returns the central angle between two points on the sphere.
     *
     * @param lat1 latitude of the first point, as radians,
     * @param lng1 longitude of the first point, as radians,
     * @param lat2 latitude of the second point, as radians,
     * @param lng2 longitude of the second point, as radians.
     *
     * @return central angle between the two points, as radians.
     */
    fun centralAngle(lat1: Double, lng1: Double, lat2: Double, lng2: Double) =
        haversineAngle(haversineFormula(lat1, lat2, lng1 - lng2))

    /**
     * Formula:
     *
     * hav(angle) = hav(lat1 - lat2) + cos(lat1) * cos(lat2) * hav(dLng)
     */
    internal fun haversineFormula(lat1: Double, lat2: Double, dLng: Double) =
        haversine(lat1 - lat2) + cos(lat2) * (cos(lat1) * haversine(dLng))

    /**
     * hav(angle) = sin(angle/2)^2
     */
    internal fun haversine(x: Double): Double {
        // For example, x = π gives sin(π/2)² = 1, which is the haversine of two antipodal points.
        val sinHalf = sin(x * 0.5)
        return sinHalf * sinHalf
    }

    /**
     * central angle = 2 * asin(sqrt(hav))
     */
    internal fun haversineAngle(hav: Double) = 2 * asin(sqrt(hav))

    /**
     * Orders addresses by their distance from [nearestTo]
     */
    class DistanceComparator(val repo: AddressRepoRemoteImpl, val nearestTo: LatLng): Comparator<LocationAddress> {
        override fun compare(o1: LocationAddress, o2: LocationAddress): Int {
            // Sorts ascending, so the nearest address comes first. Both distances are recomputed
            // on every comparison.
            return repo.run { distanceMeters(nearestTo, o1.latLng).compareTo(distanceMeters(nearestTo, o2.latLng)) }
        }
    }
}
