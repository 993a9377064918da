/*
 * Receives the service's reply to a sign request. onResult passes the Status, a
 * PendingIntentResult around the returned PendingIntent, and the stored completion source to
 * TaskUtil.b, which settles the caller's Task.
 */
package fido.u2f.api;

import u2finternal.PendingIntentResult;
import u2finternal.U2fCallbacks;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignCallback
    extends U2fCallbacks
{
  public final TaskCompletionSource<ResolvableResult> taskCompletionSource;

  /**
   * The FidoU2fApi argument is ignored. Only the completion source is retained.
   */
  public SignCallback(FidoU2fApi fidoU2fApi, TaskCompletionSource<ResolvableResult> taskCompletionSource) {
    super();
    this.taskCompletionSource = taskCompletionSource;
  }

  @Override
  public final void onResult(Status status, PendingIntent pendingIntent) throws RemoteException {
    TaskUtil.b(status, new PendingIntentResult(pendingIntent), taskCompletionSource);
  }
}
