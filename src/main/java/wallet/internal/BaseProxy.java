/*
 * Base class for client-side binder proxies that holds the remote IBinder and the interface
 * descriptor. A caller gets a request parcel from obtainRequestParcel, writes its arguments and
 * hands the parcel to transactForReply or transactOneway. Both of those recycle the request, so
 * the caller must not reuse it afterwards.
 */
package wallet.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BaseProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel obtainRequestParcel() {
        // Each call takes a fresh parcel, and the descriptor token is written first, before any
        // argument.
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    // The call goes out with the transaction code passed in.
    public final Parcel transactForReply(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, request, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so a reply is returned
            // only when the remote side reported no exception.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The reply is recycled here only because the caller never receives it on this path.
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    public final void transactOneway(int code, Parcel request) throws RemoteException {
        try {
            // With a null reply and FLAG_ONEWAY, the call returns without waiting for the remote
            // side.
            this.binder.transact(code, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }
}
