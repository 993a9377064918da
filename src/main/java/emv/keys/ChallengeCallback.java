package emv.keys;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import threeds.model.TransactionStatus;

public interface ChallengeCallback {

    /**
     * Error code reported when the challenge ends without an SDK error code, such as on the
     * internal timeout.
     */
    String DEFAULT_ERROR_CODE = "000";

    /*#
        Used when an end-to-end Challenge completes successfully.
    */
    void onCompleted(final @NonNull ChallengeResult result);

    /*#
        Used when any errors occurred during Challenge.
    */
    void onError(final @NonNull ChallengeError error);

    /*#
        Used when the User cancels the Challenge.
    */
    void onCancel();

    /**
     * Delivered through onCompleted. The status is converted from the raw status code of the SDK
     * authentication result.
     */
    interface ChallengeResult {

        /*#
            Identifies the SDK transaction id of the challenged transaction.
        */
        @NonNull
        String getTransactionId();

        /*#
            Transaction status of the completed challenge.
        */
        @NonNull
        TransactionStatus getTransactionStatus();
    }

    /*#
        Context containing error information, used when an end-to-end challenge completes with an error.
    */
    interface ChallengeError {

        /*#
            The error code.
        */
        @NonNull
        String getErrorCode();

        /*#
            String containing the error details, if any.
            It could be useful while diagnosing the error.
        */
        @Nullable
        String getErrorDetails();

        /*#
            String containing the error message.
        */
        @NonNull
        String getErrorMessage();
    }
}
