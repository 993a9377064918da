/*
 * Creates a y_2 client: c() casts the options object to SignInOptions and passes it on with the
 * context, looper, settings and both callbacks. A non-null object of another type throws
 * ClassCastException, while null passes through the cast.
 */
package play.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.n_2;

import vl.y_2;

public final class CredentialsClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
	public CredentialsClientBuilder() {
	}

	@Override
	public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, sk.i_2 options,
			Object object, n_2.b_2 callbacks, n_2.c_2 failedListener) {
		SignInOptions credentialsOptions = (SignInOptions) object;
		return new y_2(context, looper, options, credentialsOptions, callbacks,
				failedListener);
	}

	public CredentialsClientBuilder(int i) {
	}
}
