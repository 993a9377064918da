/*
 * Lists the factory calls that each return an IObjectWrapper handle, built from a hue, asset name,
 * Bitmap, file path, resource id or name, a MapRouteQueries value, or no argument at all. Each
 * call may throw RemoteException when the Binder transaction fails.
 */
package app.maps.ipc;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.MapRouteQueries;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
   IObjectWrapper defaultMarker(float hue) throws RemoteException;

   IObjectWrapper fromAssetPath(String assetName) throws RemoteException;

   IObjectWrapper fromBitmap(Bitmap image) throws RemoteException;

   IObjectWrapper fromFile(String path) throws RemoteException;

   IObjectWrapper fromResource(int resourceId) throws RemoteException;

   IObjectWrapper fromResourceName(String resourceName) throws RemoteException;

   IObjectWrapper fromUri(MapRouteQueries uriWrapper) throws RemoteException;

   IObjectWrapper getDefaultIcon() throws RemoteException;
}
