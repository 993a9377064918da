/*
 * Receiving end of the panorama-ready callback. Transaction 1 carries one strong binder, which
 * dispatchTransaction turns into a StreetViewPanoramaDelegate before calling
 * onStreetViewPanoramaReady. The same pattern as OnMapReadyCallbackStub is used, with a different
 * descriptor and proxy class.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class OnStreetViewPanoramaReadyCallbackStub extends RemoteStub implements OnStreetViewPanoramaReadyCallback {
    public OnStreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                // The binder is the only argument, so it is read first and the parcel check
                // follows.
                IBinder binder = data.readStrongBinder();
                StreetViewPanoramaDelegate panorama;
                // A missing binder reaches the callback as null, not as a wrapped object.
                if (binder == null) {
                    panorama = null;
                } else {
                    // Use the local implementation when the binder lives in this process.
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                    // When no matching local object exists, including when queryLocalInterface
                    // returns null, a StreetViewPanoramaDelegateProxy wraps the binder for
                    // cross-process calls.
                    panorama = local instanceof StreetViewPanoramaDelegate ? (StreetViewPanoramaDelegate) local : new StreetViewPanoramaDelegateProxy(binder);
                }
                ParcelUtil.checkNoDataAvail(data);
                onStreetViewPanoramaReady(panorama);
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
