/*
 * Forwards a generic marker event from the service stub to a GoogleMap.MarkerEventListener, after
 * wrapping the IMarkerDelegate in a new MarkerDelegate that the listener's onMarkerEvent then
 * receives.
 */
package map.wrapper;

import internal.MarkerEventListenerStub;
import ipc.IMarkerDelegate;
import app.map.MarkerDelegate;

public final class MarkerEventAdapter extends MarkerEventListenerStub
{
    public final GoogleMap.MarkerEventListener listener;

    public MarkerEventAdapter(final GoogleMap googleMap, final GoogleMap.MarkerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMarkerEvent(final IMarkerDelegate iMarkerDelegate) {
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        this.listener.onMarkerEvent(markerDelegate);
    }
}
