/*
 * Receiving end of the panorama-change callback. Transaction 1 carries one
 * StreetViewPanoramaLocation, which dispatchTransaction reads, checks and passes to
 * onStreetViewPanoramaChange before writing the no-exception reply.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.map.StreetViewPanoramaLocation;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class StreetViewPanoramaChangeListenerStub extends RemoteStub implements OnStreetViewPanoramaChangeListener {
    public StreetViewPanoramaChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                // StreetViewPanoramaLocation.CREATOR rebuilds the location from the request. It
                // must be read before the parcel check, which expects every argument to be
                // consumed.
                StreetViewPanoramaLocation location = (StreetViewPanoramaLocation) ParcelUtil.readParcelable(data, StreetViewPanoramaLocation.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                onStreetViewPanoramaChange(location);
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
