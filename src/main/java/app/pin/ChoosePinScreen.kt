/*
 * Draws the PIN-choice step as a stateless Compose screen: a header, a labelled switch bound to
 * ChoosePinUiState.createPin, a hint, and a Next button pinned in the Scaffold's bottom bar. The
 * switch does not keep its own value. It reports each flip through onToggleCreatePin, so the
 * caller must pass the new value back in state for the switch to move. Two previews show the
 * screen in dark theme with the switch off and in light theme with the default state.
 */
package app.pin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.billet.theme.BilletTheme
import app.ui.components.IconActionButton
import app.ui.components.EntranceHeader
import com.saptco.android.afc.R

/**
 * All state and actions are hoisted: the screen only reads state and calls back for each user
 * action, so it can be previewed without a view model.
 */
@Composable
fun ChoosePinScreen(
    state: ChoosePinUiState,
    onToggleCreatePin: (Boolean) -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Zero contentWindowInsets stops the Scaffold from padding its content for system bars, so the
    // padding given to the content lambda covers only the bottom bar's height.
    Scaffold(
        modifier = modifier,
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Next sits in the bottom bar, so it stays visible while the content above it
                // scrolls.
                IconActionButton(
                    text = stringResource(R.string.btn_next),
                    onClick = onNextClick
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // onHelp is a no-op, so this step wires no help action.
            EntranceHeader(
                title = stringResource(R.string.f_choose_pin_header),
                enabled = false, onHelp = {},
            )

            Spacer(Modifier.height(48.dp))

            // ── Create PIN switch ─────────────────────────────────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all the width left after the spacer and switch, so a
                // long label wraps instead of pushing the switch off screen.
                Text(
                    text = stringResource(R.string.f_choose_pin_switch),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onBackground,
                )
                Spacer(Modifier.width(16.dp))
                // checked comes only from state, and onCheckedChange passes the requested new
                // value (for example true when turning on from off), so nothing changes until the
                // caller updates state.
                Switch(
                    checked = state.createPin,
                    onCheckedChange = onToggleCreatePin
                )
            }

            Spacer(Modifier.height(12.dp))

            // ── Hint text ─────────────────────────────────────────────────────────
            Text(
                text = stringResource(R.string.f_choose_pin_hint),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}

@Preview(name = "Choose PIN \u2014 dark, off", showBackground = true)
@Composable
fun ChoosePinScreenDarkPreview() {
    BilletTheme(darkTheme = true) {
        ChoosePinScreen(
            state = ChoosePinUiState(createPin = false),
            onToggleCreatePin = {},
            onNextClick = {}
        )
    }
}

@Preview(name = "Choose PIN \u2014 light", showBackground = true)
@Composable
fun ChoosePinScreenPreview() {
    BilletTheme(darkTheme = false) {
        ChoosePinScreen(
            state = ChoosePinUiState(),
            onToggleCreatePin = {},
            onNextClick = {}
        )
    }
}
