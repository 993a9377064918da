/*
 * Receiving-side base for Binder interfaces. Attaching itself under the descriptor lets
 * queryLocalInterface return this object in-process. onTransact checks the token before handing
 * user-range calls to dispatchTransaction.
 */
package app.maps.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
   public RemoteStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      throw null;
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above the user range are system transactions handled by Binder itself
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // This throws SecurityException when the request's token doesn't match this descriptor,
         // so a mismatched proxy never reaches dispatch.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.dispatchTransaction(code, data, reply, flags);
   }
}
