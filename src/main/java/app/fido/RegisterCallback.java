/*
 * Completes the Task of FidoPrivilegedClient.getRegisterIntentPrivileged for RegisterOp, passing
 * the Status, the intent and the completion source to c0_2.b.
 */
package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import annotation.Nullable2;
import fidoservice.PrivilegedPendingIntentCallbackStub;

public final class RegisterCallback extends PrivilegedPendingIntentCallbackStub {

  public final TaskCompletionSource<PendingIntent> completer;

  public RegisterCallback(FidoPrivilegedClient client, TaskCompletionSource<PendingIntent> completer) {
    this.completer = completer;
  }

  @Override
  public final void onPendingIntentResult(Status status, @Nullable2 PendingIntent pendingIntent) {
    // The intent is marked @Nullable2 and goes on without a null check here.
    c0_2.b(status, pendingIntent, this.completer);
  }
}
