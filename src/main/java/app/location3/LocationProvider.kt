package app.location3

import app.api.ApiResult
import com.google.android.gms.maps.model.LatLng

/**
 * Supplies one location fix, wrapped in an ApiResult holding a LatLng.
 */
interface LocationProvider {
    /** True once fine location is granted. */
    fun isEnabled(): Boolean
    /** The last fix; a success may hold null when the device has none yet, null when cancelled. */
    suspend fun fetchLocation(): ApiResult<LatLng?>?
}
