/*
 * Renders the user's card list inside a Scaffold with a top app bar, a pull-to-refresh area and an
 * optional floating add button. CardsScreen holds no state of its own: the caller supplies the
 * cards, the loading and refresh flags, the add options and every callback. Only AddCardFab keeps
 * local state, which is whether its dropdown is open. Copy and QR permissions for each card come
 * from combining the card's type with AppConfig flags, and EmptyCards takes the list's place when
 * there are no cards.
 */
package tags.compose

import android.graphics.Bitmap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.saptco.android.afc.R

import addcard.AddOption
import app.billet.model.Card
import app.auth.AppConfig
import app.billet.theme.AppTheme

/**
 * Stateless screen that forwards every user action to the caller, wrapping each Card-taking
 * callback so the row's card is passed along. Both the Scaffold and the TopAppBar get zero window
 * insets, so neither adds system-bar padding of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardsScreen(
    cards: List<CardUi>,
    isRefreshing: Boolean,
    isLoading: Boolean,
    addOptions: List<AddOption>,
    bitmap: Bitmap?,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onCardClick: (Card) -> Unit,
    onQrClick: (Card) -> Unit,
    onNfcClick: (Card) -> Unit,
    onAddCard: (AddOption) -> Unit,
    config: AppConfig
) {
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.f_menu_my_cards).uppercase()) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        BackIcon()
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0)
            )
        },
        floatingActionButton = {
            if (addOptions.isNotEmpty()) {
                // The button is left out entirely when there are no add options, so the screen
                // then offers no way to add a card.
                AddCardFab(addOptions = addOptions, onAddOption = onAddCard)
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            horizontalAlignment = Alignment.Start,
        ) {
            // The bar sits above the refresh box rather than over it, and while it shows NFC
            // payment is also disabled on every card through enableNfcPayment = !isLoading.
            if (isLoading) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // weight(1f) gives the refresh box all the height left below the progress bar, which
            // lets the empty-state column center itself vertically in that space.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                // The empty message replaces the list inside the same refresh box, so the refresh
                // indicator still has a place to appear.
                if (cards.isEmpty()) {
                    EmptyCards()
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                    ) {
                        // Keys must be unique within the list, because LazyColumn rejects
                        // duplicate keys, so two entries with the same cardId would fail. Stable
                        // keys keep each row's composition tied to its card when the list is
                        // reordered or refreshed.
                        items(cards, key = { it.tag.cardId }) { item ->
                            val card = item.tag
                            val balance = item.balance
                            val planName = item.subscriptionName
                            val planDate = item.subscriptionDates
                            // Each flag is true if any type the card has is enabled in config. For
                            // example, a virtual card gets copy only when
                            // isVirtualCardNumberCopyEnabled() is true, and a card that is neither
                            // virtual nor transport gets neither copy nor QR.
                            CardHolderWithChanged(
                                card = card,
                                balance = balance,
                                planName = planName,
                                planDate = planDate,
                                bitmap = bitmap,
                                enableCopyCardNumber = (card.isVirtualCard && config.isVirtualCardNumberCopyEnabled()) || (card.isTransportCard && config.isTransportCardNumberCopyEnabled()),
                                enableShowQRCode = (card.isVirtualCard && config.isVirtualCardQrEnabled()) || (card.isTransportCard && config.isTransportCardQrEnabled()),
                                enableNfcPayment = !isLoading,
                                onCardClick = { onCardClick(card) },
                                onQrClick = { onQrClick(card) },
                                onNfcClick = { onNfcClick(card) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Two centered lines, a headline and a quieter secondary line, padded 36dp from the sides so long
 * text wraps before reaching the edges.
 */
@Composable
private fun EmptyCards() {
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.f_tags_label_no_tags_upper),
            style = MaterialTheme.typography.headlineSmall,
            color = AppTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(R.string.f_tags_label_no_tags_lower),
            style = MaterialTheme.typography.titleMedium,
            color = AppTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun AddCardFab(addOptions: List<AddOption>, onAddOption: (AddOption) -> Unit) {
    // remember keeps the open state across recompositions. The state resets if the button leaves
    // composition, for example when addOptions becomes empty.
    var menuExpanded by remember { mutableStateOf(false) }

    // Putting the button and the menu in the same Box anchors the dropdown to the button's
    // position.
    Box {
        FloatingActionButton(
            onClick = {
                // A single option is added directly without opening the menu
                if (addOptions.size == 1) {
                    onAddOption(addOptions.single())
                } else {
                    menuExpanded = true
                }
            },
        ) {
            AddIcon(color = AppTheme.colorScheme.onSurface)
        }

        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false },
        ) {
            // The menu lists items in list order and closes itself before calling onAddOption, so
            // the callback runs with the menu already dismissed.
            addOptions.forEach { option ->
                DropdownMenuItem(
                    text = { Text(text = stringResource(option.label), ) },
                    onClick = {
                        menuExpanded = false
                        onAddOption(option)
                    },
                )
            }
        }
    }
}
