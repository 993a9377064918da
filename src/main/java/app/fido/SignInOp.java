/*
 * Operation behind FidoPrivilegedClient.getSignInIntent: accept casts its arguments, wraps the
 * completion source in a SignInCallback and calls getSignInPendingIntent with the stored
 * ImageSource2 options.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fido.ImageSource2;
import fidoservice.FidoPrivilegedService;
import fidoservice.FidoPrivilegedServiceClient;

public final class SignInOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoPrivilegedClient client;
  public final ImageSource2 options;

  public SignInOp(FidoPrivilegedClient client, ImageSource2 options) {
    this.client = client;
    this.options = options;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoPrivilegedClient client = this.client;
    ImageSource2 options = this.options;
    FidoPrivilegedServiceClient service = (FidoPrivilegedServiceClient) u;
    TaskCompletionSource<PendingIntent> completer =
        (TaskCompletionSource<PendingIntent>) v;

    // SignLegacyOp makes the same service call with a SignLegacyCallback, so the two differ only
    // in the Task's result type.
    SignInCallback callback = new SignInCallback(client, completer);

    ((FidoPrivilegedService) service.getService()).getSignInPendingIntent(callback, options);
  }
}
