/*
 * Binder callback that receives a StreetViewPanoramaLocation whenever onStreetViewPanoramaChange
 * is invoked.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.map.StreetViewPanoramaLocation;

public interface OnStreetViewPanoramaChangeListener extends IInterface {
    void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) throws RemoteException;
}
