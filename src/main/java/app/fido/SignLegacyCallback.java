/*
 * Completes the ResolutionHandler Task of FidoPrivilegedClient.startSignInLegacy for SignLegacyOp,
 * wrapping the intent before c0_2.b sees it.
 */
package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import annotation.Nullable2;
import fidoservice.PendingIntentResolution;
import fidoservice.PrivilegedPendingIntentCallbackStub;

public final class SignLegacyCallback extends PrivilegedPendingIntentCallbackStub {

  public final TaskCompletionSource<ResolutionHandler> completer;

  public SignLegacyCallback(
      FidoPrivilegedClient client, TaskCompletionSource<ResolutionHandler> completer) {
    this.completer = completer;
  }

  @Override
  public final void onPendingIntentResult(Status status, @Nullable2 PendingIntent pendingIntent) {
    // The wrapper is built even when the @Nullable2 intent is null, so c0_2.b always receives a
    // non-null second argument.
    c0_2.b(
        status, new PendingIntentResolution(pendingIntent), this.completer);
  }
}
