/*
 * Serving side of a location source. Code 1 unwraps the listener binder and passes it to activate,
 * code 2 calls deactivate, and any other code returns false.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class LocationSourceStub extends RemoteStub implements LocationSource {
   public LocationSourceStub() {
      super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         if (code != 2) {
            return false;
         } else {
            // deactivate takes no arguments, so no data is read for code 2 before the reply header
            // is written.
            this.deactivate();
            reply.writeNoException();
            return true;
         }
      } else {
         IBinder binder = data.readStrongBinder();
         LocationChangeListener listener;
         // A null binder gives activate a null listener. A binder in this process is used
         // directly, and any other binder is wrapped in a LocationChangeListenerProxy so that
         // updates go back over IPC.
         if (binder == null) {
            listener = null;
         } else {
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
            if (iin instanceof LocationChangeListener) {
               listener = (LocationChangeListener)iin;
            } else {
               listener = new LocationChangeListenerProxy(binder);
            }
         }

         ParcelUtil.enforceNoData(data);
         this.activate(listener);
         reply.writeNoException();
         return true;
      }
   }
}
