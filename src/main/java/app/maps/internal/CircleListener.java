/*
 * Callback interface that delivers a PolygonDelegate to a listener over binder.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.maps.ipc.PolygonDelegate;

public interface CircleListener extends IInterface {
   void onCircleEvent(PolygonDelegate polygon) throws RemoteException;
}
