/*
 * Receiving-side base for MarkerDelegate. asInterface returns null for a null binder, the attached
 * local object when one exists for the descriptor, and otherwise a new MarkerProxy.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerStub extends RemoteStub implements MarkerDelegate {
   public static MarkerDelegate asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
         return (MarkerDelegate)(localInterface instanceof MarkerDelegate ? (MarkerDelegate)localInterface : new MarkerProxy(binder));
      }
   }

   protected MarkerStub() {
      super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
   }
}
