/*
 * Builds the trip-planning screen in Jetpack Compose: a loading bar, start and end stop cards with
 * a swap button, map, location and search actions, and a scrolling list of saved and recent
 * places. tripPlanScreen reads the view model's loading, container, stop and recent-place values
 * and passes plain booleans down to the row composables. Taps go straight back to
 * ViewmodelTripPlan methods or to the onStopClick callback. Every card row is drawn by
 * addressCard, whose selected flag decides whether the card reacts to clicks while its enabled
 * flag only picks the text colour.
 */
package app.maps.compose

import app.ui.components.IconActionButton
import app.ui.components.swapButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.saptco.android.afc.R
import app.hilt.ViewmodelTripPlan
import app.transit.MapAddress
import androidx.compose.foundation.lazy.LazyColumn

/**
 * Section header shown between groups of the recent-places list; it has no click action.
 */
@Composable
fun bannerRow(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * Row for an ordinary saved place: tapping the card makes it the start stop, and two trailing
 * buttons toggle its favourite state or delete it. One enabled value turns off the card and both
 * buttons together, so none of them react while loading.
 */
@Composable
fun placeItemCard(item: MapAddress, viewModel: ViewmodelTripPlan, enabled: Boolean) {
    val title = item.displayName
    addressCard(
        icon = R.drawable.ic_location_24,
        text = title,
        onClick = { viewModel.setStartStop(item) },
        selected = enabled
    ) {
        // The heart is drawn filled when item.isFavorite is true and outlined otherwise.
        IconButton(onClick = { viewModel.onRecentToggleFavorite(item) }, enabled = enabled) {
            Icon(
                painter = painterResource(
                    id = if (item.isFavorite) R.drawable.ic_favorite_24 else R.drawable.ic_favorite_border_24
                ),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
        IconButton(onClick = { viewModel.onRecentDelete(item) }, enabled = enabled) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_24),
                contentDescription = null
            )
        }
    }
}

/**
 * Home or work shortcut row with two states. While item.isPlaceHolder is true, the card shows the
 * tap-to-set prompt and a card tap runs onClick. Once a place is stored, a card tap runs
 * onLongClick instead, and onClick moves to the trailing edit button.
 */
@Composable
fun placeShortcutCard(
    icon: Int,
    item: MapAddress,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    if (item.isPlaceHolder) {
        // enabled = true here only gives the prompt the muted onSurfaceVariant colour;
        // clickability comes from selected.
        addressCard(
            icon = icon,
            text = stringResource(R.string.label_tap_to_set_location),
            onClick = onClick,
            enabled = true,
            selected = enabled
        ) {
            chevronIndicator()
        }
    } else {
        // enabled = false draws the stored name in the stronger onSurface colour.
        addressCard(
            icon = icon,
            text = item.displayName,
            onClick = onLongClick,
            enabled = false,
            selected = enabled
        ) {
            IconButton(onClick = onClick, enabled = enabled) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_edit_24),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Labelled start or end stop field. With item null it shows the prompt in the muted colour,
 * otherwise the stop's displayName in onSurface; in both cases a tap runs onClick as long as
 * enabled is true.
 */
@Composable
fun stopCard(
    text: String,
    item: MapAddress?,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Column {
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        addressCard(
            icon = R.drawable.ic_location_24,
            text = item?.displayName ?: stringResource(R.string.label_tap_to_set_location),
            onClick = onClick,
            enabled = item == null,
            selected = enabled
        ) {
            chevronIndicator()
        }
    }
}

/**
 * Shared card layout: a 32dp icon, text of at most two lines, and an optional trailing slot.
 * selected is passed to Card as its enabled value, so false greys the card and drops clicks.
 * enabled only switches the text between onSurfaceVariant (true) and onSurface (false). With the
 * defaults the card is clickable, uses onSurface text and has no trailing content.
 */
@Composable
private fun addressCard(
    icon: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    selected: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = selected
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // weight(1f) gives the text whatever width is left after the icon and trailing
            // content, so a long name wraps to two lines and then ends in an ellipsis instead of
            // pushing the buttons off the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = if (enabled) {
                    MaterialTheme.colorScheme.onSurfaceVariant
                } else {
                    MaterialTheme.colorScheme.onSurface
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge
            )
            // With null content the row holds only the icon and the text.
            content?.invoke()
        }
    }
}

/**
 * Trailing arrow for rows where a tap leads to choosing a location.
 */
