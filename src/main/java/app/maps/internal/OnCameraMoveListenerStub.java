/*
 * Receiving end registered under the camera-move listener descriptor. Transaction 1 carries no
 * arguments and is forwarded to onStreetViewReady, the method of the StreetViewReadyDelegate
 * interface this class implements.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.RemoteStub;

public abstract class OnCameraMoveListenerStub extends RemoteStub implements StreetViewReadyDelegate {
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                onStreetViewReady();
                // The reply gets only the no-exception header, since the callback returns nothing.
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
