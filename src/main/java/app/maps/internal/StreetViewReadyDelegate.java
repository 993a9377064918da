/*
 * A single no-argument callback, onStreetViewReady, that can be called across Binder.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface StreetViewReadyDelegate extends IInterface {

    void onStreetViewReady() throws RemoteException;

}
