/*
 * Collects the static keys, client builders and Api descriptors for sign-in, credentials, proxy
 * and consent access. Static fields and the static block run in source order, so each key and
 * builder is assigned before the descriptor that uses it. credentialsApi and proxyApi are not
 * built here but refer to ProxyApi's fields, so initializing AuthApi also initializes ProxyApi.
 */
package play.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.signin.f0_2;

public final class AuthApi {
  @NonNull
  public static final com.google.android.gms.common.api.a_2.g_2 credentialsClientKey = new com.google.android.gms.common.api.a_2.g_2<>(0);
  @NonNull
  public static final com.google.android.gms.common.api.a_2.g_2 signInClientKey = new com.google.android.gms.common.api.a_2.g_2<>(0);
  /**
   * Passed to the descriptor built in the static block below; its c() expects SignInOptions as the
   * options object.
   */
  public static final com.google.android.gms.common.api.a_2.a_3 credentialsClientBuilder = new CredentialsClientBuilder(0);
  public static final com.google.android.gms.common.api.a_2.a_3 signInClientBuilder = new SignInClientBuilder(0);
  @Deprecated
  @NonNull
  @pk.a_2
  @f0_2
  public static final com.google.android.gms.common.api.a_2<CredentialsOptions> credentialsApi = ProxyApi.proxyApi;

  static {
    // The credentials API is constructed but not kept.
    new com.google.android.gms.common.api.a_2<>("Auth.CREDENTIALS_API", credentialsClientBuilder, credentialsClientKey);
  }

  @NonNull
  public static final com.google.android.gms.common.api.a_2<GoogleSignInOptions> signInApi = new com.google.android.gms.common.api.a_2<>("Auth.GOOGLE_SIGN_IN_API", signInClientBuilder, signInClientKey);
  @Deprecated
  @NonNull
  @pk.a_2
  @f0_2
  public static final jk.b_2 proxyApi = ProxyApi.proxyImpl;
  @NonNull
  public static final kk.a_2 consentApi = new lk.h_2(0);
}
