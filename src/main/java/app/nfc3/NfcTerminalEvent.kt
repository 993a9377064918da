package app.nfc3

/**
 * The final outcome of one payment attempt.
 */
enum class NfcTerminalEvent { SUCCESS, FAILURE }
