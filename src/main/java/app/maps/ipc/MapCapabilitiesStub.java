/*
 * Receiving-side base for MapCapabilities. asInterface maps null to null, returns the local object
 * when the binder holds one for the descriptor, and otherwise wraps the binder in a
 * MapCapabilitiesProxy.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MapCapabilitiesStub extends RemoteStub implements MapCapabilities {
   public static MapCapabilities asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMapCapabilitiesDelegate");
         return (MapCapabilities)(localInterface instanceof MapCapabilities ? (MapCapabilities)localInterface : new MapCapabilitiesProxy(binder));
      }
   }

   protected MapCapabilitiesStub() {
      super("com.google.android.gms.maps.model.internal.IMapCapabilitiesDelegate");
   }
}
