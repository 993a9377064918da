/*
 * Receiving end of the move-canceled callback. Transaction 1 has no payload, so the request parcel
 * is neither read nor checked before onCameraMoveCanceled runs.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.RemoteStub;

public abstract class OnCameraMoveCanceledListenerStub extends RemoteStub implements OnCameraMoveCanceledListener {
    public OnCameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                onCameraMoveCanceled();
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
