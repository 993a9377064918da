package threeds.model;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

/**
 * Transaction Status Codes
 */
@SuppressWarnings("unused")
public enum TransactionStatus {
	/**
	 * Indicates that the transaction has been authenticated.
	 */
	AUTHENTICATED,

	/**
	 * Indicates that the attempt processing is performed but not completely authenticated.
	 */
	ATTEMPT_PROCESSING_PERFORMED,

	/**
	 * Authentication was denied.
	 */
	DENIED,

	/**
	 * Authentication was rejected.
	 */
	REJECTED,

	/**
	 * Authentication could not be performed.
	 */
	FAILED;

	/**
	 * Maps a one-letter code case-sensitively, and unknown codes return null. A null argument
	 * throws NullPointerException because a String switch dereferences it.
	 */
	@Nullable
	public static TransactionStatus fromCode(@NonNull String transactionStatusCode) {
		switch (transactionStatusCode) {
			case "Y": return AUTHENTICATED;
			case "A": return ATTEMPT_PROCESSING_PERFORMED;
			case "N": return DENIED;
			case "R": return REJECTED;
			case "U": return FAILED;
			default: return null;
		}
	}
}
