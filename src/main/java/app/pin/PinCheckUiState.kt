package app.pin

/**
 * Immutable snapshot of the PIN-check screen's UI state.
 */
data class PinCheckUiState(
    /** True while the incorrect-attempt lockout banner is shown. */
    val bannerVisible: Boolean = false,
    /** Incremented to signal the PIN pad to clear its entered digits. */
    val clearSignal: Int = 0,
    /** Number of digits in the stored PIN; defaults to 4. */
    val pinLength: Int = 4,
)
