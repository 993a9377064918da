/*
 * Binder stub base for the tile overlay interface. asInterface returns null for a null binder, the
 * local DialogFragmentFactory2 when the binder is in this process, and otherwise an OtpUiState
 * proxy around the binder.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ApiModule2 extends RemoteStub implements DialogFragmentFactory2 {
   public static DialogFragmentFactory2 asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
         return (DialogFragmentFactory2)(localInterface instanceof DialogFragmentFactory2 ? (DialogFragmentFactory2)localInterface : new OtpUiState(binder));
      }
   }

   protected ApiModule2() {
      super("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
   }
}
