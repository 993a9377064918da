/*
 * Notifier posted when a flush completes: when the ListenerHolder delivers it, it calls release on
 * the owning dispatcher's HolderSource and calls no method on the listener itself. A failed
 * delivery does nothing.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationFlushNotifier implements ListenerHolder.Notifier {
    public final LocationCallbackDispatcher owner;

    public LocationFlushNotifier(LocationCallbackDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void notifyListener(Object listener) {
        LocationListener locationListener = (LocationListener) listener;
        this.owner.holder.release();
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
