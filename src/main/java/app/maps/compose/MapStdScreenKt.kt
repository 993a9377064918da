/*
 * Builds a map screen: a full-size map under a bottom sheet whose title and list follow the view
 * model's screen state, with overlay buttons, a transport filter panel and a loading bar on top.
 * MapStdScreen observes the view model's values with observeState and the given lifecycle owner.
 * It hands the same view model and owner to StdTitle and StdSheetList, which observe their own
 * values. User actions go back as view model calls, and the view model answers by publishing new
 * values, which recompose the affected parts. The filter panel edits a local copy that is sent
 * back only on apply, and route expansion keeps a local override map that is cleared whenever the
 * category selection changes.
 */
package app.maps.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner

import com.garratro.billet.clientv2.domain.helpers.PairNN

import java.util.Date

import com.saptco.android.afc.R

import app.hilt.MapViewModel
import app.hilt.ScreenState

/**
 * Root composable. It reads the screen state, loading flag, top button visibility and pending
 * filter items from the view model, and keeps two pieces of local UI state: the editable filter
 * map and whether the panel is shown. followLocation is passed straight to MapCanvas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapStdScreen(
    vm: MapViewModel,
    lifecycleOwner: LifecycleOwner,
    onOpenTripPlan: () -> Unit,
    modifier: Modifier = Modifier,
    followLocation: Boolean = false
) {
    val screenState by vm.screenState.observeState(lifecycleOwner)
    val isLoading by vm.isLoading.observeState(lifecycleOwner)
    val isTopButtonHidden by vm.isTopButtonHidden.observeState(lifecycleOwner)
    val transportFilter by vm.filterItems.observeState(lifecycleOwner)
    val scaffoldState = rememberBottomSheetScaffoldState()
    val density = LocalDensity.current
    val sheetPeekHeight = 96.dp
    // Keyed by filter key. Each value pairs the label shown in the panel (first) with its switch
    // state (second). The map lives only in this composition and is overwritten whenever the view
    // model publishes new filter items.
    val filterState = remember { mutableStateMapOf<String, PairNN<String, Boolean>>() }
    // Only the effect below opens the panel, when filter items arrive. The filter button, the
    // apply action and the callback handed to MapCanvas close it.
    var showFilterPanel by remember { mutableStateOf(false) }

    // Copies a freshly loaded transport filter into the panel state and opens the panel
    LaunchedEffect(transportFilter) {
        transportFilter?.let {
            // Clearing before putAll drops keys that are absent from the newly published filter.
            filterState.clear()
            filterState.putAll(it)
            showFilterPanel = true
            // Setting the published value back to null consumes it. The effect restarts with a
            // null key and does nothing, and a later publish of an equal map still changes the key
            // and reopens the panel.
            vm.filterItems.value = null
        }
    }

    BoxWithConstraints(modifier.fillMaxSize()) {
        // Half the available height is the sheet content height, and also the map's bottom padding
        // while the sheet is expanded.
        val halfHeight = maxHeight / 2
        // Pixel padding passed to MapCanvas for the part of the screen the sheet covers. With
        // maxHeight 800.dp and density 2.0, an expanded sheet gives 400.dp, which is 800 px. Any
        // other sheet value gives the 96.dp peek, which is 192 px.
        val mapBottomPadding = when (scaffoldState.bottomSheetState.currentValue) {
            SheetValue.Expanded -> with(density) { halfHeight.roundToPx() }
            else -> with(density) { sheetPeekHeight.roundToPx() }
        }
        BottomSheetScaffold(
            sheetContent = {
                Column(Modifier.height(halfHeight)) {
                    StdTitle(vm, screenState, lifecycleOwner)
                    HorizontalDivider()
                    // weight(1f) gives the list whatever is left of the half height after the
                    // title and divider, so the list scrolls inside that space instead of growing
                    // the sheet.
                    StdSheetList(vm, screenState, lifecycleOwner, Modifier.weight(1f))
                }
            },
            modifier = Modifier.fillMaxSize(),
            scaffoldState = scaffoldState,
            sheetPeekHeight = sheetPeekHeight
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(top = padding.calculateTopPadding())) {
                // The lambda lets the map close the filter panel. mapBottomPadding is recomputed
                // whenever the sheet's current value changes.
                MapCanvas(
                    vm,
                    lifecycleOwner,
                    Modifier.fillMaxSize(),
                    followLocation,
                    { showFilterPanel = false },
                    mapBottomPadding
                )
                // The test compares with true, so a value that is still null shows the button.
                if (isTopButtonHidden != true) {
                    renderMapIconButton(
                        R.drawable.ic_map_top,
                        null,
                        vm::onTopButtonClick,
                        Modifier.align(Alignment.TopStart).padding(8.dp)
                    )
                }
                // The trip plan entry appears only when the config allows path finding. Tapping it
                // only calls onOpenTripPlan.
                if (vm.config.isAllowPathFind) {
                    Surface(
                        onClick = onOpenTripPlan,
                        modifier = Modifier.align(Alignment.TopCenter).padding(top = 12.dp).fillMaxWidth(0.55f),
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
                        contentColor = Color.White
                    ) {
                        Text(stringResource(R.string.trip_plan), Modifier.padding(12.dp), textAlign = TextAlign.Center)
                    }
                }
                Column(
                    Modifier.align(Alignment.TopEnd).padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    renderMapIconButton(R.drawable.ic_zoom_in, null, vm::onZoomInClick)
                    if (vm.config.isMapTransportFilter) {
                        // The button toggles the panel. When the panel is open, the button closes
                        // it locally without calling the view model. When it is closed, the button
                        // asks the view model for filter items, and the panel opens only once
                        // those are published and picked up by the effect above.
                        renderMapIconButton(R.drawable.ic_filter, null, {
                            if (showFilterPanel) {
                                showFilterPanel = false
                            } else {
                                vm.onTransportFilterClick()
                            }
                        })
                    }
                    renderMapIconButton(R.mipmap.ic_zoom_out, null, vm::onZoomOutClick)
                    renderMapIconButton(R.drawable.ic_my_location, null, vm::onMyLocationClick)
                    // The host shows the map options dialog for the options the view model publishes.
                    renderMapIconButton(R.drawable.ic_settings_black_24, stringResource(R.string.label_map_options), OnOptionsClickReference(vm))
                }
                // It is drawn after the map and buttons, so it sits above them. The top padding
                // keeps it below the top row of controls.
                AnimatedVisibility(
                    visible = showFilterPanel,
                    modifier = Modifier.align(Alignment.TopCenter).padding(start = 24.dp, top = 56.dp, end = 24.dp)
                ) {
                    // Toggling replaces the entry with a new pair that keeps the label and holds
                    // the new switch state; the state map records this and recomposes the panel.
                    // The key must already be in filterState.
                    TransportFilterPanel(
                        filterState,
                        { key, checked ->
                            filterState[key] = PairNN(filterState[key]!!.first, checked)
                        },
                        {
                            // Apply sends only the switch states and drops the labels: an entry
                            // "bus" with ("Bus", true) becomes "bus" to true. After the call the
                            // panel closes, and filterState keeps the edited values until the next
                            // load replaces them.
                            vm.onTransportFilterApply(filterState.entries.associateBy({ it.key }, { it.value.second }))
                            showFilterPanel = false
                        }
                    )
                }
                // Here the null rule is inverted: the bar shows only when isLoading is exactly
                // true.
                if (isLoading == true) {
                    LinearProgressIndicator(Modifier.align(Alignment.TopCenter).fillMaxWidth().height(2.dp))
                }
            }
        }
    }
}

/**
 * Stateless panel with a title, one row per entry (label and switch) and an apply button. Every
 * change goes out through onToggle and onApply, so a switch moves only when the caller updates
 * filters.
 */
