/*
 * Plays the same role as FragmentMapReadyAdapter for a MapViewDelegate owner: each onMapReady
 * wraps the incoming GoogleMapDelegate in a new GoogleMap and passes it to the OnMapReadyCallback.
 */
package map.wrapper;

import android.os.RemoteException;

import app.maps.internal.GoogleMapDelegate;
import app.maps.internal.OnMapReadyCallbackStub;

public final class MapReadyAdapter extends OnMapReadyCallbackStub
{
    public final OnMapReadyCallback listener;

    public MapReadyAdapter(final MapViewDelegate mapViewDelegate, final OnMapReadyCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onMapReady(final GoogleMapDelegate googleMapDelegate) throws RemoteException {
        final GoogleMap googleMap = new GoogleMap(googleMapDelegate);
        this.listener.onMapReady(googleMap);
    }
}
