/*
 * Dialog state; a null smsTimeoutText means no countdown and active transports selectable.
 */
package transport.otp.dialog

data class OtpTransportUiState(
    val items: List<OtpTransportItem> = emptyList(),
    val selectedCode: String? = null,
    val numberDisplay: String = "",
    val smsTimeoutText: String? = null,
    val errorRes: Int? = null
)
