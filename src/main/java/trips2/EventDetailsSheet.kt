/*
 * Draws a scrollable event sheet from an EventDetailsUiState, top to bottom: summary, error text,
 * spinner, detail rows, map, action buttons, grouped child events and a close button. It only
 * reads the state and reports taps through its callbacks, so any change on screen comes from the
 * caller passing a new state. Each private composable below draws one part, and EventMap wraps a
 * MapView whose lifecycle follows the composition.
 */
package trips2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.billet.theme.AppTheme
import app.events.EventEntry
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.saptco.android.afc.R
import trips.NewsColors

/**
 * The event details sheet: the summary, the detail rows, where the event took place, the receipt
 * actions and the events grouped under this one.
 */
@Composable
internal fun EventDetailsSheet(
    state: EventDetailsUiState,
    darkTheme: Boolean,
    showMenuActions: Boolean,
    onClose: () -> Unit,
    onAppeal: () -> Unit,
    onHtml: () -> Unit,
    onQr: () -> Unit,
    onPdf: () -> Unit,
    onSharePdf: () -> Unit,
    onOpenChild: (EventEntry) -> Unit,
) {
    val colors = AppTheme.colors
    Surface(modifier = Modifier.fillMaxWidth(), color = colors.surface) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Each part is drawn only when its state field is set, so a missing summary, error or
            // position leaves that part out.
            state.summary?.let { EventSummaryBlock(it, darkTheme) }
            state.error?.let {
                Text(text = it.asString(LocalContext.current), color = colors.accent, modifier = Modifier.padding(vertical = 8.dp))
            }
            // The spinner shows only while loading with no summary yet; a reload over a summary
            // already drawn shows none.
            if (state.loading && state.summary == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
            }
            state.rows.forEach { DetailRowItem(it) }
            state.mapPosition?.let { EventMap(it) }
            val actions = state.actions
            if (actions.show) {
                // FlowRow wraps the buttons onto further lines when they don't fit the width.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The appeal button needs both the state's permission and the caller's
                    // showMenuActions flag; the other buttons depend on the state alone.
                    if (actions.canAppeal && showMenuActions) {
                        OutlinedButton(onClick = onAppeal) { Text(stringResource(R.string.label_share_opinion)) }
                    }
                    if (actions.canHtml) {
                        OutlinedButton(onClick = onHtml) { Text(stringResource(R.string.receipt_html)) }
                    }
                    if (actions.canQr) {
                        OutlinedButton(onClick = onQr) { Text(stringResource(R.string.qr_ticket_title)) }
                    }
                    // canPdf brings two buttons, one opening the PDF and one sharing it.
                    if (actions.canPdf) {
                        OutlinedButton(onClick = onPdf) { Text(stringResource(R.string.open_pdf_with)) }
                        OutlinedButton(onClick = onSharePdf) { Text(stringResource(R.string.btn_share)) }
                    }
                }
            }
            // Each child row opens that child when tapped.
            state.childEvents.forEach { child ->
                EventRow(child, darkTheme, true) { onOpenChild(child) }
            }
            TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.btn_close))
            }
        }
    }
}

@Composable
private fun EventSummaryBlock(summary: EventSummary, darkTheme: Boolean) {
    val colors = AppTheme.colors
    // Lighter red and green on the dark theme, as in the event rows.
    val amountColor = when (summary.amountKind) {
        AmountKind.EXPENSE -> Color(if (darkTheme) NewsColors.lightRedColor else NewsColors.redColor)
        AmountKind.INCOME -> Color(if (darkTheme) NewsColors.lightGreenColor else NewsColors.greenColor)
        // Neutral amounts take the accent colour of the surrounding text.
        AmountKind.NEUTRAL -> colors.accent
    }
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            // A resource id of 0 marks no action name, so the line is skipped instead of looked
            // up.
            if (summary.actionNameRes != 0) {
                Text(stringResource(summary.actionNameRes), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = colors.accent)
            }
            summary.actionTypeText?.let { Text(it, color = colors.accent) }
            Text(summary.dateText, color = colors.accent)
            // A closed event gets one more line from the We string.
            if (summary.isClosed) {
                Text(stringResource(R.string.We), color = colors.accent)
            }
        }
        // The amount sits to the right, since the text column takes the remaining width.
        summary.amountText?.let { Text(it, fontSize = 20.sp, color = amountColor) }
    }
}

@Composable
private fun DetailRowItem(row: DetailRow) {
    val colors = AppTheme.colors
    // Runtime text wins over a resource, and a resource id of 0 means none; with labelText null
    // and labelRes set, the label comes from the resource, and with both absent no label is drawn.
    val label = row.labelText ?: if (row.labelRes != 0) stringResource(row.labelRes) else null
    val value = row.value ?: if (row.valueRes != 0) stringResource(row.valueRes) else null
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        label?.let { Text(it, color = colors.accent, modifier = Modifier.weight(1f)) }
        value?.let { Text(it, color = colors.accent, fontWeight = FontWeight.Bold) }
    }
}

/**
 * A small map with a marker on the event's position.
 */
@Composable
private fun EventMap(position: LatLng) {
    val context = LocalContext.current
    // The MapView is created once for the composition and given onCreate with no saved state; the
    // effect resumes it on entering and pauses and destroys it on leaving, since a MapView needs
    // these lifecycle calls forwarded.
    val mapView = remember { MapView(context).apply { onCreate(null) } }
    DisposableEffect(mapView) {
        mapView.onResume()
        onDispose {
            mapView.onPause()
            mapView.onDestroy()
        }
    }
    AndroidView(
        factory = MapViewFactory(mapView),
        modifier = Modifier.fillMaxWidth().height(160.dp).padding(vertical = 8.dp),
        update = { view ->
            view.getMapAsync { map ->
                map.clear()
                map.addMarker(MarkerOptions().position(position))
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
            }
        }
    )
}
