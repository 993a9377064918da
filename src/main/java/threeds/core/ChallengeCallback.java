package threeds.core;

import threeds.challenge.AuthResult;
import threeds.challenge.ProtocolError;
import threeds.challenge.RuntimeErrorEvent;

/**
 * Callback interface for 3DS challenge.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public interface ChallengeCallback {

	/**
	 * Gives the result of the challenge.
	 *
	 * @param authResult {@link AuthResult}.
	 */
	void completed(AuthResult authResult);

	/**
	 * Identifies when the user cancels the challenge.
	 */
	void cancelled();

	/**
	 * Identifies when the challenge times out.
	 */
	void timedout();

	/**
	 * Provides a reference to the protocol error message with details.
	 *
	 * @param protocolError {@link ProtocolError}.
	 */
	void protocolError(ProtocolError protocolError);

	/**
	 * Identifies when a runtime error occurs.
	 */
	void runtimeError(RuntimeErrorEvent runtimeErrorEvent);
}
