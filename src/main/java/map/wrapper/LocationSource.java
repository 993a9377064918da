/*
 * Contract for a location provider: activate supplies the listener that receives Location updates,
 * and deactivate takes no arguments.
 */
package map.wrapper;

import android.location.Location;

import androidx.annotation.NonNull;

public interface LocationSource {

    void activate(@NonNull OnLocationChangedListener listener);

    void deactivate();

    public interface OnLocationChangedListener {

        void onLocationChanged(@NonNull Location location);
    }
}
