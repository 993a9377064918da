/*
 * Receiving end of the panorama-click callback. Transaction 1 carries one a_2 value, which
 * dispatchTransaction reads with a_2.CREATOR and passes to onStreetViewPanoramaClick.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

import com.google.android.gms.maps.model.a_2;

public abstract class StreetViewPanoramaClickListenerStub extends RemoteStub implements OnStreetViewPanoramaClickListener {
    public StreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                a_2 orientation = (a_2) ParcelUtil.readParcelable(data, a_2.CREATOR);
                // The check runs after the single argument is read and before the listener, so the
                // listener sees only fully decoded input.
                ParcelUtil.checkNoDataAvail(data);
                onStreetViewPanoramaClick(orientation);
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
