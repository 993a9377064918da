/*
 * Binder callback that receives the LatLng passed to onMapClick.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener extends IInterface {
    void onMapClick(LatLng point) throws RemoteException;
}
