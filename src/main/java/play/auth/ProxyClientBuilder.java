/*
 * Creates g0_2 clients for the proxy Api. Unlike the other builders it overrides d(), whose
 * callback parameters are the f_2 and r_2 types from the internal package, and it casts the
 * options object to CredentialsOptions before passing everything on.
 */
package play.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.internal.auth.g0_2;

public final class ProxyClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
	public ProxyClientBuilder() {
	}

	@Override
	public final com.google.android.gms.common.api.a_2.f_2 d(Context context, Looper looper, sk.i_2 clientSettings, Object obj, com.google.android.gms.common.api.internal.f_2 callbacks, r_2 failedListener) {
		CredentialsOptions credentialsOptions = (CredentialsOptions) obj;
		return new g0_2(context, looper, clientSettings, credentialsOptions, callbacks, failedListener);
	}

	public ProxyClientBuilder(int i) {
	}
}
