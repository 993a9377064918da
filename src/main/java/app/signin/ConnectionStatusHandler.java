/*
 * ConnectionHandler subclass that reports outcomes to the owning BaseGmsClient: a success is
 * logged and true is returned, while a failure is logged and then forwarded to
 * onConnectionFailure.
 */
package app.signin;

import android.os.Bundle;

import core.ConnectionResult;

public final class ConnectionStatusHandler extends ConnectionHandler {
    public final BaseGmsClient client;

    @annotations.Keep
    public ConnectionStatusHandler(BaseGmsClient baseGmsClient, int i, Bundle bundle) {
        super(baseGmsClient, i, bundle);
        this.client = baseGmsClient;
    }

    @Override
    public final boolean handleSuccess() {
        this.client.logger.log(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    @Override
    public final void handleFailure(ConnectionResult connectionResult) {
        // The result is logged before onConnectionFailure runs, so it is recorded even if that
        // call throws.
        this.client.logger.log(connectionResult);
        this.client.onConnectionFailure(connectionResult);
    }
}
