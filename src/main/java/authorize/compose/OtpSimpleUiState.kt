package authorize.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import com.saptco.android.afc.R

/**
 * @param textOtp countdown text for the next code, shown under the field; null to omit.
 */
@Immutable
data class OtpSimpleUiState(
    val otpCode: String = "",
    @StringRes val headerLabelRes: Int = R.string.label_login,
    @StringRes val signLabelRes: Int = R.string.label_do_not_have_account,
    @StringRes val signActionLabelRes: Int = R.string.label_sign_up,
    @StringRes val buttonLabelRes: Int = R.string.btn_log_in,
    val readonly: Boolean = false,
    val textOtp: String? = null,
)
