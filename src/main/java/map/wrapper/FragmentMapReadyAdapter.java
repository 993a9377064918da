/*
 * Delivers a ready map to an OnMapReadyCallback. Each time onMapReady fires, the service's
 * GoogleMapDelegate is wrapped in a new GoogleMap, and that wrapper is what the callback receives.
 * FragmentDelegate.getMapAsync creates this adapter.
 */
package map.wrapper;

import android.os.RemoteException;

import app.maps.internal.GoogleMapDelegate;
import app.maps.internal.OnMapReadyCallbackStub;

public final class FragmentMapReadyAdapter extends OnMapReadyCallbackStub
{
    public final OnMapReadyCallback listener;

    public FragmentMapReadyAdapter(final FragmentDelegate fragmentDelegate, final OnMapReadyCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onMapReady(final GoogleMapDelegate googleMapDelegate) throws RemoteException {
        final GoogleMap googleMap = new GoogleMap(googleMapDelegate);
        this.listener.onMapReady(googleMap);
    }
}
