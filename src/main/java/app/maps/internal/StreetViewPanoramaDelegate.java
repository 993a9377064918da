/*
 * Declares the remote surface of a Street View panorama. It converts between orientations and
 * wrapped screen points, reads the current camera and location, and toggles panning, zoom,
 * street-name and navigation settings. It also registers binder listeners for camera, change,
 * click and long-click events, positions the panorama and animates its camera. The setPosition
 * variants add a radius, a StreetViewSource, or both to the target LatLng.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.StreetViewPanoramaLocation;
import app.map.StreetViewSource;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import annotation.Nullable2;
import nullness.NonNullAnnotation;

public interface StreetViewPanoramaDelegate extends IInterface {

    /**
     * May return null, as its Nullable2 annotation marks, so callers must check the result before
     * unwrapping it.
     */
    @Nullable2
    IObjectWrapper getPanoramaImage(@NonNull StreetViewPanoramaOrientation p1) throws RemoteException;

    /**
     * Maps a wrapped screen point to a StreetViewPanoramaOrientation. It is the inverse direction of getPanoramaImage.
     */
    @NonNull
    StreetViewPanoramaOrientation getPanoramaInfoFromScreen(@NonNull IObjectWrapper iObjectWrapper) throws RemoteException;

    @NonNull
    StreetViewPanoramaCamera getStreetViewPanoramaCamera() throws RemoteException;

    @NonNull
    StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException;

    /**
     * Each is* getter pairs with the set*Enabled method of the same name further down.
     */
    boolean isPanningGesturesEnabled() throws RemoteException;

    boolean isStreetNamesEnabled() throws RemoteException;

    boolean isUserNavigationEnabled() throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;

    /**
     * The change, click and long-click listeners passed here are decoded on return by
     * StreetViewPanoramaChangeListenerStub, StreetViewPanoramaClickListenerStub and
     * StreetViewPanoramaLongClickListenerStub.
     */
    void setOnStreetViewPanoramaCameraChangeListener(@NonNullAnnotation OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(@NonNullAnnotation OnStreetViewPanoramaChangeListener listener) throws RemoteException;

    void setOnStreetViewPanoramaClickListener(@NonNullAnnotation OnStreetViewPanoramaClickListener listener) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(@NonNullAnnotation OnStreetViewPanoramaLongClickListener listener) throws RemoteException;

    void setPanningGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * Selects the panorama by its String id, as an alternative to the LatLng-based setPosition
     * methods.
     */
    void setPanoramaId(@NonNull String str) throws RemoteException;

    void setPosition(@NonNull LatLng position) throws RemoteException;

    void setStreetNamesEnabled(boolean enabled) throws RemoteException;

    void setUserNavigationEnabled(boolean enabled) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * The duration is a long passed as is. The unit and the handling of zero or negative values
     * are left to the implementing side.
     */
    void animateTo(@NonNull StreetViewPanoramaCamera streetViewPanoramaCamera, long duration) throws RemoteException;

    /**
     * setPosition, setPositionForPanorama, setPositionWithRadius and
     * setPositionWithRadiusAndSource all target a LatLng. They differ only in whether a radius int
     * and a StreetViewSource are also sent.
     */
    void setPositionForPanorama(@NonNull LatLng position, @NonNullAnnotation StreetViewSource streetViewSource) throws RemoteException;

    void setPositionWithRadius(@NonNull LatLng position, int radius) throws RemoteException;

    void setPositionWithRadiusAndSource(@NonNull LatLng position, int radius, @NonNullAnnotation StreetViewSource streetViewSource) throws RemoteException;
}
