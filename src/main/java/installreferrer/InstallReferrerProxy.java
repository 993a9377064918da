/*
 * Wraps a remote binder for the install referrer interface. newRequestParcel obtains a Parcel
 * stamped with the interface descriptor, the caller writes its arguments into it, and
 * transactAndRead sends the Parcel and hands back the reply. The caller then owns the reply and
 * must recycle it.
 */
package installreferrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public InstallReferrerProxy(IBinder remote) {
        binder = remote;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    public final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /* Sends the request with transaction code 1 and returns the reply; the request is always recycled. */
    public final Parcel transactAndRead(Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(1, request, reply, 0);
            // readException rethrows any exception that the remote side wrote into the reply; on a
            // RuntimeException the reply is recycled before the exception is rethrown.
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
