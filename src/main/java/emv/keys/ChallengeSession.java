package emv.keys;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import annotations.LatLngMapper;
import annotations.Nullable2;

import strings.Joiner;

import threeds.core.AuthenticationRequestParameters;
import threeds.core.ChallengeFlow;
import threeds.core.ThreeDsData;

import app.error2.AppException;
import app.error2.CauseException;

public class ChallengeSession {

    public final @NonNull ChallengeFlow transaction;

    public final int timeout;

    public ChallengeSession(final @NonNull ChallengeFlow transaction, int timeout) {
        this.transaction = transaction;
        this.timeout = timeout;
    }

    /*#
        Appends the SDK transaction id as "transID" query parameter, if one is available.
     */
    public @Nullable2 @LatLngMapper String appendTransactionId(final @Nullable2 String url) throws CauseException {
        // A null url is returned unchanged and the transaction is not consulted.
        if (url != null) {
            // Missing parameters or a missing SDK transaction id both leave the url unchanged.
            final String sdkTransactionId = transaction.getAuthenticationRequestParameters() != null
                    ? transaction.getAuthenticationRequestParameters().getSDKTransactionID()
                    : null;
            if (sdkTransactionId != null) {
                // Always uses "?" as the separator, whatever the url already holds. For example
                // "p" with id "42" becomes "p?transID=42".
                return Joiner.concat(url, "?transID=", sdkTransactionId);
            }
        }
        return url;
    }

    /*#
        Closes the underlying transaction.
     */
    public void close() {
        transaction.close();
    }

    /*#
        Starts the challenge flow.
        Parameters:
            <ul>
                <li>activity - An Activity.</li>
                <li>sdkReferenceNumber - SDK reference number passed with the challenge parameters.</li>
                <li>authRequest - URL to which the SDK transaction id is appended.</li>
                <li>challengeCallback - Callback notified about the challenge outcome.</li>
            </ul>
    */
    public void startChallenge(
            final @NonNull Activity activity,
            final @NonNull String sdkReferenceNumber,
            final @Nullable2 String authRequest,
            final @NonNull ChallengeCallback challengeCallback) throws AppException, CauseException {

        // The auth request, with the transaction id appended, is sent in the encryptedData field
        // alongside the reference number.
        final ThreeDsData threeDs = new ThreeDsData(0);
        threeDs.sdkReferenceNumber = sdkReferenceNumber;
        threeDs.encryptedData = appendTransactionId(authRequest);

        // The caller's callback is wrapped so that SDK events arrive as onCompleted, onError or
        // onCancel. The timeout is passed on as given.
        transaction.doChallenge(activity, threeDs, new ChallengeListenerAdapter(challengeCallback), this.timeout);
    }

    /*#
        Returns the auth request of the transaction's authentication request parameters,
        or null if there are no parameters.
    */
    @Nullable2
    public String getAuthRequest() throws CauseException {
        final AuthenticationRequestParameters authParms = transaction.getAuthenticationRequestParameters();
        if (null != authParms) {
            return authParms.getAuthRequest();
        }
        else {
            return null;
        }
    }

    /*#
        Returns the progress dialog to be used during the Challenge Flow.
    */
    @NonNull
    public ProgressDialog getProgressDialog(final @NonNull Activity activity) throws AppException, CauseException {
        return transaction.getProgressView(activity);
    }
}
