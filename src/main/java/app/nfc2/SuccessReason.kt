package app.nfc2

/**
 * Why an HCE payment ended well, from the library's result code.
 */
enum class SuccessReason { OK, REVERSAL, TAP_OUT }
