/*
 * Operation that asks the remote location service to check a LocationSettingsRequest. When the
 * client runs it, doExecute rejects a null request, builds a SettingsResultCallback that is given
 * this operation, and sends the request and the callback through requestSettingsCheck on the
 * service interface. Failure results come from SettingsResultOperation.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.signin.BaseGmsClient;
import app.signin.Preconditions;
import com.google.android.gms.location.LocationSettingsRequest;

@SuppressWarnings("rawtypes")
public final class LocationSettingsOperation extends SettingsResultOperation {
    public final LocationSettingsRequest settingsRequest;

    public LocationSettingsOperation(LocationSettingsApi owner,
                              GoogleApiClient client,
                              LocationSettingsRequest request,
                              String contextId) {
        super(client);
        this.settingsRequest = request;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        final LocationSettingsRequest request = settingsRequest;
        final boolean hasSettings = request != null;
        // The cast comes before the null check, so a client of the wrong type fails with
        // ClassCastException before the request is validated.
        final BaseGmsClient gmsClient = (LocationServiceClient) client;
        // A null request is rejected here, before anything is sent to the service.
        Preconditions.checkArgument(hasSettings, "locationSettingsRequest can't be null");

        final SettingsResultCallback callback = new SettingsResultCallback(this);
        ((ILocationService) gmsClient.getService()).requestSettingsCheck(request, callback, null);
    }
}
