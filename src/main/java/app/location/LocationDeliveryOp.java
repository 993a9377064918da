/*
 * Wraps one Location in a status operation; when deliver runs, the client is cast to
 * LocationClient and given the location plus a completion source built from this operation.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

public final class LocationDeliveryOp extends StatusOperation {
    public final Location location;

    public LocationDeliveryOp(FusedLocationClientImpl clientImpl, com.google.android.gms.common.api.n_2 n_2Var,
            Location location) {
        super(n_2Var);
        this.location = location;
    }

    @Override
    public final void deliver(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
        ((LocationClient) client).deliverLocation(this.location, FusedLocationClientImpl.newCompletionSource(this));
    }
}
