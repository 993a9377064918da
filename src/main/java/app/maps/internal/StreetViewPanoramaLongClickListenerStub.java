/*
 * Receiving end of the panorama long-click callback. Transaction 1 carries one a_2 value, which
 * dispatchTransaction reads, checks and passes to onStreetViewPanoramaLongClick before writing the
 * no-exception reply.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

import com.google.android.gms.maps.model.a_2;

public abstract class StreetViewPanoramaLongClickListenerStub extends RemoteStub implements OnStreetViewPanoramaLongClickListener {
    public StreetViewPanoramaLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                // a_2.CREATOR rebuilds the value from the request. It is read first because the
                // following check runs after the argument is consumed.
                a_2 orientation = (a_2) ParcelUtil.readParcelable(data, a_2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                onStreetViewPanoramaLongClick(orientation);
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
