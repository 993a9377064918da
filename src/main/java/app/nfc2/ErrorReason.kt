package app.nfc2

/**
 * Why an HCE payment failed, from the library's result code.
 */
enum class ErrorReason {
    GENERIC, SECURITY_CONDITION, DEVICE_LOCKED, NEED_RELOAD, REVERSAL_FORBIDDEN, REPEATED_TOUCH, BLOCKED, DEACTIVATED
}
