/*
 * Like PendingIntentResultCallback, but RegisterRequestOp builds it for
 * FidoClient.startSignLegacy, so the Task it completes carries a sign-intent ResolutionHandler.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import fidoservice.PendingIntentCallbackStub;
import fidoservice.PendingIntentResolution;

public final class PendingIntentResultCallbackB extends PendingIntentCallbackStub {

  public final TaskCompletionSource<ResolutionHandler> completer;

  public PendingIntentResultCallbackB(
      FidoClient client, TaskCompletionSource<ResolutionHandler> completer) {
    this.completer = completer;
  }

  @Override
  public final void onPendingIntentResult(Status status, PendingIntent pendingIntent)
      throws RemoteException {
    // The wrapper is created before the Status is passed on, so it exists whatever the Status
    // says.
    c0_2.b(
        status, new PendingIntentResolution(pendingIntent), this.completer);
  }
}
