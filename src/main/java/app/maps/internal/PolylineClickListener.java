/*
 * Callback interface that delivers a clicked PolylineDelegate to a listener over binder.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.ipc.PolylineDelegate;

public interface PolylineClickListener extends IInterface {
   void onPolylineClick(PolylineDelegate polyline) throws RemoteException;
}
