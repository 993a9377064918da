/*
 * Client-side stub for the factory calls. Each method starts from a request parcel that already
 * carries the interface token, appends its one argument, and sends a fixed transaction code
 * through transactWithReply. It then decodes the reply with ObjectWrapperUtil.fromParcel. The
 * receiver picks the call by code alone, so these numbers must stay in step with the dispatching
 * side: 1 fromResource, 2 fromAssetPath, 3 fromFile, 4 getDefaultIcon, 5 defaultMarker, 6
 * fromBitmap, 7 fromResourceName, 8 fromUri.
 */
package app.maps.ipc;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.MapRouteQueries;
import app.signin.ObjectWrapperUtil;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements BitmapDescriptorFactoryDelegate {
   /**
    * The descriptor passed up must equal the one the stub attaches, or the receiver's
    * enforceInterface check rejects every call.
    */
   public BitmapDescriptorFactoryProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
   }

   @Override
   public final IObjectWrapper defaultMarker(float hue) throws RemoteException {
      Parcel request = newRequestParcel();
      // The float follows the token and is the whole payload, so the receiver must read exactly
      // one float.
      request.writeFloat(hue);
      Parcel reply = transactWithReply(5, request);
      IObjectWrapper wrapper = ObjectWrapperUtil.fromParcel(reply);
      return wrapper;
   }

   @Override
   public final IObjectWrapper fromAssetPath(String assetName) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeString(assetName);
      Parcel reply = transactWithReply(2, request);
      IObjectWrapper wrapper = ObjectWrapperUtil.fromParcel(reply);
      return wrapper;
   }

   @Override
   public final IObjectWrapper fromBitmap(Bitmap image) throws RemoteException {
      Parcel request = newRequestParcel();
      // The Bitmap is encoded by ParcelUtil.writeParcelable, and the receiving side must read it
      // back in the same format.
      ParcelUtil.writeParcelable(request, image);
      Parcel reply = transactWithReply(6, request);
      IObjectWrapper wrapper = ObjectWrapperUtil.fromParcel(reply);
      return wrapper;
   }

   @Override
   public final IObjectWrapper fromFile(String path) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeString(path);
      Parcel reply = transactWithReply(3, request);
      IObjectWrapper wrapper = ObjectWrapperUtil.fromParcel(reply);
      return wrapper;
   }

   @Override
   public final IObjectWrapper fromResource(int resourceId) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeInt(resourceId);
      Parcel reply = transactWithReply(1, request);
      IObjectWrapper wrapper = ObjectWrapperUtil.fromParcel(reply);
      return wrapper;
   }

   @Override
   public final IObjectWrapper fromResourceName(String resourceName) throws RemoteException {
      Parcel request = newRequestParcel();
      request.writeString(resourceName);
      Parcel reply = transactWithReply(7, request);
      IObjectWrapper wrapper = ObjectWrapperUtil.fromParcel(reply);
      return wrapper;
   }

   @Override
   public final IObjectWrapper fromUri(MapRouteQueries queries) throws RemoteException {
      Parcel request = newRequestParcel();
      ParcelUtil.writeParcelable(request, queries);
      Parcel reply = transactWithReply(8, request);
      IObjectWrapper wrapper = ObjectWrapperUtil.fromParcel(reply);
      return wrapper;
   }

   @Override
   public final IObjectWrapper getDefaultIcon() throws RemoteException {
      Parcel request = newRequestParcel();
      // No argument is written; the request holds only the interface token.
      Parcel reply = transactWithReply(4, request);
      IObjectWrapper wrapper = ObjectWrapperUtil.fromParcel(reply);
      return wrapper;
   }
}
