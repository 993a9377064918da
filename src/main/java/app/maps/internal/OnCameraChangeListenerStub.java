/*
 * Receiving end of the camera-change callback. dispatchTransaction decodes transaction 1 into a
 * CameraPosition and passes it to the subclass's onCameraChange.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class OnCameraChangeListenerStub extends RemoteStub implements OnCameraChangeListener {
    public OnCameraChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                // CameraPosition.CREATOR rebuilds the position from the request parcel, so fields
                // are read in the order the sender wrote them.
                CameraPosition position = (CameraPosition) ParcelUtil.readParcelable(data, CameraPosition.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                onCameraChange(position);
                // The no-exception header is written only after the listener returns, so the
                // caller's reply reflects a completed callback.
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false and is not handled here.
                return false;
        }
    }
}
