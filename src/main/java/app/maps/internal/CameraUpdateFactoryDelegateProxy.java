/*
 * Client-side Binder proxy that builds camera updates remotely. Each method packs its arguments
 * into a fresh request parcel in a fixed order and sends it under its own transaction code. The
 * reply is turned into an IObjectWrapper through ObjectWrapperUtil.readWrapper. No method keeps
 * state of its own, and what the returned wrapper holds is decided on the remote side. Codes run
 * from 1 (zoomOut) to 11 (newLatLngBoundsWithSize) but not in the order the methods appear, so a
 * new method needs the code the remote expects, not simply the next free one.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;
import app.maps.ipc.ParcelUtil;
import app.maps.ipc.RemoteProxy;
import app.signin.ObjectWrapperUtil;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactoryDelegateProxy extends RemoteProxy
        implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder
                                                                  remote) {
        super(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final IObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY)
            throws RemoteException {
        // Arguments must be written in the order the remote reads them: amount first, then the
        // focus x and y ints. Swapping the two ints would move the focus point.
        Parcel request = newRequestParcel();
        request.writeFloat(amount);
        request.writeInt(focusX);
        request.writeInt(focusY);
        return ObjectWrapperUtil.readWrapper(transactWithReply(6, request));
    }

    @Override
    public final IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding)
            throws RemoteException {
        Parcel request = newRequestParcel();
        // The bounds go first as a parcelable, followed by width, height and padding as three
        // ints. Code 11 differs from newLatLngBounds on code 10 only by the added width and
        // height.
        ParcelUtil.writeParcelable(request, bounds);
        request.writeInt(width);
        request.writeInt(height);
        request.writeInt(padding);
        return ObjectWrapperUtil.readWrapper(transactWithReply(11, request));
    }

    @Override
    public final IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, latLng);
        return ObjectWrapperUtil.readWrapper(transactWithReply(8, request));
    }

    @Override
    public final IObjectWrapper newLatLngBounds(LatLngBounds
                                                                   bounds, int padding)
            throws RemoteException {
        Parcel request = newRequestParcel();
        // Same bounds encoding as code 11, but only the padding int follows it.
        ParcelUtil.writeParcelable(request, bounds);
        request.writeInt(padding);
        return ObjectWrapperUtil.readWrapper(transactWithReply(10, request));
    }

    @Override
    public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws
            RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, cameraPosition);
        return ObjectWrapperUtil.readWrapper(transactWithReply(7, request));
    }

    @Override
    public final IObjectWrapper zoomTo(float zoom) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeFloat(zoom);
        return ObjectWrapperUtil.readWrapper(transactWithReply(4, request));
    }

    @Override
    public final IObjectWrapper zoomBy(float amount) throws RemoteException {
        Parcel request = newRequestParcel();
        request.writeFloat(amount);
        return ObjectWrapperUtil.readWrapper(transactWithReply(5, request));
    }

    @Override
    public final IObjectWrapper zoomIn() throws RemoteException {
        // zoomIn and zoomOut send an empty request; the transaction code alone, 2 or 1, selects
        // the step.
        return ObjectWrapperUtil.readWrapper(transactWithReply(2, newRequestParcel()));
    }

    @Override
    public final IObjectWrapper newLatLngZoom(LatLng latLng, float zoom)
            throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeParcelable(request, latLng);
        // The zoom float follows the LatLng, so the payload for code 9 is the payload for code 8
        // plus one float.
        request.writeFloat(zoom);
        return ObjectWrapperUtil.readWrapper(transactWithReply(9, request));
    }

    @Override
    public final IObjectWrapper scrollBy(float xPixel, float yPixel) throws
            RemoteException {
        Parcel request = newRequestParcel();
        // Pixel offsets are written x then y; reversing them would scroll along the other axis.
        request.writeFloat(xPixel);
        request.writeFloat(yPixel);
        return ObjectWrapperUtil.readWrapper(transactWithReply(3, request));
    }

    @Override
    public final IObjectWrapper zoomOut() throws RemoteException {
        return ObjectWrapperUtil.readWrapper(transactWithReply(1, newRequestParcel()));
    }
}
