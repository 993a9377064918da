/*
 * Completes the ResolutionHandler Task of FidoClient.startRegistrationLegacy, which SignResponseOp
 * builds. The service's reply is forwarded to c0_2.b with the intent wrapped.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import fidoservice.PendingIntentCallbackStub;
import fidoservice.PendingIntentResolution;

public final class PendingIntentResultCallback extends PendingIntentCallbackStub {

  public final TaskCompletionSource<ResolutionHandler> completer;

  public PendingIntentResultCallback(
      FidoClient client, TaskCompletionSource<ResolutionHandler> completer) {
    this.completer = completer;
  }

  /**
   * A PendingIntentResolution is created on every call, whatever the Status says, before c0_2.b
   * sees either of them.
   */
  @Override
  public final void onPendingIntentResult(Status status, PendingIntent pendingIntent)
      throws RemoteException {
    // The intent is wrapped so the caller receives a resolution handler.
    c0_2.b(
        status, new PendingIntentResolution(pendingIntent), this.completer);
  }
}
