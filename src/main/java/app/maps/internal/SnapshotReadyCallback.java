/*
 * Receives a finished map snapshot, either as a plain Bitmap or wrapped in an IObjectWrapper.
 */
package app.maps.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.bridge.IObjectWrapper;

public interface SnapshotReadyCallback extends IInterface {

    void onSnapshotReady(Bitmap bitmap) throws RemoteException;

    void onSnapshotReadyBitmap(IObjectWrapper snapshot) throws RemoteException;
}
