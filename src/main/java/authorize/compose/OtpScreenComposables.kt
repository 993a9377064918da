/*
 * Holds reusable composable lambdas: a label showing the SMS-code hint string, and two previews
 * that render OtpSimpleScreen with fixed state and no-op callbacks. The two previews differ only
 * in the state they pass: one sets sign-up labels with an empty code, the other a partial code
 * plus timer text.
 */
package authorize.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

object OtpScreenComposables {

    val smsCodeLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.hint_sms_code))
    }

    /**
     * Passes the sign-up string resources, so the preview shows the registration variant of the
     * screen.
     */
    val signUpPreviewLambda: @Composable () -> Unit = {
        val uiState = OtpSimpleUiState(
            otpCode = "",
            headerLabelRes = R.string.label_sign_up,
            signLabelRes = R.string.label_already_have_account,
            signActionLabelRes = R.string.label_sign_in,
            buttonLabelRes = R.string.btn_sign_up
        )
        // All actions do nothing here
        val resend: () -> Unit = {}
        val codeChanged: (String) -> Unit = {}
        val confirmAction: () -> Unit = {}
        val cancelAction: () -> Unit = {}
        OtpSimpleScreen(
            state = uiState,
            onToggleSign = resend,
            onCodeChange = codeChanged,
            onSignClick = confirmAction,
            onBack = cancelAction
        )
    }

    /**
     * Leaves the label resources at OtpSimpleUiState's default values, setting only the code and
     * the timer text.
     */
    val otpTimerPreviewLambda: @Composable () -> Unit = {
        val uiState = OtpSimpleUiState(
            otpCode = "123",
            textOtp = "1:23"
        )
        // All actions do nothing here
        val resend: () -> Unit = {}
        val codeChanged: (String) -> Unit = {}
        val confirmAction: () -> Unit = {}
        val cancelAction: () -> Unit = {}
        OtpSimpleScreen(
            state = uiState,
            onToggleSign = resend,
            onCodeChange = codeChanged,
            onSignClick = confirmAction,
            onBack = cancelAction
        )
    }
}
