/*
 * Relays the three phases of a marker drag (start, move and end) from the service stub to a
 * GoogleMap.MarkerDragListener, one listener method per phase. Each call wraps the IMarkerDelegate
 * in its own new MarkerDelegate, so the calls for a single drag hand the listener distinct
 * objects, and identity checks across phases will not match.
 */
package map.wrapper;

import internal.OnMarkerDragListenerStub;
import ipc.IMarkerDelegate;
import app.map.MarkerDelegate;

public final class MarkerDragAdapter extends OnMarkerDragListenerStub {
    public final GoogleMap.MarkerDragListener listener;

    public MarkerDragAdapter(final GoogleMap googleMap, final GoogleMap.MarkerDragListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMarkerDragStart(IMarkerDelegate iMarkerDelegate) {
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        this.listener.onMarkerDragStart(markerDelegate);
    }

    @Override
    public final void onMarkerDrag(IMarkerDelegate iMarkerDelegate) {
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        this.listener.onMarkerDrag(markerDelegate);
    }

    @Override
    public final void onMarkerDragEnd(IMarkerDelegate iMarkerDelegate) {
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        this.listener.onMarkerDragEnd(markerDelegate);
    }

}
