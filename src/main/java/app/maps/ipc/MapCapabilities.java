/*
 * Binder interface with two boolean queries, each able to throw RemoteException.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapCapabilities extends IInterface {
   boolean isIndoorEnabled() throws RemoteException;

   boolean isTrafficEnabled() throws RemoteException;
}
