/*
 * Passes polygon clicks from the delegate layer to a GoogleMap.OnPolygonClickListener, wrapping
 * each PolygonDelegate in a CircleDelegateWrapper, the type GoogleMap.addPolygon returns.
 */
package map.wrapper;

import app.map.CircleDelegateWrapper;
import app.maps.internal.OnPolygonClickListenerStub;
import app.maps.ipc.PolygonDelegate;

public final class PolygonClickStub extends OnPolygonClickListenerStub {
    public final GoogleMap.OnPolygonClickListener listener;

    public PolygonClickStub(GoogleMap googleMap, GoogleMap.OnPolygonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPolygonClick(PolygonDelegate polygonDelegate) {
        // Each click gets a new wrapper, and nothing is stored between calls.
        CircleDelegateWrapper polygon = new CircleDelegateWrapper(polygonDelegate);
        this.listener.onPolygonClick(polygon);
    }
}
