/*
 * Binder callback whose single method, onStreetViewPanoramaClick, receives an a_2 value.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.a_2;

public interface OnStreetViewPanoramaClickListener extends IInterface {
    void onStreetViewPanoramaClick(a_2 streetViewPanoramaOrientation) throws RemoteException;
}
