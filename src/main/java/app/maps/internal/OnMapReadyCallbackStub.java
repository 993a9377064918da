/*
 * Receiving end of the map-ready callback. Transaction 1 carries one strong binder, which
 * dispatchTransaction turns into a GoogleMapDelegate before calling OnMapReady. The subclass
 * therefore always receives either null or a usable delegate, never a raw IBinder.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class OnMapReadyCallbackStub extends RemoteStub implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int what,
                                             Parcel data,
                                             Parcel reply,
                                             int flags
    ) throws RemoteException {
        switch (what) {
            case 1:
                // The binder is read before any other check so the parcel position is past the
                // only argument.
                IBinder binder = data.readStrongBinder();
                GoogleMapDelegate map;
                // A null binder is passed on as a null map rather than wrapped, so OnMapReady must
                // handle null.
                if (binder == null) {
                    map = null;
                } else {
                    // Use the local implementation when the binder lives in this process.
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    // If queryLocalInterface returns null or an object that is not a
                    // GoogleMapDelegate, the binder is wrapped in a GoogleMapProxy so calls go
                    // across the process boundary.
                    map = local instanceof GoogleMapDelegate ? (GoogleMapDelegate) local : new GoogleMapProxy(binder);
                }
                ParcelUtil.checkNoDataAvail(data);
                OnMapReady(map);
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
