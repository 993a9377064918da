/*
 * Serving side of the polyline click listener. Transaction 1 reads a binder, wraps it with
 * PolylineDelegateStub.asInterface and passes it to the subclass's onPolylineClick, then writes an
 * empty success reply. Other codes return false.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.PolylineDelegate;
import app.maps.ipc.PolylineDelegateStub;
import app.maps.ipc.RemoteStub;

public abstract class PolylineClickListenerStub extends RemoteStub implements PolylineClickListener {
   public PolylineClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         return false;
      } else {
         PolylineDelegate polyline = PolylineDelegateStub.asInterface(data.readStrongBinder());
         ParcelUtil.enforceNoData(data);
         this.onPolylineClick(polyline);
         reply.writeNoException();
         return true;
      }
   }
}
