/*
 * Client-side MapCapabilities. Each query sends an empty request with transaction code 1 or 2,
 * reads one boolean from the reply, and then recycles the reply, because transactWithReply hands
 * ownership of it to the caller.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapCapabilitiesProxy extends RemoteProxy implements MapCapabilities {
   public MapCapabilitiesProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IMapCapabilitiesDelegate");
   }

   @Override
   public final boolean isIndoorEnabled() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(1, request);
      boolean flagResult = ParcelUtil.readBoolean(reply);
      // The recycle must come after the read, since a recycled parcel may be reused and its
      // contents lost.
      reply.recycle();
      return flagResult;
   }

   @Override
   public final boolean isTrafficEnabled() throws RemoteException {
      Parcel request = newRequestParcel();
      Parcel reply = transactWithReply(2, request);
      boolean flagResult = ParcelUtil.readBoolean(reply);
      reply.recycle();
      return flagResult;
   }
}
