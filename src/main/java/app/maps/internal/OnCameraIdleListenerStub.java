/*
 * Receiving end of the idle callback. Transaction 1 carries no arguments, so dispatchTransaction
 * reads nothing from the request and calls onCameraIdle directly.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.RemoteStub;

public abstract class OnCameraIdleListenerStub extends RemoteStub implements OnCameraIdleListener {
    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                onCameraIdle();
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
