/*
 * Holds a consumer package, a force-save flag and a session id, is built from SignInOptionsBuilder
 * and is written out by toBundle. consumerPackage is final and set to null at its declaration, and
 * no constructor assigns it, so every instance carries null there. DEFAULT comes from a fresh
 * builder, with the flag false and the session id null.
 */
package play.auth;

import android.os.Bundle;

import java.util.Arrays;

import m.p0_2;

import app.signin.y_2;

@Deprecated
public final class SignInOptions implements com.google.android.gms.common.api.a_2.d_2.f_2 {
    public static final SignInOptions DEFAULT;
    
    public final String consumerPackage = null;
    public final boolean forceSaveDialog;
    @p0_2
    public final String sessionId;

    /**
     * These static accessors take the instance as an argument, so passing null throws
     * NullPointerException.
     */
    public static String getConsumerPackage(SignInOptions signInOptions) {
		return signInOptions.consumerPackage;
	}

	public static String getSessionId(SignInOptions signInOptions) {
		return signInOptions.sessionId;
	}

	public static boolean isForceSaveDialog(SignInOptions signInOptions) {
		return signInOptions.forceSaveDialog;
	}

    static {
        SignInOptionsBuilder builder = new SignInOptionsBuilder();
        DEFAULT = new SignInOptions(builder);
    }

    public SignInOptions(SignInOptionsBuilder builder) {
        // Unboxes the builder's Boolean, so a builder whose forceSaveDialog was set to null makes
        // this line throw NullPointerException.
        this.forceSaveDialog = builder.forceSaveDialog;
        this.sessionId = builder.sessionId;
    }

    public final Bundle toBundle() {
        // Each call builds a new Bundle under the keys consumer_package, force_save_dialog and
        // log_session_id, with consumer_package always stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("consumer_package", consumerPackage);
        bundle.putBoolean("force_save_dialog", forceSaveDialog);
        bundle.putString("log_session_id", sessionId);
        return bundle;
    }

    public final boolean equals(@p0_2 Object object) {
        if (object == this) {
          return true;
        }
        boolean bool;
        if (!(object instanceof SignInOptions)) {
          bool = false;
        } else {
          SignInOptions other = (SignInOptions)object;
          bool = y_2.b(consumerPackage, consumerPackage);
          if (!bool) {
            bool = false;
          } else if (!(forceSaveDialog == other.forceSaveDialog)) {
            bool = false;
          } else {
            // Reached only when the flags match, so here the session id comparison decides the
            // result.
            bool = y_2.b(sessionId, other.sessionId);
          }
        }
        return bool;
    }

    public final int hashCode()
    {
      // For DEFAULT this is 68138: the start value 1 gives 31*1+0 = 31 for the null package,
      // 31*31+1237 = 2198 for Boolean.FALSE, and 31*2198+0 = 68138 for the null session id.
      return Arrays.hashCode(new Object[] { consumerPackage, Boolean.valueOf(forceSaveDialog), sessionId });
    }
}
