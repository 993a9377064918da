/*
 * Operation behind FidoClient.startSignLegacy: accept casts its arguments, wraps the completion
 * source in a PendingIntentResultCallbackB and calls getSignPendingIntent with the stored request
 * options.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fido.PublicKeyCredentialRequestOptions;
import fidoservice.FidoService;
import fidoservice.FidoServiceClient;

public final class RegisterRequestOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoClient client;
  public final PublicKeyCredentialRequestOptions request;

  public RegisterRequestOp(FidoClient client, PublicKeyCredentialRequestOptions request) {
    this.client = client;
    this.request = request;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoClient client = this.client;
    PublicKeyCredentialRequestOptions request = this.request;
    FidoServiceClient service = (FidoServiceClient) u;
    TaskCompletionSource<ResolutionHandler> completer =
        (TaskCompletionSource<ResolutionHandler>) v;

    // Choosing this callback rather than PendingIntentCallbackB makes the Task carry a
    // ResolutionHandler. RegisterResponseOp makes the same service call with the other callback.
    PendingIntentResultCallbackB callback =
        new PendingIntentResultCallbackB(client, completer);

    ((FidoService) service.getService()).getSignPendingIntent(callback, request);
  }
}
