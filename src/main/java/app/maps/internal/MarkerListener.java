/*
 * Callback interface that delivers a MarkerDelegate to a listener over binder.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.ipc.MarkerDelegate;

public interface MarkerListener extends IInterface {
   void onMarkerEvent(MarkerDelegate marker) throws RemoteException;
}