@Composable
fun TransportFilterPanel(
    filters: Map<String, PairNN<String, Boolean>>,
    onToggle: (String, Boolean) -> Unit,
    onApply: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.92f),
        contentColor = Color.White
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                stringResource(R.string.transport_filter_title),
                Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            // Rows follow the iteration order of the map passed in.
            for ((key, value) in filters) {
                Row(
                    Modifier.fillMaxWidth().padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(value.first, Modifier.weight(1f))
                    Switch(checked = value.second, onCheckedChange = { onToggle(key, it) })
                }
            }
            Button(onClick = onApply, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(stringResource(R.string.apply_filter))
            }
        }
    }
}

/**
 * Title row of the bottom sheet. Every value is observed on each composition, whatever the screen
 * state, and the when below picks which ones to show.
 */
@Composable
fun StdTitle(vm: MapViewModel, screenState: ScreenState?, lifecycleOwner: LifecycleOwner) {
    val routeTitle by vm.routeNumberText.observeState(lifecycleOwner)
    val routeStopsCount by vm.routeCountText.observeState(lifecycleOwner)
    val stopTitle by vm.stopTitleText.observeState(lifecycleOwner)
    val stopSubtitle by vm.stopSubtitleText.observeState(lifecycleOwner)
    // The count is the size of the stop schedule's itemsView, as text. A null schedule or a null
    // itemsView gives null, which is shown as an empty count.
    val stopScheduleCount = vm.stopScheduleState.observeState(lifecycleOwner).value?.itemsView?.size?.toString()
    val busTitle by vm.transportTitleText.observeState(lifecycleOwner)
    val busSubtitle by vm.transportSubtitleText.observeState(lifecycleOwner)
    // Same derivation for the vehicle schedule.
    val busScheduleCount = vm.transportScheduleState.observeState(lifecycleOwner).value?.itemsView?.size?.toString()

    Box(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        when (screenState) {
            // A null screen state counts as loading, so the loading text shows until the first
            // state is published.
            null, ScreenState.LOADING -> Text(stringResource(R.string.map_loading), fontWeight = FontWeight.Bold)
            ScreenState.ROUTES -> Text(
                stringResource(R.string.map_routes_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Missing values become empty strings instead of hiding the row, so the layout keeps
            // its place while data loads.
            ScreenState.ONE_ROUTE -> TitleWithCount(
                routeTitle ?: "",
                routeStopsCount ?: "",
                stringResource(R.string.map_route_stops)
            )
            ScreenState.SCHEDULE_STOP -> TitleWithCount(
                stopTitle ?: "",
                stopScheduleCount ?: "",
                stringResource(R.string.map_schedule),
                stopSubtitle
            )
            ScreenState.SCHEDULE_BUS -> TitleWithCount(
                busTitle ?: "",
                busScheduleCount ?: "",
                stringResource(R.string.map_schedule),
                busSubtitle
            )
        }
    }
}

/**
 * The title and an optional subtitle sit on the left, and the count with its label on the right.
 * The left column takes the remaining width, so a long title wraps to at most two lines instead of
 * pushing the count out.
 */
@Composable
fun TitleWithCount(title: String, count: String, countLabel: String, subtitle: String? = null) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.Bold, maxLines = 2, style = MaterialTheme.typography.titleMedium)
            // A null subtitle and a blank one both skip the subtitle line.
            subtitle?.takeIf { !it.isBlank() }?.let {
                Text(it, style = MaterialTheme.typography.bodySmall)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(count, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Text(countLabel, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Sheet list that depends on screenState: routes with optional category filtering, the stops of
 * one route, a stop's schedule, or a vehicle's schedule. Null and loading states show nothing.
 * Taps on rows call back into the view model.
 */
@Composable
fun StdSheetList(
    vm: MapViewModel,
    screenState: ScreenState?,
    lifecycleOwner: LifecycleOwner,
    modifier: Modifier = Modifier
) {
    val routes by vm.routeLines.observeState(lifecycleOwner)
    val routeStops by vm.routeItems.observeState(lifecycleOwner)
    val stopSchedule by vm.stopScheduleState.observeState(lifecycleOwner)
    val busSchedule by vm.transportScheduleState.observeState(lifecycleOwner)
    val routesInfo by vm.routeContainerState.observeState(lifecycleOwner)
    // Local expansion overrides, keyed by the route's serverId as text. A missing key falls back
    // to route.userSelected.
    val expandedRoutes = remember { mutableStateMapOf<String, Boolean>() }
    // One reference time for each stop schedule value. Every StopScheduleRow compares against the
    // same instant, which is renewed only when a new stop schedule is published, not on every
    // recomposition.
    val now = remember(stopSchedule) { Date() }
    val categories = routesInfo?.getCategoryNames() ?: emptyMap()
    // Chips appear only with at least two category names, and category 0 counts here. With
    // categories 0 and 4, only the "all" chip and the chip for 4 show. With fewer than two, any
    // selection is ignored and all routes are listed.
    val showCategories = categories.size >= 2
    // An empty selection means no filtering.
    val selectedCategories = vm.categoryIdsState.observeState(lifecycleOwner).value ?: emptySet()
    // Clearing the overrides before changing the selection makes every route's expansion fall back
    // to its userSelected flag.
    val onSelectionChange: (Set<Long>) -> Unit = { newSet ->
        expandedRoutes.clear()
        vm.onCategoryFilterChanged(newSet)
    }

    LazyColumn(modifier.fillMaxWidth()) {
        when (screenState) {
            ScreenState.ROUTES -> {
                val allRoutes = routes ?: emptyList()
                // With {3} selected and routes in categories 3, 3 and 5, two of the three routes
                // are visible.
                val visibleRoutes = if (showCategories && selectedCategories.isNotEmpty()) {
                    allRoutes.filter { selectedCategories.contains(it.categoryId) }
                } else {
                    allRoutes
                }
                if (showCategories) {
                    item {
                        // Toggling adds an id that is missing and removes one that is present.
                        // From {3}, tapping 5 gives {3, 5} and tapping 3 gives {5}. Removing the
                        // last id returns to the unfiltered state. Both callbacks go through
                        // onSelectionChange.
                        RouteCategoryChips(
                            categories,
                            selectedCategories,
                            { onSelectionChange(emptySet()) },
                            { id ->
                                onSelectionChange(
                                    if (selectedCategories.contains(id)) selectedCategories - id else selectedCategories + id
                                )
                            }
                        )
                    }
                    // The shown-of-total row with its reset link appears only while a selection is
                    // active.
                    if (selectedCategories.isNotEmpty()) {
                        item {
                            RouteFilterInfoRow(visibleRoutes.size, allRoutes.size, { onSelectionChange(emptySet()) })
                        }
                    }
                    // The empty notice uses the plural text when more than one category is
                    // selected.
                    if (selectedCategories.isNotEmpty() && visibleRoutes.isEmpty()) {
                        item {
                            RouteCategoryEmpty(selectedCategories.size > 1)
                        }
                    }
                }
                items(visibleRoutes.size) { index ->
                    val route = visibleRoutes[index]
                    val expanded = expandedRoutes[route.serverId.toString()] ?: route.userSelected
                    RouteRow(
                        route,
                        expanded,
                        {
                            // The value is re-read at click time instead of using the expanded
                            // value captured at composition. The new value is written to the local
                            // map and to the route object before the view model is told. Example:
                            // with no entry and userSelected false, true is stored under the
                            // serverId text and on the route.
                            val newValue = !(expandedRoutes[route.serverId.toString()] ?: route.userSelected)
                            expandedRoutes[route.serverId.toString()] = newValue
                            route.userSelected = newValue
                            vm.onRouteSelectToggle()
                        },
                        { vm.onRouteSelect(route) }
                    )
                }
            }
            ScreenState.ONE_ROUTE -> {
                val stops = routeStops ?: emptyList()
                items(stops.size) { index ->
                    val stop = stops[index]
                    // Each stop row has two actions: toggling the stop and selecting it.
                    StopRow(
                        stop,
                        { vm.toggleStop(stop) },
                        { vm.selectStop(stop) }
                    )
                }
            }
            ScreenState.SCHEDULE_STOP -> {
                // The schedule is copied to a local, so the row callbacks act on the schedule
                // object the rows were built from.
                val schedule = stopSchedule
                val scheduleItems = schedule?.itemsView ?: emptyList()
                // A null schedule, a null itemsView and an empty list all show the empty notice.
                if (scheduleItems.isEmpty()) {
                    item {
                        ScheduleEmpty(R.string.stop_schedule_empty)
                    }
                } else {
                    items(scheduleItems.size) { index ->
                        val scheduleItem = scheduleItems[index]
                        // The default colour is read for each row, so a settings change shows on
                        // the next recomposition.
                        val defaultColor = vm.config.defaultRouteColor()
                        // The first action focuses the tapped item within the whole schedule. The
                        // second shows the item's transport for the schedule's stop.
                        StopScheduleRow(
                            scheduleItem,
                            now,
                            defaultColor,
                            {
                                if (schedule != null) {
                                    vm.focusScheduleTransport(schedule, scheduleItem)
                                }
                            },
                            {
                                if (schedule != null) {
                                    vm.showTransportForStop(scheduleItem.transport, schedule.stop)
                                }
                            }
                        )
                    }
                }
            }
            ScreenState.SCHEDULE_BUS -> {
                val schedule = busSchedule
                val scheduleItems = schedule?.itemsView ?: emptyList()
                if (scheduleItems.isEmpty()) {
                    item {
                        ScheduleEmpty(R.string.bus_schedule_empty)
                    }
                } else {
                    items(scheduleItems.size) { index ->
                        val scheduleItem = scheduleItems[index]
                        // For a vehicle schedule, the first action focuses the tapped entry and
                        // the second shows its stop, both with the whole schedule passed along.
                        BusScheduleRow(
                            scheduleItem,
                            {
                                if (schedule != null) {
                                    vm.focusScheduleStop(schedule, scheduleItem)
                                }
                            },
                            {
                                if (schedule != null) {
                                    vm.showStopFromSchedule(schedule, scheduleItem)
                                }
                            }
                        )
                    }
                }
            }
            else -> Unit
        }
    }
}

/**
 * Chip row that wraps onto more lines as needed. The "all" chip is selected exactly when nothing
 * is selected, and it calls onSelectAll. Every other chip shows whether its id is in selected and
 * calls onToggle with that id.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RouteCategoryChips(
    categories: Map<Long, String>,
    selected: Set<Long>,
    onSelectAll: () -> Unit,
    onToggle: (Long) -> Unit
) {
    val chipColors = FilterChipDefaults.filterChipColors(
        selectedContainerColor = MaterialTheme.colorScheme.primary,
        selectedLabelColor = MaterialTheme.colorScheme.onPrimary
    )
    FlowRow(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        FilterChip(
            selected = selected.isEmpty(),
            onClick = onSelectAll,
            label = { Text(stringResource(R.string.route_category_all)) },
            colors = chipColors
        )
        // Category 0 has no chip of its own
        for ((id, name) in categories.entries.filter { it.key != 0L }.sortedBy { it.value }) {
            // Chips are sorted by name, so their order does not depend on the order of the id map.
            FilterChip(
                selected = selected.contains(id),
                onClick = { onToggle(id) },
                label = { Text(name) },
                colors = chipColors
            )
        }
    }
}

/**
 * Shows the shown and total counts through a format string with two integer arguments, plus a
 * reset link. clickable comes before padding, so the padding is part of the tap area.
 */
@Composable
fun RouteFilterInfoRow(shownCount: Int, totalCount: Int, onReset: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.route_filter_shown_format, shownCount, totalCount),
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            stringResource(R.string.reset),
            Modifier.clickable { onReset() }.padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Centred icon and message for an empty schedule; the caller picks the message resource.
 */
@Composable
fun ScheduleEmpty(@StringRes textRes: Int) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painterResource(R.drawable.ic_empty_list),
            null,
            Modifier.size(48.dp),
            MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(textRes),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Same layout as ScheduleEmpty. multipleSelected chooses between the singular and plural message.
 */
@Composable
fun RouteCategoryEmpty(multipleSelected: Boolean) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painterResource(R.drawable.ic_empty_list),
            null,
            Modifier.size(48.dp),
            MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(if (multipleSelected) R.string.route_category_empty_many else R.string.route_category_empty_one),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
