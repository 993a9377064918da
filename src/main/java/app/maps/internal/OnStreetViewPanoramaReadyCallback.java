/*
 * Binder callback that hands a StreetViewPanoramaDelegate to onStreetViewPanoramaReady.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnStreetViewPanoramaReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate streetViewPanoramaDelegate) throws RemoteException;
}
