/*
 * Privileged counterpart of FidoClient, built the same way against FIDO2_PRIVILEGED_API and
 * FidoPrivilegedClientBuilder. Each method stores an operation holding this client and its
 * argument in field a of a fresh b0_2 builder, sets a distinct number in field d, and returns what
 * r0 gives for the built value. The operation later passes a callback to the
 * FidoPrivilegedService, and that callback completes the TaskCompletionSource. The numbers set
 * here, 5412 to 5416 and 5430, differ from those FidoClient sets.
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
import fido.FidoCredentialDetails;
import fido.ImageSource2;
import fido.SignRequest;
import fidocommon.FidoFeatures;
import fidoservice.FidoPrivilegedClientBuilder;

import java.util.List;

public class FidoPrivilegedClient
    extends com.google.android.gms.common.api.m_2<a_2.d_2.d_3> {
  public static final a_2.g_2 DEFAULT_PRIV_KEY =
      new a_2.g_2<>(0);

  /**
   * Shared by both constructors, so every instance uses the same builder and key.
   */
  public static final a_2<a_2.d_2.d_3> FIDO2_PRIVILEGED_API =
      new a_2<>(
          "Fido.FIDO2_PRIVILEGED_API", new FidoPrivilegedClientBuilder(0), DEFAULT_PRIV_KEY);

  @Deprecated
  public FidoPrivilegedClient(@NonNull Activity activity) {
    super(activity, FIDO2_PRIVILEGED_API, a_2.d_2.l,
        new com.google.android.gms.common.api.internal.b_2(0));
  }

  @NonNull
  public Task<List<FidoCredentialDetails>> listCredentials(@NonNull String origin) {
    b0_2.a_2 builder = b0_2.a();
    // The origin string goes to the service unchanged; nothing here checks it for null or
    // emptiness.
    builder.a = new ListCredentialsOp(this, origin);
    builder.d = 5430;
    return r0(builder.a());
  }

  @NonNull
  @Deprecated
  public Task<ResolutionHandler> startSignInLegacy(@NonNull ImageSource2 request) {
    b0_2.a_2 builder = b0_2.a();
    builder.d = 5414;
    // SignLegacyOp and SignInOp below both call getSignInPendingIntent; only the Legacy one wraps
    // the intent as a ResolutionHandler.
    builder.a = new SignLegacyOp(this, request);
    return r0(builder.a());
  }

  @NonNull
  public Task<PendingIntent> getSignInIntent(@NonNull ImageSource2 request) {
    b0_2.a_2 builder = b0_2.a();
    builder.a = new SignInOp(this, request);
    builder.d = 5412;
    return r0(builder.a());
  }

  @NonNull
  @Deprecated
  public Task<ResolutionHandler> startRegisterLegacy(@NonNull SignRequest request) {
    b0_2.a_2 builder = b0_2.a();
    builder.d = 5415;
    // Registration is split the same way: RegisterLegacyOp wraps the intent, and RegisterOp below
    // returns it raw.
    builder.a = new RegisterLegacyOp(this, request);
    return r0(builder.a());
  }

  @NonNull
  public Task<PendingIntent> getRegisterIntentPrivileged(@NonNull SignRequest request) {
    b0_2.a_2 builder = b0_2.a();
    builder.a = new RegisterOp(this, request);
    builder.d = 5413;
    return r0(builder.a());
  }

  @NonNull
  public Task<Boolean> isUserVerifyingAvailable() {
    b0_2.a_2 builder = b0_2.a();
    builder.a = new UvAvailableOp(this);
    builder.c = new Feature[] {FidoFeatures.AVAILABILITY_CHECK};
    builder.d = 5416;
    return r0(builder.a());
  }

  @Deprecated
  public FidoPrivilegedClient(@NonNull Context context) {
    super(context, FIDO2_PRIVILEGED_API, a_2.d_2.l,
        new com.google.android.gms.common.api.internal.b_2(0));
  }
}
