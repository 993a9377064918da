/*
 * Carries out one U2F registration on a connected client. The params and owning FidoU2fApi are
 * captured at construction. When accept runs, it gets the client's service as U2fService and calls
 * register, passing a RegisterCallback that holds the task's completion source. That callback is
 * what finally completes the Task returned by FidoU2fApi.register.
 */
package fido.u2f.api;

import u2finternal.U2fClient;
import u2finternal.U2fService;

import android.os.RemoteException;

import app.signin.BaseGmsClient;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterCall
    implements RemoteCall
{

  public final FidoU2fApi owner;
  public final RegisterRequestParams requestParams;

  public RegisterCall(FidoU2fApi owner, RegisterRequestParams requestParams) {
    this.owner = owner;
    this.requestParams = requestParams;
  }

  @Override
  public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
    FidoU2fApi owner = this.owner;
    RegisterRequestParams requestParams = this.requestParams;
    // These casts require a U2fClient and a TaskCompletionSource of ResolvableResult. Any other
    // client type throws ClassCastException before the service is reached.
    BaseGmsClient gmsClient = (U2fClient) client;
    TaskCompletionSource<ResolvableResult> source = (TaskCompletionSource<ResolvableResult>) taskCompletionSource;
    RegisterCallback callback = new RegisterCallback(owner, source);
    ((U2fService) gmsClient.getService()).register(callback, requestParams);
  }
}
