/*
 * Forwards info-window long-clicks from the service stub to a
 * GoogleMap.InfoWindowLongClickListener, wrapping each IMarkerDelegate in a new MarkerDelegate.
 * Nothing is returned, unlike the boolean marker-click path in BooleanEventAdapter.
 */
package map.wrapper;

import internal.InfoWindowLongClickListenerStub;
import ipc.IMarkerDelegate;
import app.map.MarkerDelegate;

public final class VoidEventAdapter extends InfoWindowLongClickListenerStub
{
    public final GoogleMap.InfoWindowLongClickListener listener;

    public VoidEventAdapter(final GoogleMap googleMap, final GoogleMap.InfoWindowLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(final IMarkerDelegate iMarkerDelegate) {
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        this.listener.onInfoWindowLongClick(markerDelegate);
    }
}
