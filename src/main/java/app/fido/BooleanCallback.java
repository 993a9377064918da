/*
 * Turns the service's boolean reply into Task completion: GetStatusOp hands in the
 * TaskCompletionSource, and the service then calls onResult or onError, each of which completes
 * it.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import fidoservice.BooleanCallbackStub;

public final class BooleanCallback extends BooleanCallbackStub {

  public final TaskCompletionSource<Boolean> completer;

  public BooleanCallback(FidoClient client, TaskCompletionSource<Boolean> completer) {
    this.completer = completer;
  }

  @Override
  public final void onError(Status status) throws RemoteException {
    this.completer.trySetException(new com.google.android.gms.common.api.b_2(status));
  }

  @Override
  public final void onResult(boolean available) throws RemoteException {
    // Unlike trySetException in onError, setResult throws IllegalStateException if the source is
    // already complete.
    this.completer.setResult(available);
  }
}
