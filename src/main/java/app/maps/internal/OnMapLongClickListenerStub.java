/*
 * Receiving end of the long-click callback. Transaction 1 carries one LatLng, which is read,
 * checked and passed to onMapLongClick.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class OnMapLongClickListenerStub extends RemoteStub implements OnMapLongClickListener {
    public OnMapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                // LatLng.CREATOR rebuilds the point from the request. The parcel check that
                // follows runs only after this single expected argument has been consumed.
                LatLng point = (LatLng) ParcelUtil.readParcelable(data, LatLng.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                onMapLongClick(point);
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
