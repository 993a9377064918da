/*
 * Receiving end of the map-loaded callback. Transaction 1 carries no payload, so
 * dispatchTransaction calls onMapLoaded and writes only the no-exception header.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.RemoteStub;

public abstract class OnMapLoadedCallbackStub extends RemoteStub implements OnMapLoadedCallback {
    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                onMapLoaded();
                reply.writeNoException();
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
