/*
 * Operation behind FidoPrivilegedClient.isUserVerifyingAvailable: accept casts its arguments,
 * wraps the completion source in a UvAvailableCallback and calls isUserVerifyingAvailable on the
 * FidoPrivilegedService.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fidoservice.FidoPrivilegedService;
import fidoservice.FidoPrivilegedServiceClient;

public final class UvAvailableOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoPrivilegedClient client;

  public UvAvailableOp(FidoPrivilegedClient client) {
    this.client = client;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoPrivilegedClient client = this.client;
    // Arguments of another type fail here with ClassCastException, before any service call.
    FidoPrivilegedServiceClient service = (FidoPrivilegedServiceClient) u;
    TaskCompletionSource<Boolean> completer = (TaskCompletionSource<Boolean>) v;

    UvAvailableCallback callback = new UvAvailableCallback(client, completer);

    ((FidoPrivilegedService) service.getService()).isUserVerifyingAvailable(callback);
  }
}
