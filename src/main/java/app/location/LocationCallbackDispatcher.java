/*
 * Routes location events to whatever listener the shared HolderSource currently holds. Each
 * location or flush completion is wrapped in a notifier and posted through the current
 * ListenerHolder, which delivers it to the LocationListener on the holder's Looper.
 * registerListener swaps in a new holder and returns this, and releaseListener clears the current
 * holder.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationCallbackDispatcher extends LocationCallbackBase {
    public final HolderSource holder;

    public LocationCallbackDispatcher(HolderSource holder) {
        this.holder = holder;
    }

    public final HolderSource getListenerHolder() {
        return this.holder;
    }

    @Override
    public final void onLocationResult(Location location) {
        this.holder.getHolder().notifyListener(new LocationNotifier(this, location));
    }

    @Override
    public final void onFlushComplete() {
        this.holder.getHolder().notifyListener(new LocationFlushNotifier(this));
    }

    public final void releaseListener() {
        this.holder.getHolder().clear();
    }

    public final LocationCallbackDispatcher registerListener(ListenerHolder<LocationListener> holder) {
        this.holder.setHolder(holder);
        return this;
    }
}
