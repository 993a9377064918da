/*
 * Turns info-window close events from the service stub into calls on a
 * GoogleMap.InfoWindowCloseListener, wrapping each IMarkerDelegate in a MarkerDelegate first.
 */
package map.wrapper;

import internal.InfoWindowCloseListenerStub;
import ipc.IMarkerDelegate;
import app.map.MarkerDelegate;

public final class EventAdapter extends InfoWindowCloseListenerStub
{
    public final GoogleMap.InfoWindowCloseListener listener;

    public EventAdapter(final GoogleMap googleMap, final GoogleMap.InfoWindowCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(final IMarkerDelegate iMarkerDelegate) {
        // A new wrapper is built for every event, so listeners cannot rely on object identity to
        // match events for the same marker.
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        this.listener.onInfoWindowClose(markerDelegate);
    }
}
