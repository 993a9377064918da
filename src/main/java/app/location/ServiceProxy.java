/*
 * Client-side binder proxy helper: obtainRequestParcel starts a request Parcel with the interface
 * token, and transact or transactAndRead send it as a blocking call and rethrow any exception the
 * remote side wrote into the reply. Both send methods recycle the request parcel when they finish,
 * so callers must not touch it afterwards.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {
    public final String descriptor;
    public final IBinder binder;

    public ServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Used for calls with no return data: both parcels are recycled even when readException
     * throws.
     */
    public final void transact(int code, Parcel request) throws android.os.RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that waits for the reply.
            this.binder.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * On success the caller owns the returned reply, must read the result from it and then recycle
     * it; when a RuntimeException is thrown it is recycled here before rethrowing.
     */
    public final Parcel transactAndRead(int code, Parcel request) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, request, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }
}
