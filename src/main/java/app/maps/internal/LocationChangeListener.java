/*
 * One-method callback through which Location updates are delivered across binder.
 */
package app.maps.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocationChangeListener extends IInterface {
   void onLocationChanged(Location location) throws RemoteException;
}
