/*
 * Wraps a MapUiSettingsDelegate so UI settings can be read and changed without checked exceptions.
 * Each public method makes a single delegate call, given per method below, and rethrows
 * RemoteException as MapRuntimeException. Getters return the delegate's boolean unchanged, and
 * setters pass their argument on unchanged.
 */
package map.wrapper;

import android.os.RemoteException;

import app.maps.internal.MapUiSettingsDelegate;
import app.map.MapRuntimeException;

public final class UiSettingsDelegate
{
    public final MapUiSettingsDelegate delegate;

    public UiSettingsDelegate(final MapUiSettingsDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the delegate's zoom-controls flag.
     */
    public boolean isZoomControlsEnabled() {
        try {
            return this.delegate.isZoomControlsEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's rotate-gestures flag.
     */
    public boolean isCompassEnabled() {
        try {
            return this.delegate.isRotateGesturesEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's tilt-gestures flag.
     */
    public boolean isMyLocationButtonEnabled() {
        try {
            return this.delegate.isTiltGesturesEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's all-gestures flag.
     */
    public boolean isScrollGesturesEnabled() {
        try {
            return this.delegate.isAllGesturesEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's map-toolbar flag.
     */
    public boolean isZoomGesturesEnabled() {
        try {
            return this.delegate.isMapToolbarEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's indoor-level-picker flag.
     */
    public boolean isTiltGesturesEnabled() {
        try {
            return this.delegate.isIndoorLevelPickerEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's zoom-gestures flag.
     */
    public boolean isRotateGesturesEnabled() {
        try {
            return this.delegate.isZoomGesturesEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's compass flag.
     */
    public boolean isIndoorLevelPickerEnabledBody() {
        try {
            return this.delegate.isCompassEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's my-location-button flag.
     */
    public boolean isMapToolbarEnabled() {
        try {
            return this.delegate.isMyLocationButtonEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Returns the delegate's scroll-gestures flag.
     */
    public boolean isIndoorLevelPickerEnabled() {
        try {
            return this.delegate.isScrollGesturesEnabled();
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setZoomControlsEnabled.
     */
    public void setZoomControlsEnabled(final boolean zoomControlsEnabled) {
        try {
            this.delegate.setZoomControlsEnabled(zoomControlsEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setZoomGesturesEnabled.
     */
    public void setCompassEnabled(final boolean zoomGesturesEnabled) {
        try {
            this.delegate.setZoomGesturesEnabled(zoomGesturesEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setLiteMode.
     */
    public void setMyLocationButtonEnabled(final boolean liteMode) {
        try {
            this.delegate.setLiteMode(liteMode);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setRotateGesturesEnabled.
     */
    public void setScrollGesturesEnabled(final boolean rotateGesturesEnabled) {
        try {
            this.delegate.setRotateGesturesEnabled(rotateGesturesEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setAllGesturesEnabled.
     */
    public void setZoomGesturesEnabled(final boolean allGesturesEnabled) {
        try {
            this.delegate.setAllGesturesEnabled(allGesturesEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setScrollGesturesEnabled.
     */
    public void setTiltGesturesEnabled(final boolean scrollGesturesEnabled) {
        try {
            this.delegate.setScrollGesturesEnabled(scrollGesturesEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setTiltGesturesEnabled.
     */
    public void setRotateGesturesEnabled(final boolean tiltGesturesEnabled) {
        try {
            this.delegate.setTiltGesturesEnabled(tiltGesturesEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setIndoorLevelPickerEnabled.
     */
    public void setScrollGesturesEnabledDuringRotateOrZoom(final boolean indoorLevelPickerEnabled) {
        try {
            this.delegate.setIndoorLevelPickerEnabled(indoorLevelPickerEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setMyLocationButtonEnabled.
     */
    public void setIndoorLevelPickerEnabled(final boolean myLocationButtonEnabled) {
        try {
            this.delegate.setMyLocationButtonEnabled(myLocationButtonEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setCompassEnabled.
     */
    public void setMapToolbarEnabled(final boolean compassEnabled) {
        try {
            this.delegate.setCompassEnabled(compassEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }

    /**
     * Passes the value to the delegate's setMapToolbarEnabled.
     */
    public void setAllGesturesEnabled(final boolean mapToolbarEnabled) {
        try {
            this.delegate.setMapToolbarEnabled(mapToolbarEnabled);
        }
        catch (RemoteException runtimeRemoteException) {
            throw new MapRuntimeException(runtimeRemoteException);
        }
    }
}
