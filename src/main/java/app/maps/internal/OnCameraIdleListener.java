/*
 * Binder callback with one method, onCameraIdle, which takes no arguments.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraIdleListener extends IInterface {
    void onCameraIdle() throws RemoteException;
}
