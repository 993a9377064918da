package app.cards.di

object CardPatterns {

    const val MODE_NONE = 0
    const val MODE_12_DIGIT = 1
    const val MODE_ACTIVATION_CODE = 2
    const val MODE_16_DIGIT = 3

    /** Prefix put in front of a scanned 12-digit value. */
    const val SCAN_PREFIX = "9996"

    /**
     * Unknown modes, including MODE_NONE, have no pattern.
     */
    fun getPattern(mode: Int): String? = when (mode) {
        MODE_16_DIGIT -> "^\\d{16}$"
        MODE_12_DIGIT -> "^\\d{12}$"
        MODE_ACTIVATION_CODE -> "\\d{5}-\\d{5}-\\d{1}"
        else -> null
    }

    fun isActivationCode(mode: Int): Boolean = mode == MODE_ACTIVATION_CODE

    /**
     * Normalizes a scanned string according to the detected pattern mode.
     */
    fun normalizeScannedValue(mode: Int, scanned: String): String {
        return when (mode) {
            // The prefix turns 12 digits into 16, e.g. 123456789012 becomes 9996123456789012.
            MODE_12_DIGIT -> "$SCAN_PREFIX$scanned"
            else -> scanned
        }
    }
}
