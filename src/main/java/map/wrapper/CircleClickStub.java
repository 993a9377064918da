/*
 * Receives panorama-ready notifications from the delegate layer and passes them on to an
 * OnStreetViewPanoramaReadyCallback, first wrapping each StreetViewPanoramaDelegate in a
 * StreetViewPanorama.
 */
package map.wrapper;

import android.os.RemoteException;

import app.maps.internal.OnStreetViewPanoramaReadyCallbackStub;
import app.maps.internal.StreetViewPanoramaDelegate;

public final class CircleClickStub extends OnStreetViewPanoramaReadyCallbackStub {
    public final OnStreetViewPanoramaReadyCallback listener;

    public CircleClickStub(StreetViewPanoramaHost host, OnStreetViewPanoramaReadyCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onStreetViewPanoramaReady(StreetViewPanoramaDelegate panorama) throws RemoteException {
        // A new wrapper is built for each notification, and none is cached between calls.
        StreetViewPanorama streetViewPanorama = new StreetViewPanorama(panorama);
        this.listener.onStreetViewPanoramaReady(streetViewPanorama);
    }
}
