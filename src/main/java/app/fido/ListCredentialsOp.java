/*
 * Operation behind FidoPrivilegedClient.listCredentials: accept casts its two arguments, builds a
 * ListCredentialsCallback around the completion source, and calls getCredentialList on the
 * FidoPrivilegedService for the stored origin.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import fido.FidoCredentialDetails;
import fidoservice.FidoPrivilegedService;
import fidoservice.FidoPrivilegedServiceClient;

import java.util.List;

public final class ListCredentialsOp implements com.google.android.gms.common.api.internal.w_2 {

  public final FidoPrivilegedClient client;
  /**
   * Passed to getCredentialList unchanged, after the callback argument.
   */
  public final String origin;

  public ListCredentialsOp(FidoPrivilegedClient client, String origin) {
    this.client = client;
    this.origin = origin;
  }

  @Override
  public final void accept(Object u, Object v) throws RemoteException {
    FidoPrivilegedClient client = this.client;
    String origin = this.origin;
    // A service client of another type fails here with ClassCastException, before the callback is
    // built.
    FidoPrivilegedServiceClient service = (FidoPrivilegedServiceClient) u;
    TaskCompletionSource<List<FidoCredentialDetails>> completer =
        (TaskCompletionSource<List<FidoCredentialDetails>>) v;

    ListCredentialsCallback callback = new ListCredentialsCallback(client, completer);

    ((FidoPrivilegedService) service.getService()).getCredentialList(callback, origin);
  }
}
