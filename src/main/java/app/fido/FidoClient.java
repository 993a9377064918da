/*
 * Starts FIDO2 calls and returns their results as Tasks. Each method takes a fresh builder from
 * b0_2.a(), stores in field a an operation that holds this client and the request, sets a distinct
 * number in field d, and returns what r0 gives for the built value. The operation's accept later
 * passes a callback to the FidoService, and that callback completes the TaskCompletionSource
 * handed to accept.
 */
package app.fido;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.internal.b0_2;
import com.google.android.gms.tasks.Task;

import common.Feature;
import fido.PublicKeyCredentialCreationOptions;
import fido.PublicKeyCredentialRequestOptions;
import fidocommon.FidoFeatures;
import fidoservice.FidoClientBuilder;

public class FidoClient extends com.google.android.gms.common.api.m_2<a_2.d_2.d_3> {
  public static final a_2.g_2 DEFAULT_CALLBACK_KEY =
      new a_2.g_2<>(0);

  /**
   * Built once and shared by both constructors, so every instance uses the same FidoClientBuilder
   * and key.
   */
  public static final a_2<a_2.d_2.d_3> FIDO2_API =
      new a_2<>("Fido.FIDO2_API", new FidoClientBuilder(0), DEFAULT_CALLBACK_KEY);

  @Deprecated
  public FidoClient(@NonNull Activity activity) {
    super(activity, FIDO2_API, a_2.d_2.l, new com.google.android.gms.common.api.internal.b_2(0));
  }

  @NonNull
  @Deprecated
  public Task<ResolutionHandler> startRegistrationLegacy(
      @NonNull PublicKeyCredentialCreationOptions request) {
    b0_2.a_2 builder = b0_2.a();
    builder.d = 5409;
    // SignResponseOp calls getRegisterPendingIntent and yields a ResolutionHandler. SignRequestOp
    // below calls the same service method but yields the raw PendingIntent.
    builder.a = new SignResponseOp(this, request);
    return r0(builder.a());
  }

  @NonNull
  public Task<PendingIntent> getRegisterIntent(
      @NonNull PublicKeyCredentialCreationOptions request) {
    b0_2.a_2 builder = b0_2.a();
    builder.a = new SignRequestOp(this, request);
    builder.d = 5407;
    return r0(builder.a());
  }

  @NonNull
  @Deprecated
  public Task<ResolutionHandler> startSignLegacy(
      @NonNull PublicKeyCredentialRequestOptions request) {
    b0_2.a_2 builder = b0_2.a();
    builder.d = 5410;
    // RegisterRequestOp and RegisterResponseOp both call getSignPendingIntent; the first yields a
    // ResolutionHandler, the second a PendingIntent.
    builder.a = new RegisterRequestOp(this, request);
    return r0(builder.a());
  }

  @NonNull
  public Task<PendingIntent> getSignIntent(
      @NonNull PublicKeyCredentialRequestOptions request) {
    b0_2.a_2 builder = b0_2.a();
    builder.a = new RegisterResponseOp(this, request);
    builder.d = 5408;
    return r0(builder.a());
  }

  @NonNull
  public Task<Boolean> isPlatformAuthenticatorAvailable() {
    b0_2.a_2 builder = b0_2.a();
    builder.a = new GetStatusOp(this);
    // Only this method in the class lists a required feature.
    builder.c = new Feature[] {FidoFeatures.AVAILABILITY_CHECK};
    builder.d = 5411;
    return r0(builder.a());
  }

  @Deprecated
  public FidoClient(@NonNull Context context) {
    super(context, FIDO2_API, a_2.d_2.l, new com.google.android.gms.common.api.internal.b_2(0));
  }
}
