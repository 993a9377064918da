package app.maps.internal;

import androidx.annotation.NonNull;

import app.lifecycle.bridge.LifecycleDelegate;
import app.mapmodel.Cap;

/**
 * Raised when poi is clicked/tapped.
 */
public interface OnPoiClickListener extends LifecycleDelegate {
    /**
     * Called when a poi is clicked.
     *
     * @param poi the poi which was clicked
     */
    void onPoiClick(@NonNull Cap poi);
}
