/*
 * Builds the connection client for WorkAccount.API from the context, looper, client settings and
 * both connection listeners.
 */
package account.work;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.signin.ClientSettings;

public final class WorkAccountClientBuilder extends Api.AbstractClientBuilder {
    public WorkAccountClientBuilder() {}

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException for any options object other than NoOptions. A null
        // value passes the cast.
        Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) obj;
        return new com.google.android.gms.internal.auth.n_2(context, looper, clientSettings, connectedListener, connectionFailedListener);
    }

    public WorkAccountClientBuilder(int i) {}
}
