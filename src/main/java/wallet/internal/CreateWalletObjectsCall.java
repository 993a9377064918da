/*
 * Queued API call that, once handed the service, sends the stored request and request id to
 * createWalletObjects and then passes Status.f to a. The w entry casts its client argument to
 * CreateWalletObjectsService before calling execute. A client of any other type makes that cast
 * throw ClassCastException.
 */
package wallet.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.wallet.objects.CreateWalletObjectsRequest;
import app.wallet.objects.WalletApiCall;

public final class CreateWalletObjectsCall extends WalletApiCall {
    public final CreateWalletObjectsRequest request;
    public final int requestId;

    public CreateWalletObjectsCall(CreateWalletObjectsCallback createWalletObjectsCallback, com.google.android.gms.common.api.n_2 apiClient, CreateWalletObjectsRequest createWalletObjectsRequest, int i) {
        super(apiClient, 0);
        this.request = createWalletObjectsRequest;
        this.requestId = i;
    }

    @Override
    public final void execute(CreateWalletObjectsService service) {
        service.createWalletObjects(this.request, this.requestId);
        // This runs only after createWalletObjects returns; if that call throws, this line is
        // skipped.
        a(Status.f);
    }

    @Override
    public final void w(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
        // The cast is unchecked until run time.
        execute((CreateWalletObjectsService) client);
    }
}
