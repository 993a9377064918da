/*
 * Stateless Compose block that shows each part only when its flag or value in ShowNfcUi is set, so
 * several can appear together in one centered column; every action is a callback from the caller,
 * and nothing is handled here.
 */
package nfcui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nfc.compose.ShowNfcUi
import app.ui.components.IconActionButton
import com.saptco.android.afc.R
import tags.compose.CardSelectItem

/**
 * The part below the NFC payment area: the selected card (a tap opens the chooser when changing
 * the card is offered), the alert, and the retry, pay-again and open-cards buttons.
 */
@Composable
fun ShowNfcLower(
    uiState: ShowNfcUi,
    onCardSelectedClick: () -> Unit,
    onOpenCardsClick: () -> Unit,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner does not depend on the other flags, so it can show alongside the card, the
        // alert and the buttons.
        if (uiState.loading) {
            CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        }
        // Without showChangeCard the card gets a null onClick, so tapping it triggers nothing from
        // this block.
        uiState.selectedCard?.let { card ->
            CardSelectItem(
                card = card,
                selected = false,
                onClick = if (uiState.showChangeCard) onCardSelectedClick else null,
                modifier = Modifier.padding(vertical = 4.dp),
                selectable = false,
            )
        }
        // The alert text is shown as given, centered and in the theme's error color.
        uiState.alert?.let { alert ->
            Text(
                text = alert,
                modifier = Modifier.padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
            )
        }
        if (uiState.showRetry) {
            // Retry goes to onRetry, while the pay-again button below goes to onRefresh; the two
            // are separate callbacks.
            IconActionButton(
                text = stringResource(R.string.btn_retry),
                onClick = onRetry,
                modifier = Modifier.padding(vertical = 4.dp),
                icon = R.drawable.ic_refresh_black_24dp,
            )
        }
        if (uiState.showPayAgain) {
            IconActionButton(
                text = stringResource(R.string.label_start_payment),
                onClick = onRefresh,
                modifier = Modifier.padding(vertical = 4.dp),
            )
        }
        if (uiState.showOpenCards) {
            // isPrimary = false shows open-cards as the secondary action after the retry and
            // pay-again buttons.
            IconActionButton(
                text = stringResource(R.string.btn_open_cards),
                onClick = onOpenCardsClick,
                modifier = Modifier.padding(vertical = 4.dp),
                isPrimary = false,
            )
        }
    }
}
