/*
 * Carries out one U2F sign request on a connected client, in the same way RegisterCall does for
 * registration. accept gets the client's service as U2fService and calls sign with the captured
 * params. It passes a SignCallback built around the task's completion source, so the reply
 * completes the Task returned by FidoU2fApi.sign.
 */
package fido.u2f.api;

import u2finternal.U2fClient;
import u2finternal.U2fService;

import android.os.RemoteException;

import app.signin.BaseGmsClient;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignCall implements RemoteCall {
  public final FidoU2fApi owner;
  public final SignRequestParams requestParams;

  public SignCall(FidoU2fApi owner, SignRequestParams requestParams) {
    this.owner = owner;
    this.requestParams = requestParams;
  }

  @Override
  public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
    FidoU2fApi owner = this.owner;
    SignRequestParams requestParams = this.requestParams;
    // A client that is not a U2fClient, or a completion source of another type, fails here with
    // ClassCastException.
    BaseGmsClient gmsClient = (U2fClient) client;
    TaskCompletionSource<ResolvableResult> source = (TaskCompletionSource<ResolvableResult>) taskCompletionSource;
    SignCallback callback = new SignCallback(owner, source);
    ((U2fService) gmsClient.getService()).sign(callback, requestParams);
  }
}
