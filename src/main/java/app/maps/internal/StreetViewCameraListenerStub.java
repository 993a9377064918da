/*
 * Serving side of the Street View camera listener. Unlike the binder-based stubs, transaction 1
 * decodes a StreetViewPanoramaCamera value with its CREATOR and passes it to
 * onStreetViewPanoramaCameraChange, then writes an empty success reply.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public abstract class StreetViewCameraListenerStub extends RemoteStub implements OnStreetViewPanoramaCameraChangeListener {
   public StreetViewCameraListenerStub() {
      super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only code 1 is handled; any other code returns false without the camera being read or the
      // reply being written.
      if (code != 1) {
         return false;
      } else {
         StreetViewPanoramaCamera camera = (StreetViewPanoramaCamera)ParcelUtil.readParcelable(data, StreetViewPanoramaCamera.CREATOR);
         ParcelUtil.enforceNoData(data);
         this.onStreetViewPanoramaCameraChange(camera);
         reply.writeNoException();
         return true;
      }
   }
}
