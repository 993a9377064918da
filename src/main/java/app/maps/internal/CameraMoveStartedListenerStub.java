/*
 * Receives the camera-move-started callback over Binder. Transaction code 1 carries one int
 * reason, which dispatchTransaction unpacks and passes to the subclass's onCameraMoveStarted
 * before it writes an empty no-exception reply.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class CameraMoveStartedListenerStub extends RemoteStub implements CameraMoveStartedListener {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            int reason = data.readInt();
            ParcelUtil.enforceNoDataAvail(data);
            onCameraMoveStarted(reason);
            reply.writeNoException();
            return true;
        }
        // Any other code returns false, so this class leaves it unhandled and never writes to
        // reply.
        return false;
    }
}
