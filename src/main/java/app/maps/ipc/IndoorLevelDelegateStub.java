/*
 * Receiving-side base for IndoorLevelDelegate. The constructor attaches the descriptor.
 * asInterface maps a null binder to null, returns the local object when the binder holds one for
 * that descriptor, and otherwise returns a new IndoorLevelDelegateProxy.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IndoorLevelDelegateStub extends RemoteStub implements IndoorLevelDelegate {
   public static IndoorLevelDelegate asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
         return (IndoorLevelDelegate)(localInterface instanceof IndoorLevelDelegate ? (IndoorLevelDelegate)localInterface : new IndoorLevelDelegateProxy(binder));
      }
   }

   protected IndoorLevelDelegateStub() {
      super("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
   }
}
