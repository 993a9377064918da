/*
 * Calls the sign-in service over Binder. Each method writes the interface token and its arguments
 * into a Parcel in a fixed order. It then sends the Parcel through transactAndReadException with
 * its own transaction code: 7, 9 or 12.
 */
package signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import account.AccountAccessor;

import binder.ProxyBase;
import binder.ParcelHelper;

public final class SignInServiceProxy extends ProxyBase implements IInterface {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void setSignInMode(int i) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeInt(i);
        transactAndReadException(7, data);
    }

    public final void recordConsent(AccountAccessor accountAccessor, int i, boolean flag) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongBinder(data, accountAccessor);
        data.writeInt(i);
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(flag ? 1 : 0);
        transactAndReadException(9, data);
    }

    public final void signIn(SignInRequest signInRequest, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(data, signInRequest);
        // The argument order must match what the service reads: the request first, then the
        // callbacks binder.
        ParcelHelper.writeStrongBinder(data, signInCallbacks);
        transactAndReadException(12, data);
    }
}
