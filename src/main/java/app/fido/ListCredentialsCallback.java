/*
 * Completes the credential-list Task for ListCredentialsOp: the service calls onCredentialList
 * with the list or onError with a Status.
 */
package app.fido;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import fido.FidoCredentialDetails;
import fidoservice.CredentialListCallbackStub;

import java.util.List;

public final class ListCredentialsCallback extends CredentialListCallbackStub {

  public final TaskCompletionSource<List<FidoCredentialDetails>> completer;

  public ListCredentialsCallback(
      FidoPrivilegedClient client, TaskCompletionSource<List<FidoCredentialDetails>> completer) {
    this.completer = completer;
  }

  @Override
  public final void onCredentialList(List credentials) {
    // The raw List is stored without checking its element types; setResult throws if the source is
    // already complete.
    this.completer.setResult(credentials);
  }

  @Override
  public final void onError(Status status) {
    this.completer.trySetException(new com.google.android.gms.common.api.b_2(status));
  }
}
