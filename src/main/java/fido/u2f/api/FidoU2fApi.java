/*
 * Client entry point for U2F registration and signing, built on GoogleApi with no options. API
 * ties a U2fClientBuilder to clientKey. Both constructors pass that same API, so Context-based and
 * Activity-based instances use one client type. Each operation wraps its request params in a call
 * object (RegisterCall or SignCall) and puts it in a TaskApiCall builder. It passes the built call
 * to r0 and returns the resulting Task, which the matching callback later completes through its
 * TaskCompletionSource.
 */
package fido.u2f.api;

import u2finternal.U2fClientBuilder;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.tasks.Task;

@Deprecated
public class FidoU2fApi extends GoogleApi<Api.ApiOptions.NoOptions> {
  public static final Api.ClientKey clientKey =
            new Api.ClientKey<>(0);

  public static final Api API = new Api<>("Fido.U2F_API",
            new U2fClientBuilder(0),
            FidoU2fApi.clientKey);

  public FidoU2fApi(@NonNull Context context) {
    super(context, API, Api.ApiOptions.NO_OPTIONS, new com.google.android.gms.common.api.internal.b_2(0));
  }

  public FidoU2fApi(@NonNull Activity activity) {
    super(
            activity,
            API,
            Api.ApiOptions.NO_OPTIONS,
            new com.google.android.gms.common.api.internal.b_2(0));
  }

  /**
   * Registers for a u2f credential.
   *
   * @param registerRequestParams Registration data.
   */
  @NonNull
  public Task<ResolvableResult> register(@NonNull RegisterRequestParams registerRequestParams) {
    // d gets a different value for each operation (5424 here, 5425 in sign). a carries the call
    // object whose accept runs against the connected client.
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.d = 5424;
    builder.a = new RegisterCall(this, registerRequestParams);
    return r0(builder.build());
  }

  /**
   * Signs to exert control over a u2f credential.
   *
   * @param signRequestParams Signature request data.
   */
  @NonNull
  public Task<ResolvableResult> sign(@NonNull SignRequestParams signRequestParams) {
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.d = 5425;
    builder.a = new SignCall(this, signRequestParams);
    return r0(builder.build());
  }
}
