/*
 * Result callback that wraps the client, request and id it receives in a new
 * CreateWalletObjectsCall and passes that call to the client's l method.
 */
package wallet.internal;

import android.annotation.SuppressLint;

import app.wallet.objects.CreateWalletObjectsRequest;
import wallet.model.ResultCallback;

public final class CreateWalletObjectsCallback implements ResultCallback {
    public CreateWalletObjectsCallback() {}

    @Override
    @SuppressLint("MissingRemoteException")
    public final void onResult(final com.google.android.gms.common.api.n_2 apiClient, CreateWalletObjectsRequest createWalletObjectsRequest, int i) {
        // A new call object is built for each result, so results share no state.
        apiClient.l(new CreateWalletObjectsCall(this, apiClient, createWalletObjectsRequest, i));
    }

    public CreateWalletObjectsCallback(int i) {}
}
