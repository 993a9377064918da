package threeds.core;

import android.app.Activity;
import android.app.ProgressDialog;

import app.error2.AppException;
import app.error2.CauseException;

/**
 * Challenge flow used to initialize a 3DS challenge.
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "EmptyMethod"})
public interface ChallengeFlow {

	/**
	 * Returns the authentication request parameters.
	 */
	AuthenticationRequestParameters getAuthenticationRequestParameters() throws CauseException;

	/**
	 * This method returns a progress indicator {@link ProgressDialog} which may be used to display on the screen.
	 *
	 * @param activity is the host activity for the progress dialog
	 * @return Instance of modified ProgressDialog from the 3DS SDK
	 */
	ProgressDialog getProgressView(Activity activity) throws AppException, CauseException;

	/**
	 * This method initiates a transaction with the card holder.
	 *
	 * @param activity is the container activity of the changing interface
	 * @param threeDsData object containing the transaction authorisation response data
	 * @param challengeCallback is a reference to the callback interface for when the challenge is complete
	 * @param timeout is the specified transaction timeout
	 */
	void doChallenge(Activity activity,
	                 ThreeDsData threeDsData,
	                 ChallengeCallback challengeCallback,
	                 int timeout) throws AppException, CauseException;

	// close declares no exceptions. getAuthenticationRequestParameters declares only
	// CauseException, and the other two methods also declare AppException.
	void close();
}
