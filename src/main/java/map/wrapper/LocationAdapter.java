/*
 * Forwards each location update from the service stub to a GoogleMap.MyLocationListener by calling
 * its onMyLocation with the same Location object.
 */
package map.wrapper;

import android.location.Location;

import internal.LocationListenerStub;

public final class LocationAdapter extends LocationListenerStub
{
    public final GoogleMap.MyLocationListener listener;

    public LocationAdapter(final GoogleMap googleMap, final GoogleMap.MyLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        this.listener.onMyLocation(location);
    }
}
