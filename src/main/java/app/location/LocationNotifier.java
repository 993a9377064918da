/*
 * Notifier that carries one Location and, when the ListenerHolder delivers it, passes that
 * location to the listener's onLocationChanged. If delivery fails, onNotifyListenerFailed does
 * nothing.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationNotifier implements ListenerHolder.Notifier {
    public final Location location;

    public LocationNotifier(LocationCallbackDispatcher holder, Location location) {
        this.location = location;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationListener) listener).onLocationChanged(this.location);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
