/*
 * Receiving end of the marker-click callback. Transaction 1 carries a marker binder, which
 * MarkerStub.asInterface turns into a FareDto. That value goes to onInfoWindowClick, and the
 * boolean result is sent back to the caller.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.FareDto;
import app.maps.ipc.MarkerStub;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class OnMarkerClickListenerStub extends RemoteStub implements MarkerInfoWindowClickDelegate {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 1:
                FareDto ipc = MarkerStub.asInterface(data.readStrongBinder());
                ParcelUtil.checkNoDataAvail(data);
                boolean result = onInfoWindowClick(ipc);
                reply.writeNoException();
                // The result follows the no-exception header because the caller reads the header
                // first. A true result is written as 1 and false as 0.
                reply.writeInt(result ? 1 : 0);
                return true;
            default:
                // Any other transaction code returns false.
                return false;
        }
    }
}
