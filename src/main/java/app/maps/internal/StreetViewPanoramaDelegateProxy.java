/*
 * Client-side Binder proxy that drives a street-view panorama held in another process. Setters
 * write their arguments in order and send them with transactVoid. Getters send an empty request
 * with transactWithReply, read one value from the reply and recycle it. Listener setters send
 * their listener as a binder interface so the remote side can call back. Each method owns a fixed
 * code from 1 to 22: 1 to 4 set flags, 5 to 8 read them, 9 to 14 handle camera and position, 15 to
 * 17 and 20 register listeners, and 18, 19, 21 and 22 cover the screen, image and source calls.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.StreetViewPanoramaLocation;
import app.map.StreetViewSource;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteProxy;
import app.signin.ObjectWrapperUtil;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public final class StreetViewPanoramaDelegateProxy extends RemoteProxy implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    @Override
    public final StreetViewPanoramaCamera getStreetViewPanoramaCamera() throws RemoteException {
        Parcel reply = transactWithReply(10, newRequestParcel());
        // The camera must be read before recycle; after that the reply's contents can no longer be
        // relied on.
        StreetViewPanoramaCamera camera = ParcelUtil.readParcelable(reply, StreetViewPanoramaCamera.CREATOR);
        reply.recycle();
        return camera;
    }

    @Override
    public final void setOnStreetViewPanoramaCameraChangeListener(OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException {
        Parcel request = newRequestParcel();
        // The listener goes across as a binder interface so the remote side can call back into it.
        // Code 16 is the camera-change listener and code 15 the panorama-change one.
        ParcelUtil.writeInterface(request, listener);
        transactVoid(16, request);
    }

    @Override
    public final void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeInterface(request, listener);
        transactVoid(15, request);
    }

    @Override
    public final boolean isStreetNamesEnabled() throws RemoteException {
        Parcel reply = transactWithReply(7, newRequestParcel());
        // Flags travel as ints; the setters in this class write 1 for true and 0 for false.
        boolean enabled = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return enabled;
    }

    @Override
    public final StreetViewPanoramaOrientation getPanoramaInfoFromScreen(IObjectWrapper wrapper)
            throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeInterface(request, wrapper);
        // The screen point goes in as a wrapped object, and the reply holds a
        // StreetViewPanoramaOrientation parcelable.
        Parcel reply = transactWithReply(18, request);
        StreetViewPanoramaOrientation amountSign = ParcelUtil.readParcelable(reply, StreetViewPanoramaOrientation.CREATOR);
        reply.recycle();
        return amountSign;
    }

    @Override
    public final void setPanningGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel request = newRequestParcel();
        // True is sent as 1 and false as 0. This setter pairs with isPanningGesturesEnabled on
        // code 6.
        request.writeInt(enabled ? 1 : 0);
        transactVoid(1, request);
    }

    @Override
    public final void setPositionWithRadius(LatLng latLng, int radius) throws RemoteException {
        Parcel request = newRequestParcel();
        // The LatLng parcelable comes first and the radius int second. Code 13 adds the radius to
        // the payload of code 12, and code 22 adds a source after both.
        ParcelUtil.writeParcelable(request, latLng);
        request.writeInt(radius);
        transactVoid(13, request);
    }

    @Override
    public final StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException {
        Parcel reply = transactWithReply(14, newRequestParcel());
        StreetViewPanoramaLocation location = ParcelUtil.readParcelable(reply, StreetViewPanoramaLocation.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void animateTo(StreetViewPanoramaCamera camera, long duration) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, camera);
        // The duration is written as a long after the camera, so the remote must read a 64-bit
        // value at that position.
        request.writeLong(duration);
        transactVoid(9, request);
    }

    @Override
    public final void setOnStreetViewPanoramaClickListener(OnStreetViewPanoramaClickListener listener) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeInterface(request, listener);
        transactVoid(17, request);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeInt(enabled ? 1 : 0);
        // Pairs with isZoomGesturesEnabled on code 5.
        transactVoid(3, request);
    }

    @Override
    public final IObjectWrapper getPanoramaImage(StreetViewPanoramaOrientation amountSign) throws RemoteException {
        Parcel request = newRequestParcel();
        // The orientation is the same type that getPanoramaInfoFromScreen returns, so a result
        // from code 18 can be passed straight in here.
        ParcelUtil.writeParcelable(request, amountSign);
        return ObjectWrapperUtil.readWrapper(transactWithReply(19, request));
    }

    @Override
    public final void setPositionForPanorama(LatLng latLng, StreetViewSource source) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, latLng);
        // The source parcelable follows the LatLng with no radius between them, which is what sets
        // code 21 apart from code 22.
        ParcelUtil.writeParcelable(request, source);
        transactVoid(21, request);
    }

    @Override
    public final void setUserNavigationEnabled(boolean enabled) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeInt(enabled ? 1 : 0);
        // Pairs with isUserNavigationEnabled on code 8.
        transactVoid(2, request);
    }

    @Override
    public final void setOnStreetViewPanoramaLongClickListener(OnStreetViewPanoramaLongClickListener listener) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeInterface(request, listener);
        // Long clicks use code 20, outside the run of 15 to 17 that the other listener setters
        // use.
        transactVoid(20, request);
    }

    @Override
    public final boolean isZoomGesturesEnabled() throws RemoteException {
        Parcel reply = transactWithReply(5, newRequestParcel());
        boolean enabled = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return enabled;
    }

    @Override
    public final boolean isUserNavigationEnabled() throws RemoteException {
        Parcel reply = transactWithReply(8, newRequestParcel());
        boolean enabled = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return enabled;
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, latLng);
        transactVoid(12, request);
    }

    @Override
    public final void setStreetNamesEnabled(boolean enabled) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeInt(enabled ? 1 : 0);
        // Pairs with isStreetNamesEnabled on code 7.
        transactVoid(4, request);
    }

    @Override
    public final void setPanoramaId(String panoramaId) throws RemoteException {
        Parcel request = newRequestParcel();
        // The id goes out as a plain string; Parcel.writeString also encodes null, so no separate
        // presence flag is written.
        request.writeString(panoramaId);
        transactVoid(11, request);
    }

    @Override
    public final void setPositionWithRadiusAndSource(LatLng latLng, int radius, StreetViewSource source) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, latLng);
        request.writeInt(radius);
        // The order is LatLng, radius, then source, and it must match the order in which the
        // remote reads them.
        ParcelUtil.writeParcelable(request, source);
        transactVoid(22, request);
    }

    @Override
    public final boolean isPanningGesturesEnabled() throws RemoteException {
        Parcel reply = transactWithReply(6, newRequestParcel());
        boolean enabled = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return enabled;
    }
}
