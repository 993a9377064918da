/*
 * Operation behind FidoClient.startRegistrationLegacy: accept casts its arguments, wraps the
 * completion source in a PendingIntentResultCallback and calls getRegisterPendingIntent with the
 * stored creation options.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fido.PublicKeyCredentialCreationOptions;
import fidoservice.FidoService;
import fidoservice.FidoServiceClient;

public final class SignResponseOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoClient client;
  public final PublicKeyCredentialCreationOptions request;

  public SignResponseOp(FidoClient client, PublicKeyCredentialCreationOptions request) {
    this.client = client;
    this.request = request;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoClient client = this.client;
    PublicKeyCredentialCreationOptions request = this.request;
    FidoServiceClient service = (FidoServiceClient) u;
    // The cast of v is unchecked. Java verifies only that it is a TaskCompletionSource, not that
    // its type argument is ResolutionHandler.
    TaskCompletionSource<ResolutionHandler> completer =
        (TaskCompletionSource<ResolutionHandler>) v;

    PendingIntentResultCallback callback =
        new PendingIntentResultCallback(client, completer);

    ((FidoService) service.getService()).getRegisterPendingIntent(callback, request);
  }
}
