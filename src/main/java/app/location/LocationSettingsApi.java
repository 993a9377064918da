/*
 * Entry point for location settings checks: checkLocationSettings wraps the request in a
 * LocationSettingsOperation and enqueues it on the client, so the call may be made before the
 * client connects and runs once it has. The PendingResult it returns yields a
 * LocationSettingsResult.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

public final class LocationSettingsApi implements SettingsApi {
    public LocationSettingsApi() {
    }

    @Override
    public final PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                 LocationSettingsRequest request) {
        return client.enqueue(new LocationSettingsOperation(this, client, request, null));
    }

    public LocationSettingsApi(int i) {
    }
}
