/*
 * Builds lk.i_2 clients for signInApi and reports a list taken from the GoogleSignInOptions it is
 * given.
 */
package play.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.n_2;

import java.util.Collections;
import java.util.List;

import m.p0_2;

public final class SignInClientBuilder
  extends com.google.android.gms.common.api.a_2.a_3
{
  public SignInClientBuilder() {}
  
  @Override
  public final List a(@p0_2 Object object)
  {
  	GoogleSignInOptions signInOptions = (GoogleSignInOptions) object;
	// Null options give Collections.EMPTY_LIST, which is immutable: callers get an empty list
	// rather than null, but adding to it throws UnsupportedOperationException.
	if (signInOptions == null) {
      return Collections.EMPTY_LIST;
    }
    // Non-null options return whatever O0() gives, without copying it here.
    List result = signInOptions.O0();
    return result;
  }
  
  @Override
  public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, sk.i_2 options, @p0_2 Object object, n_2.b_2 callbacks, n_2.c_2 failedListener)
  {
  	GoogleSignInOptions signInOptions = (GoogleSignInOptions)object;
    // object is marked nullable and a cast of null succeeds, so lk.i_2 may receive null options.
    return new lk.i_2(context, looper, options, signInOptions, callbacks, failedListener);
  }

  public SignInClientBuilder(int i) {}
}
