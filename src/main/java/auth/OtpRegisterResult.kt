/*
 * Outcomes of requesting a registration code. Only Other carries data, a numeric code and a
 * message.
 */
package auth

sealed class OtpRegisterResult {
    data object UserExists : OtpRegisterResult()
    data object Unparsed : OtpRegisterResult()
    data object Success : OtpRegisterResult()
    data object NotConnected : OtpRegisterResult()
    data class Other(val code: Int, val message: String) : OtpRegisterResult()
}
