/*
 * Mutable builder for SignInOptions: the flag starts false, the session id starts null, and
 * setSessionId returns this so calls can be chained.
 */
package play.auth;

import m.p0_2;

import app.signin.f0_2;

@Deprecated
public final class SignInOptionsBuilder {
	public Boolean forceSaveDialog = false;
	@p0_2
	public String sessionId;

	public SignInOptionsBuilder() {
	}

	@f0_2
	public final SignInOptionsBuilder setSessionId(String sessionId) {
		this.sessionId = sessionId;
		return this;
	}

	@f0_2
	public SignInOptionsBuilder(SignInOptions signInOptions) {
		// The consumer package read here is discarded; only the flag, boxed back to a Boolean, and
		// the session id are copied.
		SignInOptions.getConsumerPackage(signInOptions);
		this.forceSaveDialog = signInOptions.forceSaveDialog;
		this.sessionId = signInOptions.sessionId;
	}
}
