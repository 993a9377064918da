/*
 * Receiving-side base for the factory interface: its constructor attaches the descriptor, and
 * asInterface turns a Binder into a BitmapDescriptorFactoryDelegate.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends RemoteStub implements BitmapDescriptorFactoryDelegate {
   public static BitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         // Returns the in-process object when the binder was attached under this descriptor, so
         // local calls skip parceling; any other binder gets a new proxy.
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
         return (BitmapDescriptorFactoryDelegate)(localInterface instanceof BitmapDescriptorFactoryDelegate ? (BitmapDescriptorFactoryDelegate)localInterface : new BitmapDescriptorFactoryProxy(binder));
      }
   }

   protected BitmapDescriptorFactoryStub() {
      super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
   }
}
