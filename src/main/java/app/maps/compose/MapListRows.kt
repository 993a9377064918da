package app.maps.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.saptco.android.afc.R
import app.format.FormatUtils
import app.transit.ScheduleStop.ItemTransport
import app.transit.Stop
import app.transit.TransportStopList.ItemStop
import app.transit.TransitLine
import app.hilt.TrackingItemBus

/** A colored dot used in front of list rows. */
@Composable
fun ColorDot(color: Color, modifier: Modifier = Modifier) {
    Box(modifier.size(14.dp).clip(CircleShape).background(color))
}

/** A row with a color dot, a primary label, optional meta text, and an optional
 * trailing details action. */
@Composable
fun MapListRow(color: Color, primary: String, secondary: String? = null, onSelect: () -> Unit, onDetails: (() -> Unit)? = null) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ColorDot(color)
        Spacer(Modifier.width(16.dp))
        // The weight gives the label all the leftover width, so the meta text and action stay
        // pinned to the end.
        Text(primary, Modifier.weight(1f), overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.titleMedium)
        if (secondary != null) {
            Spacer(Modifier.width(8.dp))
            Text(secondary, color = color, style = MaterialTheme.typography.titleMedium)
        }
        if (onDetails != null) {
            IconButton(onClick = onDetails) {
                Icon(painterResource(R.drawable.ic_details), contentDescription = null, tint = color)
            }
        } else {
            // The row's end padding is only 4dp, so this spacer stands in for the missing button
            // and keeps text off the edge.
            Spacer(Modifier.width(12.dp))
        }
    }
}

/** A route row with a color strip (filled only when selected) and an open action. */
@Composable
fun RouteRow(route: TransitLine, selected: Boolean, onSelect: () -> Unit, onOpen: () -> Unit) {
    val color = accentColor(route.color)
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The strip is kept but transparent when unselected, so route names stay aligned across
        // rows.
        Box(Modifier.size(width = 6.dp, height = 40.dp).clip(RoundedCornerShape(3.dp)).background(if (selected) color else Color.Transparent))
        Spacer(Modifier.width(12.dp))
        Text(route.displayName, Modifier.weight(1f), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleMedium)
        IconButton(onClick = onOpen) { Icon(painterResource(R.drawable.ic_details), contentDescription = null) }
    }
}

/** A stop row (color dot + name). */
@Composable
fun StopRow(stop: Stop, onSelect: () -> Unit, onDetails: () -> Unit) =
    MapListRow(accentColor(stop.route.color), stop.displayName, null, onSelect, onDetails)

/** A bus row with its schedule label. */
@Composable
fun BusScheduleRow(item: ItemStop, onSelect: () -> Unit, onDetails: () -> Unit) =
    MapListRow(accentColor(item.stop.route.color), item.stop.displayName, if (item.isUnderMinute()) stringResource(R.string.now) else item.displayTime, onSelect, onDetails)

/** A schedule row for a stop; [fallbackColor] is the color used when the route has none. */
@Composable
fun StopScheduleRow(item: ItemTransport, dateSeed: java.util.Date, fallbackColor: Int, onSelect: () -> Unit, onDetails: () -> Unit) {
    // A route color of 0 means the route has none, so [fallbackColor] replaces it. accentColor then
    // falls back to the theme primary only when [fallbackColor] is also 0.
    val color = item.transport.route.color.let { if (it == 0) fallbackColor else it }
    MapListRow(accentColor(color), item.transport.route.shortName, if (item.isUnderMinute()) stringResource(R.string.now) else FormatUtils.formatDateTime(item.addToDate(dateSeed)), onSelect, onDetails)
}

/** A card for a tracked vehicle. */
@Composable
internal fun TrackBusCard(item: TrackingItemBus, onClick: () -> Unit) {
    val color = accentColor(item.bus?.route?.color ?: 0)
    // The outer padding comes before clip and background, so it leaves a margin outside the
    // colored card. Clickable comes after clip, so the ripple stays inside the rounded corners.
    // The inner padding comes last, so the whole card, padding included, takes clicks.
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp).clip(RoundedCornerShape(12.dp)).background(color).clickable(onClick = onClick).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(item.bus?.displayName ?: "", Modifier.weight(1f), color = Color.White, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.titleLarge)
            Text(trackMinutesLabel(item), color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        }
        // The stop line is shown only when both the stop and its name are present.
        item.stop.displayName.takeIf { it.isNotEmpty() }?.let {
            Spacer(Modifier.size(4.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(R.string.stop_label), color = Color.White, style = MaterialTheme.typography.bodySmall)
                Text(it, color = Color.White, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** Whole minutes left (from seconds), capped at "99+"; empty without a target. */
@Composable
private fun trackMinutesLabel(item: TrackingItemBus): String {
    // With no target there is nothing to count down to, so the label is left blank.
    if (item.nextStop == null) return ""
    val minutes = item.seconds / 60
    return when {
        // Zero and negative minutes, including an overdue vehicle, read as "now" rather than a
        // count.
        minutes <= 0 -> stringResource(R.string.now)
        // The label is capped so it stays short. An ETA of 5940 seconds (99 minutes) already shows
        // "99+".
        minutes >= 99 -> "99+"
        else -> minutes.toString()
    }
}

/** The given ARGB color, or the theme's primary color when it is 0. */
@Composable
private fun accentColor(value: Int): Color =
    if (value == 0) MaterialTheme.colorScheme.primary else Color(value)
