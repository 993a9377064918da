/*
 * Binder interface for an indoor building: its level list and level count, the default and active
 * level indices, an underground flag, and an identity check against another delegate.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IndoorBuildingDelegate extends IInterface {
   int getDefaultLevelIndex() throws RemoteException;

   List getLevels() throws RemoteException;

   int getActiveLevelIndex() throws RemoteException;

   boolean isSameAs(IndoorBuildingDelegate other) throws RemoteException;

   int getLevelCount() throws RemoteException;

   boolean isUnderground() throws RemoteException;
}
