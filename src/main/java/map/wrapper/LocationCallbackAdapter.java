/*
 * Receives location changes as an IObjectWrapper, unwraps the Location inside with
 * ObjectWrapper.unwrap and passes it to a GoogleMap.OnLocationChangeListener. Unlike
 * LocationAdapter, the location arrives wrapped rather than as a Location.
 */
package map.wrapper;

import android.location.Location;

import app.lifecycle.bridge.IObjectWrapper;
import app.lifecycle.bridge.ObjectWrapper;
import internal.LocationCallbackStub;

public final class LocationCallbackAdapter extends LocationCallbackStub
{
    public final GoogleMap.OnLocationChangeListener listener;

    public LocationCallbackAdapter(final GoogleMap googleMap, final GoogleMap.OnLocationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLocationChanged(final IObjectWrapper objectWrapper) {
        final Location location = ObjectWrapper.unwrap(objectWrapper);
        this.listener.onLocationChange(location);
    }
}
