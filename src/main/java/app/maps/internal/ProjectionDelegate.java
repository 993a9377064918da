/*
 * Converts between geographic coordinates and screen points. Screen points travel as
 * IObjectWrapper in both directions, while LatLng is used directly. fromLatLngToPoint takes an
 * explicit zoom level, and getVisibleRegion returns the current VisibleRegion.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.IObjectWrapper;
import app.map.VisibleRegion;

import com.google.android.gms.maps.model.LatLng;

public interface ProjectionDelegate extends IInterface {
    @NonNull
    LatLng fromScreenLocation(
            @NonNull IObjectWrapper location
    ) throws RemoteException;

    @NonNull
    IObjectWrapper fromLatLngToPoint(
            @NonNull LatLng location,
            float zoomLevel
    ) throws RemoteException;

    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;

    @NonNull
    IObjectWrapper toScreenLocation(
            @NonNull LatLng mapRect
    ) throws RemoteException;
}
