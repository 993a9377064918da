/*
 * Binder interface with five calls: activate, an int index, two name strings, and a comparison
 * against another IndoorLevelDelegate. Each may throw RemoteException.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface IndoorLevelDelegate extends IInterface {
   void activate() throws RemoteException;

   int getLevelIndex() throws RemoteException;

   String getLevelName() throws RemoteException;

   String getLevelShortName() throws RemoteException;

   boolean isSameLevel(IndoorLevelDelegate other) throws RemoteException;
}
