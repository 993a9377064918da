/*
 * Bridges marker clicks from the service-side stub to a GoogleMap.MarkerClickListener. Each
 * incoming IMarkerDelegate is wrapped in a new MarkerDelegate, and the listener's boolean answer
 * is returned unchanged.
 */
package map.wrapper;

import app.maps.internal.OnMarkerClickListenerStub;
import ipc.IMarkerDelegate;
import app.map.MarkerDelegate;

public final class BooleanEventAdapter extends OnMarkerClickListenerStub
{
    public final GoogleMap.MarkerClickListener listener;

    public BooleanEventAdapter(final GoogleMap googleMap, final GoogleMap.MarkerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMarkerClick(final IMarkerDelegate iMarkerDelegate) {
        final MarkerDelegate markerDelegate = new MarkerDelegate(iMarkerDelegate);
        return this.listener.onMarkerClick(markerDelegate);
    }
}
