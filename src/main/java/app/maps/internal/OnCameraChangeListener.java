/*
 * Binder callback that receives a CameraPosition. OnCameraChangeListenerStub decodes incoming
 * calls and invokes onCameraChange.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public interface OnCameraChangeListener extends IInterface {
    void onCameraChange(CameraPosition position) throws RemoteException;
}
