/*
 * Receiving side of SettingsCallbacks under its interface descriptor: transaction code 1 is
 * decoded into a LocationSettingsResult and passed to onSettingsResult, implemented by subclasses,
 * while any other code returns false so Binder treats it as unhandled.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsCallbacksStub extends BinderStub implements SettingsCallbacks {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            LocationSettingsResult result =
                    (LocationSettingsResult) ParcelReader.readParcelable(request, LocationSettingsResult.CREATOR);
            ParcelReader.checkParcelEnd(request);
            onSettingsResult(result);
            return true;
        }
        return false;
    }
}
