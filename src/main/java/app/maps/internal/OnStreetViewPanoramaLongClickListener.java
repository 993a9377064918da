/*
 * Binder callback whose single method, onStreetViewPanoramaLongClick, receives an a_2 value.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.a_2;

public interface OnStreetViewPanoramaLongClickListener extends IInterface {
    void onStreetViewPanoramaLongClick(a_2 streetViewPanoramaOrientation) throws RemoteException;
}
