package app.nfc2

sealed interface ReadResult {

    object Pending : ReadResult

    data class Success(
        val reason: SuccessReason
    ) : ReadResult

    object Cancelled : ReadResult

    /**
     * Recoverable and Failed carry the same ErrorReason; only the variant differs.
     */
    data class Recoverable(
        val reason: ErrorReason
    ) : ReadResult

    data class Failed(
        val reason: ErrorReason
    ) : ReadResult
}
