/*
 * Operation behind FidoPrivilegedClient.startRegisterLegacy: accept casts its two arguments, wraps
 * the completion source in a RegisterLegacyCallback and calls getRegisterPendingIntent with the
 * stored SignRequest.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fido.SignRequest;
import fidoservice.FidoPrivilegedService;
import fidoservice.FidoPrivilegedServiceClient;

public final class RegisterLegacyOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoPrivilegedClient client;
  public final SignRequest options;

  public RegisterLegacyOp(FidoPrivilegedClient client, SignRequest options) {
    this.client = client;
    this.options = options;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoPrivilegedClient client = this.client;
    SignRequest options = this.options;
    FidoPrivilegedServiceClient service = (FidoPrivilegedServiceClient) u;
    TaskCompletionSource<ResolutionHandler> completer =
        (TaskCompletionSource<ResolutionHandler>) v;

    // RegisterOp makes the same service call. Only this callback type decides that the Task gets a
    // ResolutionHandler instead of a PendingIntent.
    RegisterLegacyCallback callback = new RegisterLegacyCallback(client, completer);

    ((FidoPrivilegedService) service.getService()).getRegisterPendingIntent(callback, options);
  }
}
