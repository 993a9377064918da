/*
 * Renders the fare purchase panel: a header with a back button and title, a banner when there is
 * nothing to list, a height-capped scrolling list of fare cards and a cancel button. The caller
 * supplies rows whose text is already formatted. A buy tap reports the row's position in fares,
 * not its id.
 */
package app.subscriptions.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R

/**
 * The fares on sale, each with its price and period and a buy button (none for a fare already
 * bought); the banner shows while there are no rows.
 */
@Composable
fun FarePurchaseList(
    fares: List<FareRowUi>,
    bannerText: String,
    onPurchaseClick: (Int) -> Unit,
    onCancelClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only vertical padding here; each card adds its own 16dp side padding.
    Column(modifier = modifier.padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick) {
                Icon(
                    painterResource(R.drawable.ic_chevron_left_black_24dp),
                    contentDescription = stringResource(R.string.content_description_menu_icon)
                )
            }
            Text(stringResource(R.string.f_tickets_title), style = MaterialTheme.typography.titleLarge)
        }
        // The banner takes the place of rows only while the list is empty; with any row it
        // disappears.
        if (fares.isEmpty()) {
            Text(bannerText, modifier = Modifier.padding(16.dp))
        }
        // Capped at 480dp, so a long fare list scrolls inside its own area instead of growing the
        // column without bound.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Rows are keyed by id, so a card keeps its Compose state with its fare when the list
            // changes; ids must be unique, or LazyColumn throws. The index is the position in
            // fares, so a tap on the third card calls onPurchaseClick(2).
            itemsIndexed(fares, key = { _, row -> row.id }) { index, row ->
                Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(row.name, fontWeight = FontWeight.Bold)
                        Text(row.price)
                        // Label and value are joined with one space in code, so the label always
                        // comes first whatever the language.
                        Text(stringResource(R.string.item_ticket_start) + " " + row.start)
                        Text(stringResource(R.string.item_ticket_expire) + " " + row.end)
                        // A fare already bought gets no button, so it cannot be bought again from
                        // this list.
                        if (!row.purchased) {
                            TextButton(onClick = { onPurchaseClick(index) }) {
                                Text(stringResource(R.string.btn_purchase))
                            }
                        }
                    }
                }
            }
        }
        // align(End) takes effect because the button is a direct child of the outer Column.
        TextButton(onClick = onCancelClick, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.btn_cancel))
        }
    }
}
