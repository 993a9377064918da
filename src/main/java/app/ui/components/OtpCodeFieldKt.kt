/*
 * Renders a single-line outlined text field for a one-time code. Each edit is filtered before it
 * reaches the caller, who owns the value and passes it back in as code. Focus can be requested
 * through a FocusRequester, and the keyboard's Go action drops focus.
 */
package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.saptco.android.afc.R

/**
 * OTP code field that keeps only digits, at most six of them.
 */
@Composable
fun OtpCodeField(
    code: String,
    onCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = stringResource(R.string.otp_code_label),
    enabled: Boolean = true,
    isError: Boolean = false,
    autoFocus: Boolean = false
) {
    // Captured during composition so the onGo lambda below can clear focus from whichever element
    // holds it.
    val focusManager = LocalFocusManager.current
    // The field takes focus each time autoFocus turns true.
    val focusRequester = remember { FocusRequester() }
    // LaunchedEffect runs after composition, so the focusRequester modifier below is already
    // attached when requestFocus is called.
    LaunchedEffect(autoFocus) {
        if (autoFocus) focusRequester.requestFocus()
    }
    // The field shows code exactly as given, so a filtered value appears only once the caller
    // feeds it back; pasting "12-34 567" keeps "1234567" after the digit filter and sends "123456"
    // after take(6).
    OutlinedTextField(
        value = code,
        onValueChange = { input ->
            onCodeChange(input.filter { it.isDigit() }.take(6))
        },
        modifier = modifier.focusRequester(focusRequester),
        enabled = enabled,
        readOnly = false,
        label = {
            Text(text = label)
        },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(onGo = { focusManager.clearFocus() }),
        singleLine = true
    )
}
