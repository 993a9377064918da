/*
 * Binder callback that hands a GoogleMapDelegate to OnMapReady.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapReadyCallback extends IInterface {
    void OnMapReady(GoogleMapDelegate ipc) throws RemoteException;
}
