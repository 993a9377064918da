/*
 * Binder stub base for the ground overlay interface. asInterface returns null for a null binder,
 * returns the local GroundOverlayDelegate when the binder is in this process, and otherwise wraps
 * the binder in a GroundOverlayProxy that forwards each call.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GroundOverlayStub extends RemoteStub implements GroundOverlayDelegate {
   public static GroundOverlayDelegate asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
         return (GroundOverlayDelegate)(localInterface instanceof GroundOverlayDelegate ? (GroundOverlayDelegate)localInterface : new GroundOverlayProxy(binder));
      }
   }

   protected GroundOverlayStub() {
      super("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
   }
}
