/*
 * Wraps a remote delegate for a tile overlay, forwarding width, height, visibility, equality and
 * hashing to it and rethrowing each RemoteException as MapRuntimeException. getTiles turns the
 * delegate's list of binders into a new list of TileWrapper objects.
 */
package app.map;

import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;
import app.signin.Preconditions;

public final class TileOverlay {
    public final dm.x1_2 delegate;

    public TileOverlay(dm.x1_2 delegateValue) {
        // The shim instance is fetched only to be null-checked after the delegate is stored; it is
        // not kept in a field.
        ShimConstants shim = ShimConstants.INSTANCE;
        Preconditions.checkNotNull(delegateValue, "delegate");
        this.delegate = (dm.x1_2) delegateValue;
        Preconditions.checkNotNull(shim, "shim");
    }

    public int getWidth() {
        try {
            return delegate.zzd();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public int getHeight() {
        try {
            return delegate.zze();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @NonNull
    public List<TileWrapper> getTiles() {
        try {
            List binders = delegate.zzg();
            // Sized to the binder count; tiles keep the delegate's order, and each call builds a
            // fresh list.
            ArrayList<TileWrapper> tiles = new ArrayList<>(binders.size());
            // The raw list is cast to IBinder per element, so an element of another type would
            // throw ClassCastException here.
            for (IBinder binder : (List<IBinder>) binders) {
                dm.c_2 indoorDelegate = dm.b_2.c0(binder);
                tiles.add(new TileWrapper(indoorDelegate));
            }
            return tiles;
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    public boolean isVisible() {
        try {
            return delegate.zzi();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public boolean equals(@m10.h_2 Object other) {
        // instanceof is false for null, so equals(null) returns false without a remote call.
        if (!(other instanceof TileOverlay)) {
            return false;
        }
        try {
            return delegate.v5(((TileOverlay) other).delegate);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.zzf();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }
}
