/*
 * Supplies the device's last known position from the fused location client, wrapped in ApiResult.
 * It first checks the fine-location permission and returns an error result without one. Next it
 * awaits the client's last location on the IO dispatcher. A device with no cached fix still gives
 * Success, holding null. Cancellation returns null, and other failures are logged and converted
 * through ApiResult.fromException.
 */
package app.location2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import app.api.ApiResult
import app.api.FileCache
import app.location3.LocationProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat
import java.util.concurrent.CancellationException

class LocationProviderImpl(appContext: Context, private val logger: FileCache)
    : LocationProvider
{
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(appContext)

    private val context: Context = appContext

    // The lint warning is suppressed because isEnabled is checked before the client is called.
    @SuppressLint("MissingPermission")
    override suspend fun fetchLocation(): ApiResult<LatLng?>? {
        if (!isEnabled()) {
            logger.removeFile("GPS location request without checking permission.")
            return ApiResult.Error("No location permission.")
        }
        try {
            // lastLocation returns a cached fix and does not request a new one, so it can complete
            // with null.
            val loc = withContext(Dispatchers.IO) { fusedLocationClient.lastLocation.await() }
            return ApiResult.Success(loc?.let { l ->
                LatLng( l.latitude, l.longitude)
            })
        }
        catch (ex: CancellationException) {
            // A cancelled request yields no result at all
            return null
        }
        catch (ex: Exception) {
            logger.logError(ex)
            return ApiResult.fromException(ex)
        }
    }

    // Only fine location counts, so an app granted coarse location alone reports false.
    override fun isEnabled(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

}
