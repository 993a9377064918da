/*
 * Lays out the PIN-creation screen as a stateless view of PinCreateUiState and passes every user
 * action to callbacks supplied by the caller. The header, prompt and PIN pad sit in one centred
 * column. The prompt text and the skip controls change only when a new state arrives. Entered PINs
 * go straight out through onPinEntered, and clearSignal is handed to the pad so each increment
 * made by the view model reaches it.
 */
package app.pin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.components.EntranceHeader
import app.ui.components.PinPad

import com.saptco.android.afc.R

@Composable
fun PinCreateScreen(
    state: PinCreateUiState, onPinEntered: (String) -> Unit, onBack: () -> Unit, onSkip: () -> Unit, modifier: Modifier = Modifier
) {
    // With zero content window insets the Scaffold adds no system-bar insets of its own, so only
    // the padding it reports is applied below.
    Scaffold(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The close action is offered only when skipping is allowed; otherwise null is passed
            // for onClose.
            EntranceHeader(stringResource(R.string.ac_pin_header_create), false, onHelp = {}, onClose = if (state.skipVisible) onBack else null)

            Spacer(Modifier.height(24.dp))
            Text(
                stringResource(state.promptRes),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            // The weighted spacer takes all the leftover height, which pushes the pad and the skip
            // link toward the bottom.
            Spacer(Modifier.weight(1f))
            PinPad(onPinEntered, Modifier.fillMaxWidth(), 4, state.clearSignal)
            Spacer(Modifier.height(24.dp))

            // The skip link is built only while skipVisible is true.
            if (state.skipVisible) {
                Text(
                    text = stringResource(R.string.label_skip_pin_code),
                    modifier = Modifier.padding(16.dp).clickable { onSkip() },
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
