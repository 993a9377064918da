package number

import androidx.annotation.StringRes
import com.saptco.android.afc.R

/**
 * State of the phone number screen. The label resources switch between login and sign-up
 * (NumberSaViewModel.applyMode); readonly and buttonReadonly lock the input while a request runs.
 */
data class NumberSaUiState(
    val cityHostDisplay: String = "",
    val phoneNumber: String = "",
    val phoneComplete: Boolean = false,
    val name: String = "",
    val password: String = "",
    val isRegister: Boolean = false,
    @StringRes val headerTextRes: Int = R.string.label_login,
    @StringRes val signLabelTextRes: Int = R.string.label_do_not_have_account,
    @StringRes val signTextRes: Int = R.string.label_sign_up,
    val editNameHidden: Boolean = true,
    val passwordHidden: Boolean = true,
    val readonly: Boolean = false,
    val buttonReadonly: Boolean = false,
    /** Time left until another code may be requested, e.g. "0:42"; null when none is pending. */
    val textOtp: String? = null
)
