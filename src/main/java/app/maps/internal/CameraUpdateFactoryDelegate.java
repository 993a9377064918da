/*
 * Declares the remote factory for camera changes. Each method builds one kind of update: an
 * absolute position, a new target, fitting bounds, a scroll or a zoom. The update comes back as an
 * opaque IObjectWrapper, not a typed object, which is the parameter type that
 * GoogleMapDelegate.moveCamera, moveCameraInstant and animateCamera accept. Every method can throw
 * RemoteException because the factory may live in another process.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.IObjectWrapper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    IObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLngBounds(@NonNull LatLngBounds latLngBounds, int i) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLngBoundsWithSize(@NonNull LatLngBounds latLngBounds, int i, int i2, int i3) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float f) throws RemoteException;

    @NonNull
    IObjectWrapper scrollBy(float f, float f2) throws RemoteException;

    @NonNull
    IObjectWrapper zoomBy(float f) throws RemoteException;

    @NonNull
    IObjectWrapper zoomByWithFocus(float f, int i, int i2) throws RemoteException;

    /**
     * zoomIn and zoomOut take no arguments, so how far each step zooms is set entirely on the
     * implementing side.
     */
    @NonNull
    IObjectWrapper zoomIn() throws RemoteException;

    @NonNull
    IObjectWrapper zoomOut() throws RemoteException;

    @NonNull
    IObjectWrapper zoomTo(float f) throws RemoteException;
}
