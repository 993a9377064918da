/*
 * Operation behind FidoClient.getSignIntent: accept casts its arguments, wraps the completion
 * source in a PendingIntentCallbackB and calls getSignPendingIntent with the stored request
 * options.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fido.PublicKeyCredentialRequestOptions;
import fidoservice.FidoService;
import fidoservice.FidoServiceClient;

public final class RegisterResponseOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoClient client;
  public final PublicKeyCredentialRequestOptions request;

  public RegisterResponseOp(FidoClient client, PublicKeyCredentialRequestOptions request) {
    this.client = client;
    this.request = request;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoClient client = this.client;
    PublicKeyCredentialRequestOptions request = this.request;
    FidoServiceClient service = (FidoServiceClient) u;
    // The cast of v is unchecked. Java verifies only that it is a TaskCompletionSource, not that
    // its type argument is PendingIntent.
    TaskCompletionSource<PendingIntent> completer =
        (TaskCompletionSource<PendingIntent>) v;

    PendingIntentCallbackB callback = new PendingIntentCallbackB(client, completer);

    ((FidoService) service.getService()).getSignPendingIntent(callback, request);
  }
}
