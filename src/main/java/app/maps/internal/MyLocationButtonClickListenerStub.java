/*
 * Answers transaction code 1 by calling onMyLocationButtonClick. That method takes no arguments,
 * so nothing is read from data.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.RemoteStub;

public abstract class MyLocationButtonClickListenerStub extends RemoteStub implements MyLocationButtonClickDelegate {
    public MyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == 1) {
            int result = onMyLocationButtonClick() ? 1 : 0;
            // The no-exception header must come before the result int, because the caller reads
            // the exception status first. The boolean goes out as 1 or 0.
            reply.writeNoException();
            reply.writeInt(result);
        } else
            return false;
        return true;
    }
}
