/*
 * Forwards my-location button clicks from the service-side stub to a
 * GoogleMap.OnMyLocationButtonClickListener and returns its boolean result unchanged; the call
 * carries no arguments to convert.
 */
package map.wrapper;

import android.os.RemoteException;

import internal.MyLocationButtonClickListenerStub;

public final class BooleanResultAdapter extends MyLocationButtonClickListenerStub
{
    public final GoogleMap.OnMyLocationButtonClickListener listener;

    public BooleanResultAdapter(final GoogleMap googleMap, final GoogleMap.OnMyLocationButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMyLocationButtonClick() throws RemoteException {
        return this.listener.onMyLocationButtonClick();
    }
}
