/*
 * Draws a one-time-code entry screen whose content comes entirely from an OtpSimpleUiState and
 * whose user actions go out through callbacks. The code field keeps no state of its own: each edit
 * goes through emitDigitsOnly to onCodeChange, and the new text appears only after the caller
 * passes back a state with an updated otpCode. OtpSimpleScreen hands the scaffold's ColumnScope to
 * OtpScaffoldContent so the content can use a weighted spacer. The readonly flag disables both the
 * field and the main button, and all flow-specific labels are resource ids taken from the state.
 */
package authorize.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardOptions
import app.ui.components.IconActionButton
import app.ui.components.SaScreenScaffold
import app.billet.theme.AppTheme
import androidx.compose.ui.res.stringResource
import com.saptco.android.afc.R

@Composable
fun OtpSimpleScreen(
    state: OtpSimpleUiState,
    onBack: () -> Unit,
    onCodeChange: (String) -> Unit,
    onSignClick: () -> Unit,
    onToggleSign: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content lambda runs with a ColumnScope receiver, and that receiver is passed on as
    // scope.
    SaScreenScaffold(
        onBack = onBack,
        modifier = modifier,
        content = {
            OtpScaffoldContent(
                state = state,
                onCodeChange = onCodeChange,
                onSignClick = onSignClick,
                onToggleSign = onToggleSign,
                scope = this,
            )
        },
    )
}

@Composable
private fun OtpScaffoldContent(
    state: OtpSimpleUiState,
    onCodeChange: (String) -> Unit,
    onSignClick: () -> Unit,
    onToggleSign: () -> Unit,
    scope: ColumnScope,
) {
    // The header, button and sign-row labels all come from state, so the same layout shows the
    // login and register variants without any branching here.
    Text(
        text = stringResource(state.headerLabelRes),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.headlineSmall,
    )
    Spacer(Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.label_welcome),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(Modifier.height(24.dp))
    // Because the lambda is remembered with onCodeChange as its key, it is rebuilt only when a
    // different callback instance arrives.
    val pinFilter = remember(onCodeChange) { { value: String -> emitDigitsOnly(onCodeChange, value) } }
    // The field is controlled: if the caller ignores onCodeChange or returns the same otpCode,
    // typed characters never appear.
    OutlinedTextField(
        value = state.otpCode,
        onValueChange = pinFilter,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        enabled = !state.readonly,
        label = {
            Text(text = stringResource(R.string.label_sms_code))
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
        ),
        singleLine = true,
    )
    Spacer(Modifier.height(12.dp))
    val timer = state.textOtp
    // A null countdown skips this line entirely. Any other value is placed into the format
    // resource, so "00:42" shows as the next-code text.
    if (timer != null) {
        Text(
            text = stringResource(R.string.text_next_code_in, timer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 4.dp),
        )
    }
    Text(
        text = stringResource(R.string.label_if_you_have_not_receieved_otp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
    )
    // weight needs the ColumnScope receiver, which is why scope is passed in. The spacer takes the
    // leftover height and pushes the button and the sign row to the bottom.
    Spacer(modifier = with(scope) { Modifier.weight(1f) })
    // The button only forwards the click. It sends no code, so the caller must read otpCode from
    // its own state.
    IconActionButton(
        text = stringResource(state.buttonLabelRes),
        onClick = onSignClick,
        modifier = Modifier.padding(horizontal = 32.dp),
        enabled = !state.readonly,
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(state.signLabelRes))
        Spacer(Modifier.width(4.dp))
        // Only this action text reacts to taps. The prompt text beside it in the row does not.
        Text(
            text = stringResource(state.signActionLabelRes),
            modifier = Modifier.clickable(onClick = onToggleSign),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

// Keeps only digits and caps the code at six characters.
private fun emitDigitsOnly(onCodeChange: (String) -> Unit, value: String) {
    // Digits are filtered before the length cap, so a pasted "123 456 789" becomes "123456" and
    // "12a3" becomes "123".
    val digits = value.filter(Char::isDigit).take(6)
    onCodeChange(digits)
}

/**
 * This preview uses readonly = true with the register labels, so it shows the field and button
 * disabled and "1234" as fixed text.
 */
@Preview(name = "OTP simple — dark, register", showBackground = true)
@Composable
fun OtpSimpleScreenDarkPreview() {
    AppTheme(
        darkTheme = true,
        content = {
            val state = OtpSimpleUiState(
                otpCode = "1234",
                headerLabelRes = R.string.label_oup_register,
                signLabelRes = R.string.label_have_account,
                signActionLabelRes = R.string.label_sign_in,
                readonly = true,
            )
            OtpSimpleScreen(
                state = state,
                onBack = {},
                onCodeChange = {},
                onSignClick = {},
                onToggleSign = {},
            )
        },
    )
}

/**
 * This preview uses the default login labels and adds a countdown, so the timer line appears under
 * the empty field.
 */
@Preview(name = "OTP simple — light", showBackground = true)
@Composable
fun OtpSimpleScreenPreview() {
    AppTheme(
        darkTheme = false,
        content = {
            OtpSimpleScreen(
                state = OtpSimpleUiState(textOtp = "00:42"),
                onBack = {},
                onCodeChange = {},
                onSignClick = {},
                onToggleSign = {},
            )
        },
    )
}
