/*
 * Renders a trips list screen in Jetpack Compose from a TripsUiState and sends every user action
 * back to the caller through callbacks, without changing the state itself. TripsScreen owns one
 * piece of local state, the sort-menu flag, and passes it through TripsScaffold and the top bar.
 * The overflow button opens the menu through that flag and the menu items close it. The body wraps
 * a pull-to-refresh box around either a placeholder text or a LazyColumn whose entries are split
 * into date header rows and clickable cards. Sorting only hands a reversed comparator to onSort,
 * and reordering the items is left to whoever supplies the next state.
 */
package trips2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billet.theme.AppTheme
import app.events.EventEntry
import app.events.PrimaryComparator
import app.events.SecondaryComparator
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R
import java.util.Calendar
import java.util.Comparator

/**
 * isSelected and isEnabled are not read by the screen itself; they are forwarded unchanged to
 * every card's EventRow.
 */
@Composable
fun TripsScreen(
    state: TripsUiState,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onEventClick: (EventEntry) -> Unit,
    onFilterClick: () -> Unit,
    onChartClick: () -> Unit,
    onSort: (Comparator<EventEntry>) -> Unit,
    isSelected: Boolean,
    isEnabled: Boolean,
) {
    // Plain remember keeps the open flag across recompositions, but the menu starts closed again
    // whenever this composable leaves and re-enters the composition.
    val showSortMenu = remember { mutableStateOf(false) }
    TripsScaffold(
        onBack = onBack,
        state = state,
        onFilterClick = onFilterClick,
        onChartClick = onChartClick,
        onSort = onSort,
        showSortMenu = showSortMenu
    ) { innerPaddingValues ->
        TripsScaffoldContent(state, onRefresh, isSelected, isEnabled, onEventClick, innerPaddingValues)
    }
}

/**
 * The spinner follows state.isRefreshing only, and nothing here sets or clears it, so onRefresh
 * must lead to a new state that raises the flag and later lowers it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TripsScaffoldContent(
    state: TripsUiState,
    onRefresh: () -> Unit,
    isSelected: Boolean,
    isEnabled: Boolean,
    onEventClick: (EventEntry) -> Unit,
    innerPaddingValues: PaddingValues
) {
    // The Scaffold padding is applied here so the list and the placeholder start below the top
    // bar.
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPaddingValues)
    ) {
        TripsPullToRefreshContent(state, isSelected, isEnabled, onEventClick)
    }
}

@Composable
private fun BoxScope.TripsPullToRefreshContent(
    state: TripsUiState,
    isSelected: Boolean,
    isEnabled: Boolean,
    onEventClick: (EventEntry) -> Unit
) {
    // An empty item list always shows the loading-events text, whether or not a refresh is
    // running, so an empty result after loading shows the same text.
    if (state.items.isEmpty()) {
        Text(
            text = stringResource(id = R.string.banner_loading_events),
            fontSize = 16.sp,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(32.dp),
            textAlign = TextAlign.Center
        )
    } else {
        TripsList(state, isSelected, isEnabled, onEventClick)
    }
}

@Composable
private fun TripsList(
    state: TripsUiState,
    isSelected: Boolean,
    isEnabled: Boolean,
    onEventClick: (EventEntry) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // Headers and trips share one flat list and ItemContent picks the row type per entry, so
        // the caller must place header entries where they should appear.
        items(state.items) { item ->
            ItemContent(item, isSelected, isEnabled, onEventClick)
        }
    }
}

/**
 * The header text comes from item.dateValue alone; no other field of a header entry is read here.
 */
@Composable
private fun DateHeaderRow(item: EventEntry) {
    Text(
        text = formatDateValue(item.dateValue),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppTheme.colors.primary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )
}

// Decodes a date stored as year * 10000 + month * 100 + day.
private fun formatDateValue(dateValue: Int): String {
    // Zero or negative values give an empty header string instead of a formatted date.
    if (dateValue <= 0) {
        return ""
    }
    val calendar = Calendar.getInstance()
    // clear() resets the hour, minute and other fields filled in by getInstance(), so only the
    // three values set below shape the resulting time.
    calendar.clear()
    // For example, 20240315 gives year 2024, month field 3 and day 15, and the month field is
    // passed to Calendar.set as is.
    val year = dateValue / 10000
    val month = (dateValue / 100) % 100
    val day = dateValue % 100
    calendar.set(year, month, day)
    // The format style and locale both come from LocaleUtils.formatDate.
    return LocaleUtils.formatDate(calendar.time)
}

@Composable
private fun ItemContent(
    item: EventEntry,
    isSelected: Boolean,
    isEnabled: Boolean,
    onEventClick: (EventEntry) -> Unit
) {
    // isHeader alone decides the row kind, and header entries get no click handler.
    when {
        item.isHeader -> DateHeaderRow(item)
        else -> TripCard(item, isSelected, isEnabled, onEventClick)
    }
}

