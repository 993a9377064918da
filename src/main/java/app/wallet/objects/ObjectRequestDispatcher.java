/*
 * Adapts an AppConfigStore request to a two-argument callback. accept casts its arguments to
 * km.a0_2 and TaskCompletionSource, then hands the stored request and the source to y0.
 */
package app.wallet.objects;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ObjectRequestDispatcher implements com.google.android.gms.common.api.internal.w_2 {

  public final AppConfigStore request;

  public ObjectRequestDispatcher(AppConfigStore request) {
    this.request = request;
  }

  @Override
  public final void accept(Object remoteClient, Object resultSource) throws RemoteException {
    // Arguments of any other type make these casts throw ClassCastException.
    km.a0_2 client = (km.a0_2) remoteClient;
    TaskCompletionSource completionSource = (TaskCompletionSource) resultSource;
    client.y0(request, completionSource);
  }
}
