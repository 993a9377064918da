/*
 * Unpacks marker-drag events that arrive over Binder. Each of the three codes reads one strong
 * binder, turns it into a FareDto through MarkerStub.asInterface, checks the data parcel and calls
 * the matching drag method. After any of them, a shared no-exception reply is written.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.FareDto;
import app.maps.ipc.MarkerStub;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class OnMarkerDragListenerStub extends RemoteStub implements OnMarkerDragListener {
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Unknown codes return here, before the reply is written.
            default:
                return false;
            case 1: {
                FareDto marker = MarkerStub.asInterface(data.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(data);
                onMarkerDragStart(marker);
                break;
            }
            // Code 2 is the drag end and code 3 the ongoing drag, which is the reverse of the
            // order in which the interface declares those methods.
            case 2: {
                FareDto marker = MarkerStub.asInterface(data.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(data);
                onMarkerDragEnd(marker);
                break;
            }
            case 3: {
                FareDto marker = MarkerStub.asInterface(data.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(data);
                onMarkerDrag(marker);
                break;
            }
        }
        reply.writeNoException();
        return true;
    }
}
