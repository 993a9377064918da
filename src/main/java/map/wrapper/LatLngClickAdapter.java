/*
 * Passes map taps from the service stub straight to a GoogleMap.MapClickListener, handing the
 * LatLng over as received with no wrapping.
 */
package map.wrapper;

import com.google.android.gms.maps.model.LatLng;

import internal.OnMapClickListenerStub;

public final class LatLngClickAdapter extends OnMapClickListenerStub
{
    public final GoogleMap.MapClickListener listener;

    public LatLngClickAdapter(final GoogleMap googleMap, final GoogleMap.MapClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMapClick(final LatLng latLng) {
        this.listener.onMapClick(latLng);
    }
}
