package app.maps.internal;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.LifecycleDelegate;
import app.mapmodel.StationDto;

/**
 * Raised when polyline is clicked/tapped.
 */
public interface OnPolylineClickListener extends LifecycleDelegate {
    /**
     * Called when a polyline is clicked.
     *
     * @param polyline the Polyline instance that was clicked
     */
    void onPolylineClick(@NonNull StationDto polyline);
}
