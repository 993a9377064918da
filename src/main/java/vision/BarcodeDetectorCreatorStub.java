/*
 * Turns an IBinder into an ApiModule for the barcode detector creator interface. If the binder
 * returns a local ApiModule for that descriptor, that object is used; otherwise the binder is
 * wrapped in a new BarcodeDetectorCreatorProxy. A null binder yields null.
 */
package vision;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BarcodeDetectorCreatorStub extends BinderStub implements ApiModule {
    public static ApiModule asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator");
        return queryLocalInterface instanceof ApiModule ? (ApiModule) queryLocalInterface : new BarcodeDetectorCreatorProxy(iBinder);
    }
}
