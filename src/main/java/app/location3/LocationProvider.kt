package app.location3

import app.api.ApiResult
import com.google.android.gms.maps.model.LatLng

/**
 * Supplies one location fix, wrapped in an ApiResult holding a LatLng.
 */
interface LocationProvider {
    val isEnabled: Boolean
    suspend fun fetchLocation(): ApiResult<LatLng>
}
