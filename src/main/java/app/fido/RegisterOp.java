/*
 * Operation behind getRegisterIntentPrivileged: accept casts the service client and the completion
 * source, wraps the source in a RegisterCallback and calls getRegisterPendingIntent with the
 * stored SignRequest.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fido.SignRequest;
import fidoservice.FidoPrivilegedService;
import fidoservice.FidoPrivilegedServiceClient;

public final class RegisterOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoPrivilegedClient client;
  public final SignRequest options;

  public RegisterOp(FidoPrivilegedClient client, SignRequest options) {
    this.client = client;
    this.options = options;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoPrivilegedClient client = this.client;
    SignRequest options = this.options;
    FidoPrivilegedServiceClient service = (FidoPrivilegedServiceClient) u;
    // The cast of v is unchecked. Java verifies only that it is a TaskCompletionSource, not its
    // type argument.
    TaskCompletionSource<PendingIntent> completer =
        (TaskCompletionSource<PendingIntent>) v;

    RegisterCallback callback = new RegisterCallback(client, completer);

    ((FidoPrivilegedService) service.getService()).getRegisterPendingIntent(callback, options);
  }
}
