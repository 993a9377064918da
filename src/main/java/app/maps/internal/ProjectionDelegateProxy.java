/*
 * Client-side Binder proxy that converts between map coordinates and screen positions. Methods
 * that get an IObjectWrapper back pass the whole reply to ObjectWrapperUtil.readWrapper. Methods
 * that get a LatLng or a VisibleRegion read the parcelable themselves and then recycle the reply.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.VisibleRegion;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteProxy;
import app.signin.ObjectWrapperUtil;

import com.google.android.gms.maps.model.LatLng;

public final class ProjectionDelegateProxy extends RemoteProxy implements ProjectionDelegate {
    public ProjectionDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, latLng);
        return ObjectWrapperUtil.readWrapper(transactWithReply(2, request));
    }

    @Override
    public final IObjectWrapper fromLatLngToPoint(LatLng latLng, float expectAmount) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, latLng);
        // The float follows the LatLng, so the payload for code 4 is the payload for code 2 plus
        // this value.
        request.writeFloat(expectAmount);
        return ObjectWrapperUtil.readWrapper(transactWithReply(4, request));
    }

    @Override
    public final LatLng fromScreenLocation(IObjectWrapper wrapper) throws RemoteException {
        Parcel request = newRequestParcel();
        // The screen point goes in as a binder interface, not as a parcelable, so the caller must
        // supply it already wrapped as an IObjectWrapper.
        ParcelUtil.writeInterface(request, wrapper);
        Parcel reply = transactWithReply(1, request);
        // The value must be read before recycle; after recycle the parcel may already be reused.
        LatLng latLng = ParcelUtil.readParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        Parcel reply = transactWithReply(3, newRequestParcel());
        VisibleRegion region = ParcelUtil.readParcelable(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return region;
    }
}
