/*
 * Callback interface that returns a wrapped object for a marker, with separate methods for the
 * whole info window and for its contents.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.maps.ipc.MarkerDelegate;

public interface InfoWindowAdapter extends IInterface {
   IObjectWrapper getInfoWindow(MarkerDelegate marker) throws RemoteException;

   IObjectWrapper getInfoContents(MarkerDelegate marker) throws RemoteException;
}
