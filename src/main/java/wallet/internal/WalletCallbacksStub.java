/*
 * Binder stub that receives incoming callback transactions under a fixed descriptor. onTransact
 * lets Binder handle system codes first and checks the interface token on all other codes. It then
 * passes the call to dispatchTransaction.
 */
package wallet.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class WalletCallbacksStub extends Binder implements IInterface {
    public WalletCallbacksStub(String str) {
        attachInterface(this, "com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        // The stub is its own binder, so the local object is what gets sent to the remote side.
        return this;
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above LAST_CALL_TRANSACTION are system transactions handled by Binder
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // A system code that Binder does not claim falls through to dispatchTransaction
            // without an interface check.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException if the caller's token differs from this
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
