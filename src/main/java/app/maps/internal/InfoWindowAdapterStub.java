/*
 * Serving side of the info-window adapter. It decodes incoming transactions, calls the
 * getInfoWindow or getInfoContents that a subclass supplies, and writes the returned wrapper back
 * to the caller.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.maps.ipc.MarkerDelegate;
import app.maps.ipc.MarkerStub;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class InfoWindowAdapterStub extends RemoteStub implements InfoWindowAdapter {
   public InfoWindowAdapterStub() {
      super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Code 1 goes to getInfoWindow and code 2 to getInfoContents. Any other code returns false
      // and leaves the reply untouched.
      if (code != 1) {
         if (code != 2) {
            return false;
         } else {
            MarkerDelegate marker = MarkerStub.asInterface(data.readStrongBinder());
            // The marker binder is read first, and this check runs before the implementation is
            // called.
            ParcelUtil.enforceNoData(data);
            IObjectWrapper result = this.getInfoContents(marker);
            // The no-exception header is written before the result, because a reader takes the
            // exception status first and then the interface.
            reply.writeNoException();
            ParcelUtil.writeInterface(reply, result);
            return true;
         }
      } else {
         MarkerDelegate marker = MarkerStub.asInterface(data.readStrongBinder());
         ParcelUtil.enforceNoData(data);
         IObjectWrapper result = this.getInfoWindow(marker);
         reply.writeNoException();
         ParcelUtil.writeInterface(reply, result);
         return true;
      }
   }
}
