/*
 * Receiving side of the style factory interface. It decodes an incoming transaction, turns the
 * feature binder into a FeatureDelegate, passes it to the subclass's createFeature, and writes the
 * result into the reply.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.map.FeatureParcelable;

public abstract class StyleFactoryStub extends RemoteStub implements StyleFactory {
    public StyleFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IStyleFactory");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled; any other code returns false without reading the data.
        if (code != 1) {
            return false;
        } else {
            IBinder binder = data.readStrongBinder();
            FeatureDelegate feature;
            if (binder == null) {
                feature = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IFeatureDelegate");
                // Same lookup as asInterface: an in-process feature is used directly and a remote
                // one is wrapped in FeatureDelegateProxy. A null binder passes null to
                // createFeature.
                feature = local instanceof FeatureDelegate ? (FeatureDelegate) local : new FeatureDelegateProxy(binder);
            }

            ParcelUtil.assertFullyRead(data);
            FeatureParcelable result = this.createFeature(feature);
            // The no-exception status is written before the result, so the caller reads the status
            // first and then the parcelable.
            reply.writeNoException();
            ParcelUtil.writeReturnParcelable(reply, result);
            return true;
        }
    }
}
