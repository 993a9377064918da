/*
 * Adds getting and setting of a marker's info window view on top of the remote-backed marker; the
 * View crosses the delegate boundary through ObjectWrapper, and any RemoteException comes back as
 * MapRuntimeException.
 */
package app.map;

import android.os.RemoteException;
import android.view.View;

import app.annotation.Nullable2;
import app.lifecycle.bridge.ObjectWrapper;
import app.maps.ipc.IMarkerDelegate;

public class Marker extends MarkerDelegate {
    public Marker(IMarkerDelegate iMarkerDelegate) {
        super(iMarkerDelegate);
    }

    @Nullable2
    public View getInfoWindow() {
        try {
            return (View) ObjectWrapper.unwrap(this.delegate.getInfoWindow());
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * A view that already has a parent is rejected before any remote call; null passes the check.
     */
    public void setInfoWindow(@Nullable2 View view) {
        if (view != null && view.getParent() != null) {
            throw new IllegalArgumentException("View already has a parent, can not be used as Marker");
        }
        try {
            this.delegate.setInfoWindow(ObjectWrapper.wrap(view));
        } catch (RemoteException e) {
            throw new MapRuntimeException((Throwable) e);
        }
    }

    /**
     * The int argument is ignored, so this behaves like the one-argument constructor.
     */
    public Marker(IMarkerDelegate iMarkerDelegate, int i) {
        super(iMarkerDelegate);
    }
}
