/*
 * Completes the Boolean Task of FidoPrivilegedClient.isUserVerifyingAvailable for UvAvailableOp;
 * the service calls either onResult or onError.
 */
package app.fido;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import fidoservice.BooleanCallbackStub;

public final class UvAvailableCallback extends BooleanCallbackStub {

  public final TaskCompletionSource<Boolean> completer;

  public UvAvailableCallback(FidoPrivilegedClient client, TaskCompletionSource<Boolean> completer) {
    this.completer = completer;
  }

  @Override
  public final void onError(Status status) {
    this.completer.trySetException(new com.google.android.gms.common.api.b_2(status));
  }

  @Override
  public final void onResult(boolean available) {
    // Unlike trySetException above, setResult throws IllegalStateException if the source is
    // already complete.
    this.completer.setResult(available);
  }
}
