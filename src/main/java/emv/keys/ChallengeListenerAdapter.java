/*
 * Translates challenge events from the threeds.core callback into the emv.keys ChallengeCallback
 * API. Cancellation maps to onCancel. Completion builds a ResultInfo from the SDK transaction id
 * and a status decoded with TransactionStatus.fromCode. Protocol errors, runtime errors and
 * timeouts each become an ErrorInfo passed to onError. Each event is forwarded straight away, and
 * no state is kept beyond the wrapped callback.
 */
package emv.keys;

import androidx.annotation.NonNull;

import annotations.Nullable2;

import events.AuthResult;
import events.ErrorMessage;
import events.ProtocolError;
import events.RuntimeErrorEvent;

import threeds.model.TransactionStatus;

public class ChallengeListenerAdapter implements threeds.core.ChallengeCallback {

    public final emv.keys.ChallengeCallback callback;

    /**
     * Every translated event goes to this callback, which is fixed for the adapter's lifetime.
     */
    public ChallengeListenerAdapter(final @NonNull emv.keys.ChallengeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void cancelled() {
        this.callback.onCancel();
    }

    @Override
    public void completed(final @NonNull AuthResult result) {
        final ResultInfo resultInfo = new ResultInfo(
                result.getSDKTransactionID(),
                threeds.model.TransactionStatus.fromCode(result.getTransactionStatus()));

        this.callback.onCompleted(resultInfo);
    }

    @Override
    public void protocolError(final @NonNull ProtocolError protocolError) {
        final ErrorMessage errorMessage = protocolError.getErrorMessage();
        // The constructor order is code, message, details, so the protocol error's description
        // becomes errorMessage and its details pass through as errorDetails.
        final ErrorInfo errorInfo = new ErrorInfo(
                errorMessage.getErrorCode(),
                errorMessage.getErrorDescription(),
                errorMessage.getErrorDetails());

        this.callback.onError(errorInfo);
    }

    @Override
    public void runtimeError(final @NonNull RuntimeErrorEvent runtimeErrorEvent) {
        // A runtime error carries no detail text, so errorDetails is null.
        final ErrorInfo errorInfo = new ErrorInfo(
                runtimeErrorEvent.getErrorCode(),
                runtimeErrorEvent.getErrorMessage(),
                null);

        this.callback.onError(errorInfo);
    }

    @Override
    public void timedout() {
        // A timeout has no code of its own, so the shared DEFAULT_ERROR_CODE is used with a fixed
        // message.
        final ErrorInfo errorInfo = new ErrorInfo(
                ChallengeCallback.DEFAULT_ERROR_CODE,
                "Transaction closed due to internal timeout expiration",
                null);

        this.callback.onError(errorInfo);
    }

    /**
     * An implementation of "ChallengeError" interface.
     */
    public static class ErrorInfo implements ChallengeCallback.ChallengeError {

        /**
         * Code and message are annotated non-null. Only errorDetails may be null, and runtimeError
         * and timedout pass exactly that.
         */
        public final @NonNull String errorCode, errorMessage;

        public final @Nullable2 String errorDetails;

        public ErrorInfo(final @NonNull String errorCode,
                  final @NonNull String errorMessage,
                  final @Nullable2 String errorDetails) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public @NonNull String getErrorCode() {
            return this.errorCode;
        }

        @Override
        public @NonNull String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public @Nullable2 String getErrorDetails() {
            return this.errorDetails;
        }
    }

    /**
     * An implementation of "ChallengeResult" interface.
     */
    public static class ResultInfo implements ChallengeCallback.ChallengeResult {

        public final @NonNull String transactionId;

        public final @NonNull TransactionStatus status;

        public ResultInfo(final @NonNull String transactionId,
                   final @NonNull TransactionStatus transactionStatus) {
            this.transactionId = transactionId;
            this.status = transactionStatus;
        }

        @Override
        public @NonNull String getTransactionId() {
            return this.transactionId;
        }

        @Override
        public @NonNull TransactionStatus getTransactionStatus() {
            return this.status;
        }
    }
}
