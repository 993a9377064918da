/*
 * Base for in-process implementations of the feature layer interface, plus asInterface, which
 * turns a raw IBinder into that interface.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FeatureLayerDelegateStub extends RemoteStub implements FeatureLayerDelegate {
    public static FeatureLayerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            // A binder owned by this process returns its own object for the descriptor and is used
            // directly with no marshalling. A binder from another process is wrapped in
            // FeatureLayerDelegateProxy, and a null binder gives null.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IFeatureLayerDelegate");
            return local instanceof FeatureLayerDelegate ? (FeatureLayerDelegate) local : new FeatureLayerDelegateProxy(binder);
        }
    }

    /**
     * Registers under the same descriptor string that asInterface queries, so the local lookup can
     * find this object.
     */
    protected FeatureLayerDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IFeatureLayerDelegate");
    }
}
