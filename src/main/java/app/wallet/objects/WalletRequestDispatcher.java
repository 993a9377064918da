/*
 * Has the same shape as ObjectRequestDispatcher, but holds an IntToStringMapper and forwards it
 * with the TaskCompletionSource to the client's z0.
 */
package app.wallet.objects;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class WalletRequestDispatcher implements com.google.android.gms.common.api.internal.w_2 {

  public final IntToStringMapper request;

  public WalletRequestDispatcher(IntToStringMapper request) {
    this.request = request;
  }

  @Override
  public final void accept(Object remoteClient, Object resultSource) {
    // Arguments of any other type make these casts throw ClassCastException.
    km.a0_2 client = (km.a0_2) remoteClient;
    TaskCompletionSource completionSource = (TaskCompletionSource) resultSource;
    client.z0(request, completionSource);
  }
}
