/*
 * Draws the subscriptions screen as a stateless composable: every piece of data arrives as a
 * parameter and every action leaves through a callback. The only state held here is whether the
 * sort menu is open. Rows are drawn in the order given. A row flagged isDivider becomes a
 * horizontal line, and any other row becomes a clickable card built by SubscriptionRow, whose date
 * lines come from DetailLine.
 */
package app.subscriptions.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

/**
 * The subscriptions list: active rows, then (when shown) a divider row and the expired ones; sort
 * options in the bar, a refresh by pull, and the buy button when tickets are sold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionsScreen(
    rows: List<SubscriptionRowUi>,
    isLoading: Boolean,
    hasTickets: Boolean,
    showExpired: Boolean,
    hasActiveSort: Boolean,
    sortOptions: List<String>,
    onOpenAccounts: () -> Unit,
    onRefresh: () -> Unit,
    onToggleShowExpired: () -> Unit,
    onSortSelected: (Int) -> Unit,
    onPurchase: () -> Unit,
    onOpenDetails: (Long) -> Unit,
) {
    // Kept with remember only, not saved state, so an open menu closes when the activity is
    // recreated.
    var sortMenu by remember { mutableStateOf(false) }
    // Zero insets on the scaffold and on the bar keep both from adding system-bar padding of their
    // own.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.f_tickets_title)) },
                actions = {
                    Box {
                        // The icon only opens the menu. While hasActiveSort is true its tint turns
                        // primary, which is the only sign on screen that a sort is applied.
                        IconButton(onClick = { sortMenu = true }) {
                            Icon(
                                painterResource(R.drawable.ic_filter_list_black_24dp),
                                contentDescription = null,
                                tint = if (hasActiveSort) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                            )
                        }
                        // A pick closes the menu first and then reports the label's index in
                        // sortOptions; the second label reports 1, so the caller must map indexes
                        // in the same order.
                        DropdownMenu(expanded = sortMenu, onDismissRequest = { sortMenu = false }) {
                            sortOptions.forEachIndexed { index, label ->
                                DropdownMenuItem(text = { Text(label) }, onClick = {
                                    sortMenu = false
                                    onSortSelected(index)
                                })
                            }
                        }
                    }
                    Checkbox(checked = showExpired, onCheckedChange = { onToggleShowExpired() })
                },
                windowInsets = WindowInsets(0, 0, 0, 0)
            )
        },
        floatingActionButton = {
            if (hasTickets) {
                // Shown only when hasTickets is true, so there is no buy action while nothing is
                // on sale.
                FloatingActionButton(onClick = onPurchase) {
                    Icon(painterResource(R.drawable.ic_plus_24), contentDescription = null)
                }
            }
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The same isLoading drives this bar and the pull indicator below, so a refresh shows
            // both at once.
            if (isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            // Opens the accounts screen through the caller; this button is not part of the
            // scrolling list.
            TextButton(onClick = onOpenAccounts) { Text(stringResource(R.string.drawer_menu_accounts_title)) }
            // weight(1f) gives the refresh box all the height left under the bar and the button,
            // which the LazyColumn needs in order to scroll.
            PullToRefreshBox(
                isRefreshing = isLoading,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Keyed by id, so a divider row needs an id that no subscription has;
                    // duplicate keys make LazyColumn throw.
                    items(rows, key = { it.id }) { row ->
                        if (row.isDivider) {
                            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                        } else {
                            // The row's id, not its position, goes to onOpenDetails.
                            SubscriptionRow(row, onClick = { onOpenDetails(row.id) })
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SubscriptionRow(row: SubscriptionRowUi, onClick: () -> Unit) {
    // The whole card is the click target, not just its text.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the name take the remaining width, so the active label stays at
                // the right edge even when the name is long.
                Text(row.name, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                if (row.active) Text(stringResource(R.string.lbl_active), color = MaterialTheme.colorScheme.primary)
            }
            // Card name and number are printed only when present; a null one leaves no empty line.
            listOfNotNull(row.cardName, row.cardNumber).forEach { Text(it) }
            DetailLine(stringResource(R.string.item_ticket_start), row.startText)
            DetailLine(stringResource(R.string.item_ticket_expire), row.endText)
            Text(row.purchaseText, style = MaterialTheme.typography.bodySmall)
            // The optional details follow in this fixed order, and each null one is left out, so a
            // row may show anywhere from none to all four.
            listOfNotNull(row.priceText, row.tripsText, row.activationText, row.validityText)
                .forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/**
 * The label takes the remaining width, so the value sits at the end of the row.
 */
@Composable
private fun DetailLine(label: String, value: String) {
    Row {
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
