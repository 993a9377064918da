/*
 * Defines the proxy Api: proxyClientKey and a ProxyClientBuilder combine into the descriptor named
 * Auth.PROXY_API, proxyImpl holds a v0_2, and both factory methods wrap an Activity or Context
 * plus nullable CredentialsOptions in a new q0_2 on every call. The key and builder come before
 * proxyApi because static initializers run in source order; AuthApi's credentialsApi and proxyApi
 * fields refer to these same objects.
 */
package play.auth;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.auth.q0_2;
import com.google.android.gms.internal.auth.v0_2;

import m.p0_2;

import app.signin.f0_2;

@pk.a_2
@f0_2
public final class ProxyApi {
  @NonNull
  public static final com.google.android.gms.common.api.a_2.g_2 proxyClientKey = new com.google.android.gms.common.api.a_2.g_2<>(0);
  public static final com.google.android.gms.common.api.a_2.a_3 proxyClientBuilder = new ProxyClientBuilder(0);
  @NonNull
  @pk.a_2
  @f0_2
  public static final com.google.android.gms.common.api.a_2<CredentialsOptions> proxyApi = new com.google.android.gms.common.api.a_2<>("Auth.PROXY_API", proxyClientBuilder, proxyClientKey);
  @NonNull
  @pk.a_2
  @f0_2
  public static final jk.b_2 proxyImpl = new v0_2(0);

  @NonNull
  @pk.a_2
  public static jk.c_2 createClient(@NonNull Activity activity, @p0_2 CredentialsOptions options) {
    return new q0_2(activity, options);
  }

  @NonNull
  @pk.a_2
  public static jk.c_2 createContextClient(@NonNull Context context, @p0_2 CredentialsOptions options) {
    return new q0_2(context, options);
  }
}
