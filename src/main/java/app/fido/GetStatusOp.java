/*
 * Operation behind isPlatformAuthenticatorAvailable: accept casts its arguments, wraps the
 * completion source in a BooleanCallback and calls isPlatformAuthenticatorAvailable on the
 * FidoService.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fidoservice.FidoService;
import fidoservice.FidoServiceClient;

public final class GetStatusOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoClient client;

  public GetStatusOp(FidoClient client) {
    this.client = client;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoClient client = this.client;
    // Arguments of another type fail here with ClassCastException, before any service call.
    FidoServiceClient service = (FidoServiceClient) u;
    TaskCompletionSource<Boolean> completer = (TaskCompletionSource<Boolean>) v;

    BooleanCallback callback = new BooleanCallback(client, completer);

    ((FidoService) service.getService()).isPlatformAuthenticatorAvailable(callback);
  }
}
