/*
 * Base Binder for callback stubs: it registers itself as the local interface for a descriptor,
 * checks the interface token on app-level calls, and hands every transaction to
 * dispatchTransaction, which subclasses override to decode their codes.
 */
package app.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    private static final int LAST_TRANSACTION_ID = IBinder.LAST_CALL_TRANSACTION;

    public BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // Stubs override this to handle their own transaction codes
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are framework ones handled by Binder first and fall
        // through only if unhandled; lower codes must carry this descriptor's token, or
        // enforceInterface throws SecurityException.
        if (code > LAST_TRANSACTION_ID) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(code, data, reply, flags);
    }
}
