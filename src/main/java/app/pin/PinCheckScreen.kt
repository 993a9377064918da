/*
 * Renders the PIN-check screen from a PinCheckUiState snapshot and hands all input back through
 * callbacks, keeping no state of its own. PinCheckScreen wraps the content in a Scaffold and
 * passes the scaffold padding to PinCheckContent. PinCheckContent stacks a header, the keypad and
 * the forgot-PIN link. The keypad reads pinLength and clearSignal from the state and is disabled
 * while bannerVisible is true.
 */
package app.pin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.components.PinPad
import app.ui.components.EntranceHeader
import com.saptco.android.afc.R

/**
 * Screen that asks for the PIN.
 *
 * Shows a header, a lockout banner while [PinCheckUiState.bannerVisible] is set,
 * a numeric PIN pad and a forgot-PIN link.
 */
@Composable
fun PinCheckScreen(
    state: PinCheckUiState,
    onPinEntered: (String) -> Unit,
    onForgotPin: () -> Unit,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // With zero content insets and no bars, innerPadding adds no system-bar space, so any such
    // spacing must come from the caller's modifier.
    Scaffold(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        PinCheckContent(
            state = state,
            onPinEntered = onPinEntered,
            onBack = onBack,
            onForgotPin = onForgotPin,
            innerPadding = innerPadding,
        )
    }
}

@Composable
private fun PinCheckContent(
    state: PinCheckUiState,
    onPinEntered: (String) -> Unit,
    onBack: (() -> Unit)?,
    onForgotPin: () -> Unit,
    innerPadding: PaddingValues,
) {
    // fillMaxSize gives the weighted Spacer below all leftover height, which pushes the keypad and
    // link to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ── Header ────────────────────────────────────────────────────────────
        EntranceHeader(title = stringResource(R.string.ac_pin_header_check), false, {}, onClose = null)

        // ── Lockout banner ────────────────────────────────────────────────────
        AnimatedVisibility(visible = state.bannerVisible) {
        }

        // ── Keypad ────────────────────────────────────────────────────────────
        Spacer(modifier = Modifier.weight(1f))
        // resetKey gets clearSignal, so each increment from the view model, e.g. 0 to 1 after a
        // wrong PIN, is a new key for the pad. enabled is the inverse of bannerVisible, which
        // blocks entry during a lockout.
        PinPad(
            onPinEntered = onPinEntered,
            modifier = Modifier.fillMaxWidth(),
            pinLength = state.pinLength,
            resetKey = state.clearSignal,
            enabled = !state.bannerVisible,
            leftAction = onBack,
        )

        // ── Forgot PIN ────────────────────────────────────────────────────────
        Spacer(modifier = Modifier.height(24.dp))
        // padding comes before clickable in the chain, so the 16 dp margin lies outside the tap
        // target for onForgotPin.
        Text(
            text = stringResource(R.string.hint_forgot_pin),
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(16.dp)
                .clickable(onClick = onForgotPin),
        )
    }
}
