/*
 * Has the same body as PendingIntentCallback, but RegisterResponseOp builds it for
 * FidoClient.getSignIntent; the Status, the PendingIntent and the completion source go to c0_2.b
 * unchanged.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import fidoservice.PendingIntentCallbackStub;

public final class PendingIntentCallbackB extends PendingIntentCallbackStub {

  public final TaskCompletionSource<PendingIntent> completer;

  public PendingIntentCallbackB(FidoClient client, TaskCompletionSource<PendingIntent> completer) {
    this.completer = completer;
  }

  @Override
  public final void onPendingIntentResult(Status status, PendingIntent pendingIntent)
      throws RemoteException {
    c0_2.b(status, pendingIntent, this.completer);
  }
}