@Composable
private fun chevronIndicator() {
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_right_black_24dp),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * Picks the row kind for one list entry. The branches are tested in order and the first true one
 * wins. For example, a home entry that is still a placeholder takes the first branch and shows the
 * home prompt, not a banner. An entry with isFavorite and isPlaceHolder both true, and neither
 * home nor work, becomes the favourite-places header, while a placeholder with isFavorite false
 * becomes the recent-places header.
 */
@Composable
private fun recentRow(
    item: MapAddress,
    viewModel: ViewmodelTripPlan,
    enabled: Boolean
) {
    when {
        item.isHome -> {
            // For home and work, onClick opens the matching dialog and onLongClick sets the stored
            // place as the start stop.
            placeShortcutCard(
                icon = R.drawable.ic_home_24,
                item = item,
                enabled = enabled,
                onClick = { viewModel.openHomeDialog() },
                onLongClick = { viewModel.setStartStop(item) }
            )
        }

        item.isWork -> {
            placeShortcutCard(
                icon = R.drawable.ic_work_outline_24,
                item = item,
                enabled = enabled,
                onClick = { viewModel.openWorkDialog() },
                onLongClick = { viewModel.setStartStop(item) }
            )
        }

        item.isFavorite && item.isPlaceHolder -> {
            bannerRow(stringResource(R.string.txt_favorite_places))
        }

        item.isPlaceHolder -> {
            bannerRow(stringResource(R.string.txt_recent_places))
        }

        else -> placeItemCard(item, viewModel, enabled)
    }
}

/**
 * onStopClick receives true for the start field and false for the end field, so the caller can
 * tell which stop is being chosen.
 */
@Composable
fun tripPlanScreen(
    viewModel: ViewmodelTripPlan,
    lifecycleOwner: LifecycleOwner,
    onStopClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The five values are read through delegated properties tied to lifecycleOwner; any of them
    // may be null, and each null is handled below.
    val loading by viewModel.loading.observeState(lifecycleOwner)
    val container by viewModel.container.observeState(lifecycleOwner)
    val startStop by viewModel.startStop.observeState(lifecycleOwner)
    val endStop by viewModel.endStop.observeState(lifecycleOwner)
    val recentPlaces by viewModel.recentPlaces.observeState(lifecycleOwner)

    // Without a container, the stop fields, the swap button and the map and location buttons stay
    // disabled even when nothing is loading.
    val hasContainer = container != null
    // A null loading value counts as not loading.
    val isLoading = loading == true
    Column(modifier = modifier.fillMaxSize()) {
        // The progress bar and the spacer are both 2dp high, so the content below does not shift
        // when loading starts or stops.
        if (loading == true) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth().height(2.dp))
        } else {
            Spacer(modifier = Modifier.height(2.dp))
        }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            stopCard(
                text = stringResource(R.string.label_choose_start_location),
                item = startStop,
                enabled = hasContainer && !isLoading,
                onClick = { onStopClick(true) }
            )
            swapButton(
                onClick = { viewModel.swapStops() },
                enabled = hasContainer && !isLoading
            )
            stopCard(
                text = stringResource(R.string.label_choose_end_location),
                item = endStop,
                enabled = hasContainer && !isLoading,
                onClick = { onStopClick(false) }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            IconActionButton(
                text = stringResource(R.string.btn_choose_from_map),
                onClick = { viewModel.openDestinationDialog() },
                enabled = hasContainer && !isLoading,
                isPrimary = true,
                wide = false
            )
            IconActionButton(
                text = stringResource(R.string.btn_current_location),
                onClick = { viewModel.onLocationClick() },
                enabled = hasContainer && !isLoading,
                isPrimary = true,
                wide = false
            )
            // Search needs only both stops set and no load in progress; unlike the other actions
            // it does not check container. isLoading is also passed as the button's loading
            // argument.
            IconActionButton(
                text = stringResource(R.string.btn_search),
                onClick = { viewModel.onSearchClick() },
                icon = R.mipmap.icon_sa_search,
                enabled = startStop != null && endStop != null && !isLoading,
                loading = isLoading
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null list shows no rows; entries are addressed by index only, with no stable key.
            val places = recentPlaces ?: emptyList()
            items(
                count = places.size
            ) { index ->
                val item = places[index]
                // List rows are disabled only while loading; container is not checked here.
                recentRow(item, viewModel, enabled = !isLoading)
            }
        }
    }
}
