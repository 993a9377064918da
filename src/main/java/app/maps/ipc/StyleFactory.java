/*
 * Binder interface with one call that builds a FeatureParcelable from a FeatureDelegate; the
 * result is annotated non-null.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.map.FeatureParcelable;

import annotation.NonNullAnnotation;

public interface StyleFactory extends IInterface {
   @NonNullAnnotation
   FeatureParcelable createFeature(FeatureDelegate delegate) throws RemoteException;
}
