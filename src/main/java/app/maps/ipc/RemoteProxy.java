/*
 * Shared client plumbing for Binder proxies. It holds the remote binder and the interface
 * descriptor, builds request parcels stamped with that descriptor, and sends synchronous
 * transactions.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public RemoteProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public final Parcel newRequestParcel() {
      Parcel parcel = Parcel.obtain();
      // The token goes first so the receiver's enforceInterface can check it before reading any
      // arguments.
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   // The caller owns the returned reply and must recycle it
   public final Parcel transactWithReply(int code, Parcel request) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         // Flags 0 makes the call synchronous, and readException rethrows an exception that the
         // remote side wrote into the reply.
         this.binder.transact(code, request, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         // The request is always recycled here, so callers must not touch it after sending.
         request.recycle();
      }

      return reply;
   }

   public final void transactVoid(int code, Parcel request) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, request, reply, 0);
         reply.readException();
      } finally {
         request.recycle();
         reply.recycle();
      }

   }
}
