/*
 * Dispatches snapshot callbacks. Code 1 reads the Bitmap as a parcelable and calls
 * onSnapshotReady. Code 2 reads a strong binder, turns it back into a wrapper with
 * IObjectWrapper.Stub.asInterface and calls onSnapshotReadyBitmap.
 */
package app.maps.internal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class SnapshotReadyCallbackStub extends RemoteStub implements SnapshotReadyCallback {

    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code == 1) {
            Bitmap bitmap = ParcelUtil.readParcelable(data, Bitmap.CREATOR);
            ParcelUtil.enforceNoDataAvail(data);
            onSnapshotReady(bitmap);
        } else if (code == 2) {
            IObjectWrapper snapshot = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelUtil.enforceNoDataAvail(data);
            onSnapshotReadyBitmap(snapshot);
        } else
            return false;
        // Both handled codes share this reply. Unknown codes have already returned false without
        // writing to it.
        reply.writeNoException();
        return true;
    }
}
