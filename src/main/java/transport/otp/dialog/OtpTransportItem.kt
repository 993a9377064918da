/*
 * One row of the transport list, built from a Region.
 */
package transport.otp.dialog

data class OtpTransportItem(
    val code: String,
    val iconRes: Int,
    val nameRes: Int,
    val descriptionRes: Int,
    val isDefault: Boolean
)
