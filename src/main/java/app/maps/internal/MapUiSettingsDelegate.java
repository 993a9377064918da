package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote UI settings for a map. Every getter and setter is its own remote call and may throw
 * RemoteException.
 */
public interface MapUiSettingsDelegate extends IInterface {
    /**
     * Sets whether compass is enabled.
     */
    void setCompassEnabled(boolean enabled) throws RemoteException;

    /**
     * Returns if the compass is enabled.
     */
    boolean isCompassEnabled() throws RemoteException;


    /**
     * Returns whether rotate gestures are enabled.
     */
    boolean isRotateGesturesEnabled() throws RemoteException;

    /**
     * Sets whether rotate gestures should be enabled.
     */
    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * Sets whether scroll gestures should be enabled. It is paired with isScrollGesturesEnabled.
     */
    void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * Returns whether scroll gestures are enabled.
     */
    boolean isScrollGesturesEnabled() throws RemoteException;

    /**
     * Returns whether tilt gestures are enabled.
     */
    boolean isTiltGesturesEnabled() throws RemoteException;

    /**
     * Sets whether tilt gestures should be enabled.
     */
    void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * Sets whether zoom controls are enabled.
     */
    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

    /**
     * Returns whether zoom controls are enabled.
     */
    boolean isZoomControlsEnabled() throws RemoteException;

    /**
     * Sets whether zoom gestures are enabled.
     */
    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * Sets whether my location button is enabled.
     */
    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    /**
     * Sets whether indoor level button is enabled.
     */
    void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;

    /**
     * Sets whether map toolbar is enabled.
     */
    void setMapToolbarEnabled(boolean enabled) throws RemoteException;

    /**
     * Sets whether all gestures are enabled.
     */
    void setAllGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * Returns whether zoom gestures are enabled.
     */
    boolean isZoomGesturesEnabled() throws RemoteException;

    /**
     * Returns whether my location button is enabled.
     */
    boolean isMyLocationButtonEnabled() throws RemoteException;

    /**
     * Returns whether indoor level picker is enabled.
     */
    boolean isIndoorLevelPickerEnabled() throws RemoteException;

    /**
     * Returns whether map toolbar is enabled.
     */
    boolean isMapToolbarEnabled() throws RemoteException;

    /**
     * Returns whether all gestures enabled.
     */
    boolean isAllGesturesEnabled() throws RemoteException;

    /**
     * Sets whether lite mode is enabled.
     */
    void setLiteMode(boolean enabled) throws RemoteException;
}
