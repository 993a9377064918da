/*
 * Callback interface that receives a MapCapabilities interface from the remote side.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.ipc.MapCapabilities;

public interface MapCapabilitiesListener extends IInterface {
   void onMapCapabilitiesChanged(MapCapabilities capabilities) throws RemoteException;
}
