/*
 * Serving side of the capabilities listener. Transaction 1 carries a binder that
 * MapCapabilitiesStub.asInterface turns into MapCapabilities, which is then passed to the
 * subclass's onMapCapabilitiesChanged before an empty success reply is written. Other codes return
 * false.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.MapCapabilities;
import app.maps.ipc.MapCapabilitiesStub;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class MapCapabilitiesListenerStub extends RemoteStub implements MapCapabilitiesListener {
   public MapCapabilitiesListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMapCapabilitiesChangedListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         return false;
      } else {
         MapCapabilities capabilities = MapCapabilitiesStub.asInterface(data.readStrongBinder());
         ParcelUtil.enforceNoData(data);
         this.onMapCapabilitiesChanged(capabilities);
         reply.writeNoException();
         return true;
      }
   }
}
