/*
 * Receiving side of the availability callback under its interface descriptor: transaction code 1
 * is decoded into a Status and a LocationAvailability, which are passed to
 * onLocationAvailabilityChanged, implemented by subclasses.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public abstract class LocationAvailabilityCallbackStub extends BinderStub implements LocationAvailabilityCallback {
    public LocationAvailabilityCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Fields are read in a fixed order, Status then LocationAvailability, so the sender
            // must write them in the same order.
            Status status = (Status) ParcelReader.readParcelable(request, Status.CREATOR);
            LocationAvailability availability =
                    (LocationAvailability) ParcelReader.readParcelable(request, LocationAvailability.CREATOR);
            ParcelReader.checkParcelEnd(request);
            onLocationAvailabilityChanged(status, availability);
            return true;
        }
        // Any other code returns false, which Binder treats as an unhandled transaction.
        return false;
    }
}
