/*
 * Forwards long presses on the map from the service stub to a GoogleMap.MapLongClickListener,
 * passing the pressed LatLng through unchanged.
 */
package map.wrapper;

import com.google.android.gms.maps.model.LatLng;

import app.maps.internal.OnMapLongClickListenerStub;

public final class MapClickAdapter extends OnMapLongClickListenerStub
{
    public final GoogleMap.MapLongClickListener listener;

    public MapClickAdapter(final GoogleMap googleMap, final GoogleMap.MapLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMapLongClick(final LatLng latLng) {
        this.listener.onMapLongClick(latLng);
    }
}