@Composable
private fun TripCard(
    item: EventEntry,
    isSelected: Boolean,
    isEnabled: Boolean,
    onEventClick: (EventEntry) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        // Keying on both the callback and the item rebuilds the lambda only when one of them
        // changes, so EventRow receives the same click instance across recompositions.
        val onClick = remember(onEventClick, item) { { onEventClick(item) } }
        EventRow(item, isSelected, isEnabled, onClick)
    }
}

/**
 * The body comes in as a slot, so TripsScreen decides the content while this function only wires
 * up the top bar.
 */
@Composable
private fun TripsScaffold(
    onBack: () -> Unit,
    state: TripsUiState,
    onFilterClick: () -> Unit,
    onChartClick: () -> Unit,
    onSort: (Comparator<EventEntry>) -> Unit,
    showSortMenu: MutableState<Boolean>,
    content: @Composable (PaddingValues) -> Unit,
) {
    // With zero content window insets the Scaffold adds no system bar padding, so the padding
    // handed to content covers the top bar only.
    Scaffold(
        topBar = {
            TopAppBarContent(onBack, state, onFilterClick, onChartClick, onSort, showSortMenu)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = content
    )
}

@Composable
private fun TopAppBarBackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBarContent(
    onBack: () -> Unit,
    state: TripsUiState,
    onFilterClick: () -> Unit,
    onChartClick: () -> Unit,
    onSort: (Comparator<EventEntry>) -> Unit,
    showSortMenu: MutableState<Boolean>,
) {
    // The title is empty text, so the bar shows only the back button and the action icons; the
    // chart action appears only while state.showChart is true.
    TopAppBar(
        title = { Text(text = "") },
        navigationIcon = {
            TopAppBarBackButton(onBack)
        },
        actions = {
            FilterIcon(state, onFilterClick)
            if (state.showChart) {
                AnalyticsIcon(onChartClick)
            }
            Box {
                // Opening the menu only flips the shared flag, which SortDropdownMenu reads as its
                // expanded value.
                IconButton(onClick = { showSortMenu.value = true }) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                }
                // The menu sits in the same Box as the button so that the popup is anchored to
                // that button.
                SortDropdownMenu(onSort, showSortMenu)
            }
        },
        windowInsets = WindowInsets(0, 0, 0, 0)
    )
}

@Composable
private fun FilterIcon(state: TripsUiState, onFilterClick: () -> Unit) {
    // The filter icon uses the primary colour while state.isFiltered is true and the normal
    // onSurface colour otherwise.
    val tint = if (state.isFiltered) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    IconButton(onClick = onFilterClick) {
        Icon(
            painter = painterResource(id = R.drawable.ic_filter_list_black_24dp),
            contentDescription = null,
            tint = tint
        )
    }
}

@Composable
private fun SortDropdownMenu(
    onSort: (Comparator<EventEntry>) -> Unit,
    showSortMenu: MutableState<Boolean>,
) {
    // Tapping outside or pressing back calls onDismissRequest, which clears the same flag that the
    // item clicks clear.
    DropdownMenu(
        expanded = showSortMenu.value,
        onDismissRequest = { closeSortMenu(showSortMenu) }
    ) {
        // The date entry is wired to the secondary comparator, and the amount entry below is wired
        // to the primary one.
        DropdownMenuItem(text = {
            Row {
                Icon(painter = painterResource(id = R.drawable.ic_calendar), null)
                Spacer(modifier = Modifier.width(8.dp))
                Text(stringResource(id = R.string.sort_by_date))
            }
        }, onClick = { invokeSortBySecondaryDesc(onSort, showSortMenu) })

        DropdownMenuItem(text = {
            Row {
                Icon(painter = painterResource(id = R.drawable.sar_icon_currency_sar), null)
                Spacer(modifier = Modifier.width(8.dp))
                Text(stringResource(id = R.string.sort_by_amount))
            }
        }, onClick = { invokeSortByPrimaryDesc(onSort, showSortMenu) })
    }
}

private fun closeSortMenu(showSortMenu: MutableState<Boolean>) {
    showSortMenu.value = false
}

/**
 * Closes the menu, then passes a reversed SecondaryComparator(0) to onSort; the list shown here is
 * not reordered until the caller supplies new state.
 */
private fun invokeSortBySecondaryDesc(
    onSort: (Comparator<EventEntry>) -> Unit,
    showSortMenu: MutableState<Boolean>,
) {
    closeSortMenu(showSortMenu)
    onSort(SecondaryComparator(0).reversed())
}

/**
 * Follows the same path as the date sort, but with a reversed PrimaryComparator(0).
 */
private fun invokeSortByPrimaryDesc(
    onSort: (Comparator<EventEntry>) -> Unit,
    showSortMenu: MutableState<Boolean>,
) {
    closeSortMenu(showSortMenu)
    onSort(PrimaryComparator(0).reversed())
}

/**
 * Shown only while state.showChart is true, and the tap is forwarded to onChartClick unchanged.
 */
@Composable
private fun AnalyticsIcon(onChartClick: () -> Unit) {
    IconButton(onClick = onChartClick) {
        Icon(painter = painterResource(id = R.drawable.ic_analytics), null)
    }
}
