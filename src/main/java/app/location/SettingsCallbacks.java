/*
 * Binder callback interface through which a settings check reports its LocationSettingsResult.
 */
package app.location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public interface SettingsCallbacks extends IInterface {
    void onSettingsResult(LocationSettingsResult result) throws RemoteException;
}
