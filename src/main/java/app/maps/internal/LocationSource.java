/*
 * Callback interface given to the map through setLocationSource. activate supplies a
 * LocationChangeListener, and deactivate takes no arguments.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface LocationSource extends IInterface {
    void activate(LocationChangeListener locationChangeListener) throws RemoteException;

    void deactivate() throws RemoteException;
}
