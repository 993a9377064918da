/*
 * Outcomes of requesting a password-reset code. Only Other carries data, a numeric code and a
 * message.
 */
package auth

sealed class OtpResetResult {
    data object UserNotFound : OtpResetResult()
    data object Unparsed : OtpResetResult()
    data object Success : OtpResetResult()
    data object NotConnected : OtpResetResult()
    data class Other(val code: Int, val message: String) : OtpResetResult()
}
