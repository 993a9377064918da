/*
 * Binder stub base for the indoor building interface. asInterface returns null for a null binder,
 * returns the local IndoorBuildingDelegate when the binder is in this process, and otherwise wraps
 * the binder in an IndoorBuildingProxy that forwards each call.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IndoorBuildingStub extends RemoteStub implements IndoorBuildingDelegate {
   public static IndoorBuildingDelegate asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
         return (IndoorBuildingDelegate)(localInterface instanceof IndoorBuildingDelegate ? (IndoorBuildingDelegate)localInterface : new IndoorBuildingProxy(binder));
      }
   }

   protected IndoorBuildingStub() {
      super("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
   }
}
