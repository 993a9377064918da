/*
 * Turns incoming transaction code 1 into an onCircleClick call. The argument travels as a strong
 * binder and is turned back into a CircleDelegate through CircleDelegateStub.asInterface; the
 * reply carries only the no-exception marker.
 */
package app.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.CircleDelegate;
import app.maps.ipc.CircleDelegateStub;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteStub;

public abstract class CircleClickListenerStub extends RemoteStub implements CircleClickDelegate {
    public CircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            CircleDelegate circle = CircleDelegateStub.asInterface(data.readStrongBinder());
            ParcelUtil.enforceNoDataAvail(data);
            onCircleClick(circle);
            reply.writeNoException();
        } else
            return false;
        return true;
    }
}
