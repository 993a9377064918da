/*
 * Base for in-process polyline implementations. asInterface returns null for a null binder, the
 * local object when the binder has one for the polyline descriptor, and otherwise a
 * PolylineDelegateProxy.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends RemoteStub implements PolylineDelegate {

    public static PolylineDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            return local instanceof PolylineDelegate ? (PolylineDelegate) local : new PolylineDelegateProxy(binder);
        }
    }

    /**
     * Registers under the same descriptor string that asInterface and the proxy use.
     */
    protected PolylineDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }
}
