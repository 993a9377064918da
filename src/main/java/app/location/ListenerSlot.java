/*
 * Synchronized holder for the current ListenerHolder of a LocationListener, shared by a dispatcher
 * and its notifiers. Replacing the holder first clears the old one so it stops reaching its
 * listener; passing the holder already stored does nothing. Reads and writes lock on this object,
 * so a swap and a read never overlap.
 */
package app.location;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class ListenerSlot implements HolderSource {
    @GuardedBy("this")
    public ListenerHolder<LocationListener> holder;

    public ListenerSlot(ListenerHolder<LocationListener> holder) {
        this.holder = holder;
    }

    @Override
    public synchronized final void setHolder(ListenerHolder<LocationListener> newHolder) {
        if (this.holder != newHolder) {
            this.holder.clear();
            this.holder = newHolder;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public synchronized final ListenerHolder<LocationListener> getHolder() {
        return this.holder;
    }
}
