package app.nfc2

sealed interface ReadResult {

    object Pending : ReadResult

    data class Success(
        val reason: Cap
    ) : ReadResult

    object Cancelled : ReadResult

    /**
     * Recoverable and Failed carry the same FailureReason; only the variant differs.
     */
    data class Recoverable(
        val reason: FailureReason
    ) : ReadResult

    data class Failed(
        val reason: FailureReason
    ) : ReadResult
}
