/*
 * Drives a transit map screen. It loads one route container for the current city, then publishes
 * LiveData for the camera, drawn routes, stop and vehicle markers, and the detail headers of four
 * screen states: routes overview, one route, a stop schedule and a vehicle schedule. Data enters
 * through initialize and a five-second poll in onTransportTimer that refills allTransports. Every
 * view change then passes through setRoutesOnMap, updateStops and updateTransports, which cap the
 * number of published markers. Most methods read routeContainer, categoryIds, filterKeys and the
 * transport sets as filled by initialize, so before the container loads they see empty lists.
 */
package app.hilt

import app.api.FileCache as FileLogger
import app.api.ApiResult
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import messaging.ErrorMessage as ErrorEvent
import com.garratro.billet.clientv2.utils.BitmapUtils.isDarkColor
import messaging.ErrorMapper.map as toErrorEvent
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dagger.hilt.android.lifecycle.HiltViewModel
import app.auth.AppConfig
import app.auth.SettingsStore
import app.location3.LocationProvider
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.transit.BitmapRenderer
import app.transit.RouteContainer
import app.transit.ScheduleStop
import app.transit.Stop
import app.transit.TransitLine
import app.transit.VehicleTrip as Transport
import app.transit.TransportStopList
import app.poi.PoiItem
import app.poi.PoiRepository
import app.transit2.GeocoderApi
import app.transit2.TransitRepository

/**
 * Every LiveData here is written with .value, so callers must be on the main thread; the
 * coroutines run in viewModelScope or switch to Dispatchers.Main before writing.
 */
@HiltViewModel
class MapViewModel @Inject constructor(
    private val repoRoutes: TransitRepository,
    private val repoAddress: GeocoderApi,
    private val repoPoi: PoiRepository,
    val config: AppConfig,
    val settings: SettingsStore,
    val repoLocation: LocationProvider,
    val bitmapCache: BitmapRenderer,
    private val fileLogger: FileLogger
) : ViewModel() {

    companion object {
        /**
         * Upper bound on stopsState; updateStops samples longer lists evenly down to this count.
         */
        private const val MAX_STOPS_ON_MAP = 70
        /**
         * Upper bound on transportsState; updateTransports keeps vehicles already shown and
         * samples the rest to fit.
         */
        private const val MAX_TRANSPORTS_ON_MAP = 50
        /**
         * Threshold passed to routeContainer.filterTransportsOnRoute for every poll result before
         * it reaches allTransports.
         */
        private const val NOT_ON_ROUTE_METERS = 300f
    }

    /**
     * Set only by initialize. It is null before loading finishes or after a failed load, and then
     * route, stop and transport lists all read as empty.
     */
    private var routeContainer: RouteContainer? = null
    /**
     * Set by selectRoute and cleared by setStateRoutes, so onBackClick from a schedule can return
     * to the route it was opened from.
     */
    private var selectedRoute: TransitLine? = null
    /**
     * The pending address lookup; onMapIdle cancels it before starting a new one, so only the
     * latest camera position writes addressText.
     */
    private var locationJob: Job? = null
    /**
     * Kept false while initialize restores the camera and loads, so that reset position is not
     * saved back; set true once a container has loaded.
     */
    private var saveLocationEnabled: Boolean = false
    /**
     * Becomes true only after a container loads; until then onTransportTimer just restarts the
     * timer without polling.
     */
    private var isTimerEnabled: Boolean = false

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val errorEvent: MutableLiveData<ErrorEvent?> = MutableLiveData(null)
    /**
     * Camera target, written back by onMapIdle as the map settles and by zoom, focus and location
     * moves, which copy it with updateUi = true.
     */
    val cameraState: MutableLiveData<MapLocation?> = MutableLiveData(null)
    /**
     * Bounds the camera should frame; used for routes, a POI and the GPS neighbourhood, separately
     * from cameraState.
     */
    val mapBounds: MutableLiveData<LatLngBounds?> = MutableLiveData(null)
    val locationPermissionDenied: MutableLiveData<Boolean?> = MutableLiveData(null)
    val isRefreshing: MutableLiveData<Boolean?> = MutableLiveData(null)
    val routeContainerState: MutableLiveData<RouteContainer?> = MutableLiveData(null)
    val routesState: MutableLiveData<List<TransitLine>?> = MutableLiveData(null)
    val stopsState: MutableLiveData<List<Stop>?> = MutableLiveData(null)
    val transportsState: MutableLiveData<List<Transport>?> = MutableLiveData(null)
    /**
     * VISIBLE when the current route, stop or vehicle schedule has no items, or when there are no
     * routes at all.
     */
    val emptyVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val screenState: MutableLiveData<ScreenState> = MutableLiveData(ScreenState.LOADING)
    val routeColor: MutableLiveData<Int> = MutableLiveData(0)
    val routeTextColor: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Markers currently shown out of stopsState; null or empty means none, which toggleStops uses
     * to decide which way to flip.
     */
    val displayedStops: MutableLiveData<List<Stop>?> = MutableLiveData(null)
    val displayedTransports: MutableLiveData<List<Transport>?> = MutableLiveData(null)
    /**
     * Every on-route vehicle from the last successful poll, before the type filter and screen
     * state narrow it.
     */
    val routeTransports: MutableLiveData<List<Transport>?> = MutableLiveData(null)
    val mapOptions: MutableLiveData<MapOptions?> = MutableLiveData(null)
    val addressText: MutableLiveData<String?> = MutableLiveData(null)
    val poiList: MutableLiveData<List<PoiItem>?> = MutableLiveData(null)
    val selectedPois: MutableLiveData<List<PoiItem>?> = MutableLiveData(null)
    /**
     * Transport type key mapped to its label from loadConfig and whether that key is in
     * filterKeys.
     */
    val filterItems: MutableLiveData<Map<String, PairNN<String, Boolean>>?> = MutableLiveData(null)

    // ViewState
    val routeHeaderVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    val stopHeaderVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val routeLines: MutableLiveData<List<TransitLine>?> = MutableLiveData(null)
    val routeDetailVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val routeNumberText: MutableLiveData<String?> = MutableLiveData("")
    val routeCountText: MutableLiveData<String?> = MutableLiveData("0")
    val routeItems: MutableLiveData<List<Stop>?> = MutableLiveData(null)
    val stopDetailVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val stopTitleText: MutableLiveData<String?> = MutableLiveData("")
    val stopSubtitleText: MutableLiveData<String?> = MutableLiveData("")
    val stopAddressText: MutableLiveData<String?> = MutableLiveData(12.toString())
    val transportAddressText: MutableLiveData<String?> = MutableLiveData(12.toString())
    val stopScheduleState: MutableLiveData<ScheduleStop?> = MutableLiveData(null)
    val transportHeaderVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val transportTitleText: MutableLiveData<String?> = MutableLiveData("")
    val transportSubtitleText: MutableLiveData<String?> = MutableLiveData("")
    val transportNumberText: MutableLiveData<String?> = MutableLiveData("")
    val transportScheduleText: MutableLiveData<String?> = MutableLiveData("")
    val transportScheduleState: MutableLiveData<TransportStopList?> = MutableLiveData(null)

    /**
     * Latest poll result after filterTransportsOnRoute. Insertion order is kept, so the sampling
     * in updateTransports picks the same vehicles from equal input.
     */
    private val allTransports: MutableSet<Transport> = LinkedHashSet()
    /**
     * Transport type keys the user kept; an empty set means no type filter. Loaded from settings
     * in initialize and replaced in applyTransportFilter.
     */
    private val filterKeys: MutableSet<String> = LinkedHashSet()
    /**
     * The list that passed the filter in the last updateTransports call; applyTransportFilter runs
     * it through the filter again.
     */
    private val selectedTransports: MutableSet<Transport> = LinkedHashSet()
    /**
     * Written to addressText when the geocoder returns a blank address.
     */
    private var emptyText: String = ""
    /**
     * Panels that showHeaderOf treats as mutually exclusive: one is made VISIBLE and the rest
     * GONE.
     */
    private val headerVisibilityList = listOf(
        routeHeaderVisibility,
        stopHeaderVisibility,
        routeDetailVisibility,
        stopDetailVisibility,
        transportHeaderVisibility
    )

    /**
     * A single five-second countdown whose finish launches onTransportTimer. onTransportTimer
     * restarts the countdown itself, which turns it into a repeating poll; the tick interval
     * equals the total, so onTick does nothing.
     */
    private val routeTimer = object : CountDownTimer(5_000, 5_000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            viewModelScope.launch {
                onTransportTimer()
            }
        }
    }

    /**
     * Route category filter, where empty means every category. initialize drops ids the loaded
     * container no longer lists.
     */
    private var categoryIds: Set<Long> = emptySet()
    val categoryIdsState: MutableLiveData<Set<Long>> = MutableLiveData(categoryIds)

    /**
     * Loading starts as soon as the ViewModel is created, before any view observes it.
     */
    init {
        fileLogger.d("----- ${MapViewModel::class.simpleName} init")
        initialize()
    }

    /**
     * && binds tighter than ||. The routes overview is shown unless the screen is a stop or
     * vehicle schedule and a route is remembered. For example, in SCHEDULE_STOP with selectedRoute
     * set, the user goes back to that route; in ONE_ROUTE, they go to the overview.
     */
    fun onBackClick() {
        viewModelScope.launch {
            val route = selectedRoute
            if (screenState.value != ScreenState.SCHEDULE_BUS && screenState.value != ScreenState.SCHEDULE_STOP ||
                route == null
            ) {
                setStateRoutes()
            } else {
                selectRoute(route)
            }
        }
    }

    /**
     * Clears every userSelected flag, so the empty selection passed on makes
     * updateSelectedStopsFromRoutes fall back to the newly filtered categories.
     */
    fun onCategoryFilterChanged(categoryIds: Set<Long>) {
        this.categoryIds = categoryIds
        categoryIdsState.value = categoryIds
        getRoutesList().forEach { it.userSelected = false }
        viewModelScope.launch(Dispatchers.Main) {
            updateSelectedStopsFromRoutes(emptyList())
        }
    }

    /**
     * Takes the camera the map reports when it stops moving. It saves that camera when saving is
     * enabled, publishes it and starts an address lookup for it.
     */
    fun onMapIdle(location: LatLng, zoom: Float) {
        // A position of exactly 0,0 is treated as no position and ignored.
        if (location.latitude == 0.0 && location.longitude == 0.0) return
        if (saveLocationEnabled) {
            settings.setSavedMapPosition(PairNN(location, zoom))
        }
        cameraState.value = MapLocation(location, zoom, false)
        // Cancels the previous lookup, so a fast series of pans ends with the address of the last
        // one only.
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            updateAddress(location)
            // Clears the reference once done, so a later idle has nothing stale to cancel.
            locationJob = null
        }
    }

    /**
     * Goes to the GPS position when location is enabled; otherwise it flags
     * locationPermissionDenied for the view to handle.
     */
    fun onMyLocationClick() {
        if (repoLocation.isEnabled()) {
            viewModelScope.launch {
                moveToGpsLocation()
            }
        } else {
            locationPermissionDenied.value = true
        }
    }

    /**
     * When access is granted, it moves to the GPS position. When access is refused, it centers on
     * the config default location instead.
     */
    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            viewModelScope.launch {
                moveToGpsLocation()
            }
        } else {
            centerOnUserLocation()
        }
    }

    /** Null or false shows the top button, which frames every route. */
    val isTopButtonHidden: MutableLiveData<Boolean?> = MutableLiveData(null)

    /**
     * Frames every route of the container; bounds become null when nothing has loaded.
     */
    fun onTopButtonClick() {
        mapBounds.value = routeContainer?.boundsOf(getRoutesList())
    }

    fun onZoomInClick() = zoomBy(1f)

    fun onZoomOutClick() = zoomBy(-1f)

    /** Moves the camera one zoom step from where the map last settled. */
    private fun zoomBy(delta: Float) {
        // With no camera yet there is nothing to step from, so the click is ignored.
        val camera = cameraState.value ?: return
        cameraState.value = camera.copy(zoom = camera.zoom + delta, updateUi = true)
    }

    /**
     * Reads the userSelected flags that the route list toggles and redraws lines, stops and
     * vehicles for them.
     */
    fun onRouteSelectToggle() {
        viewModelScope.launch(Dispatchers.Main) {
            val selectedRoutes = getRoutesList().filter { it.userSelected }
            updateSelectedStopsFromRoutes(selectedRoutes)
        }
    }

    /**
     * Stops the countdown so it cannot launch another poll; coroutines in viewModelScope are
     * cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        fileLogger.d("----- ${MapViewModel::class.simpleName} onCleared")
        routeTimer.cancel()
    }

    /**
     * Resets every published value to its loading default, then loads the city. applyMapOptions
     * calls it again to reload after a change of city or options. The filter keys and camera are
     * restored before the container load, so the map shows the saved position while waiting.
     */
    private fun initialize() {
        viewModelScope.launch {
            isRefreshing.value = true
            saveLocationEnabled = false
            isLoading.value = true
            errorEvent.value = null
            cameraState.value = null
            mapBounds.value = null
            locationPermissionDenied.value = null
            routeContainerState.value = null
            routesState.value = null
            updateStops(null)
            screenState.value = ScreenState.LOADING
            emptyVisibility.value = View.GONE
            routeColor.value = 0
            routeTextColor.value = 0
            displayedStops.value = null
            displayedTransports.value = null
            routeTransports.value = null
            transportsState.value = null
            allTransports.clear()
            routeHeaderVisibility.value = View.VISIBLE
            stopHeaderVisibility.value = View.GONE
            routeLines.value = null
            routeDetailVisibility.value = View.GONE
            routeItems.value = null
            stopDetailVisibility.value = View.GONE
            stopScheduleState.value = null
            transportHeaderVisibility.value = View.GONE
            transportScheduleState.value = null
            selectedPois.value = null
            poiList.value = null
            filterKeys.clear()
            filterKeys.addAll(settings.getTransportTypesFilter())
            val savedLocation = settings.getSavedMapPosition()
            // Restores the saved position with its zoom; otherwise it uses the config default
            // location at zoom 14.
            cameraState.value = if (savedLocation != null) {
                MapLocation(savedLocation.first, savedLocation.second, true, false)
            } else {
                MapLocation(config.getDefaultLocation(), 14f, true, false)
            }
            routeContainer = loadContainer()
            val container = routeContainer
            // Load failed or returned nothing. The view switches to an empty routes overview
            // without reframing, and isTimerEnabled stays false, so no polling starts.
            if (container == null) {
                setStateRoutes(false)
                routeContainerState.value = null
                isRefreshing.value = false
                return@launch
            }
            // Keeps only ids still present in the new container. For example, {1, 5} against
            // category keys {1, 2} leaves {1}; a null category map clears the filter.
            categoryIds = categoryIds.intersect(container.getCategoryNames()?.keys ?: emptySet())
            categoryIdsState.value = categoryIds
            routeLines.value = getRoutesList().sortedBy { it.shortName }
            // Routes are framed only when no position was saved, so a restored camera is not
            // overridden.
            setStateRoutes(savedLocation == null)
            routeContainerState.value = routeContainer
            isRefreshing.value = false
            saveLocationEnabled = true
            isTimerEnabled = true
            // Runs the first poll at once; it starts the countdown for the following ones.
            onTransportTimer()
            if (config.isPoiEnabled()) {
                reloadPoi()
            }
        }
    }

    /**
     * A null result is ignored; an error goes to errorEvent and success replaces poiList.
     */
    private suspend fun reloadPoi() {
        val result = repoPoi.getPoiItems(getCurrentLongId(), true) ?: return
        when (result) {
            is ApiResult.Error -> errorEvent.value = toErrorEvent(result)
            is ApiResult.Success -> poiList.value = result.data
        }
    }

    /**
     * Only the first container of the result is used; an empty list gives null, just like an
     * error.
     */
    private suspend fun loadContainer(): RouteContainer? {
        val result = repoRoutes.loadCityContainers(getCurrentLongId()) ?: return null
        return when (result) {
            is ApiResult.Error -> {
                errorEvent.value = toErrorEvent(result)
                null
            }

            is ApiResult.Success -> result.data.firstOrNull()
        }
    }

    /**
     * With an empty list, the bounds cover every route of the container, so the camera frames the
     * whole city even when no lines are drawn. routesState receives a copy of the list.
     */
    private fun setRoutesOnMap(routes: List<TransitLine>, updateMapBounds: Boolean = true) {
        if (updateMapBounds) {
            val routeContainer = routeContainer
            mapBounds.value = routeContainer?.boundsOf(if (routes.isEmpty()) routeContainer.getRoutes() else routes)
        }
        routesState.value = routes.toList()
    }

    /**
     * Null clears stopsState, and an empty list publishes an empty list. For example, 175 stops
     * give a step of 2.5, so indices 0, 2, 5, 7 and onward are picked until 70 stops are chosen or
     * the index passes the end. Duplicate stops collapse in the set. displayedStops changes only
     * when stops are shown by default; otherwise the current selection stays.
     */
    private fun updateStops(stops: List<Stop>?) {
        val newStops = ArrayList<Stop>()
        if (stops == null) {
            stopsState.value = null
        } else if (stops.size <= MAX_STOPS_ON_MAP) {
            stopsState.value = stops
            newStops.addAll(stops)
        } else {
            // Sample the stops evenly so that at most MAX_STOPS_ON_MAP are shown
            val set = LinkedHashSet<Stop>()
            val step = stops.size / MAX_STOPS_ON_MAP.toFloat()
            var index = 0f
            while (index < stops.size && set.size < MAX_STOPS_ON_MAP) {
                stops.getOrNull(index.toInt())?.let {
                    set.add(it)
                }
                index += step
            }
            stopsState.value = set.toList()
            newStops.addAll(set)
        }
        if (isStopsSelectedByDefault()) {
            displayedStops.value = newStops
        }
    }

    /**
     * allowFilter false lets schedule vehicles through whatever type filter is set. An empty
     * result, null input included, publishes null.
     */
    private fun updateTransports(transports: List<Transport>?, allowFilter: Boolean = true) {
        val newTransports = ArrayList<Transport>()
        val filteredTransports = if (allowFilter) {
            transports?.filter { transport ->
                filterKeys.isEmpty() || filterKeys.contains(transport.typeNameRaw)
            } ?: emptyList()
        } else {
            transports ?: emptyList()
        }
        selectedTransports.clear()
        selectedTransports.addAll(filteredTransports)
        if (filteredTransports.isEmpty()) {
            transportsState.value = null
        } else if (filteredTransports.size <= MAX_TRANSPORTS_ON_MAP) {
            transportsState.value = filteredTransports
            newTransports.addAll(filteredTransports)
        } else {
            // Keep the transports already on the map, then sample the rest evenly
            val previous = transportsState.value?.toSet() ?: emptySet()
            // Vehicles already on the map keep their markers, so each poll does not swap every
            // marker. For example, with 80 filtered and 30 already shown, 50 remain for 20 free
            // slots. The step is then 2.5, and indices 0, 2, 5, 7 and onward are added until the
            // cap of 50 is reached.
            val set = previous.intersect(filteredTransports.toSet()).toMutableSet()
            if (set.size >= MAX_TRANSPORTS_ON_MAP) {
                transportsState.value = set.toList().take(MAX_TRANSPORTS_ON_MAP)
            } else {
                val remaining = filteredTransports.subtract(set)
                val freeSlots = MAX_TRANSPORTS_ON_MAP - set.size
                val step = remaining.size.toFloat() / freeSlots
                var index = 0f
                while (index < remaining.size && set.size < MAX_TRANSPORTS_ON_MAP) {
                    remaining.elementAtOrNull(index.toInt())?.let {
                        set.add(it)
                    }
                    index += step
                }
                transportsState.value = set.toList()
            }
            newTransports.addAll(set)
        }
        if (isTransportsSelectedByDefault()) {
            displayedTransports.value = newTransports
        }
    }

    /**
     * Shows all of stopsState when nothing is shown; otherwise it hides every stop.
     */
    fun toggleStops() {
        if (displayedStops.value.orEmpty().isEmpty()) {
            displayedStops.value = stopsState.value
        } else {
            displayedStops.value = null
        }
    }

    /**
     * Opens the stop schedule with its first listed vehicle preselected.
     */
    fun selectStop(stop: Stop) {
        showStopScheduleItem(stop, null)
    }

    /**
     * Opens the stop schedule with its first listed vehicle preselected.
     */
    fun focusStop(stop: Stop) {
        showStopScheduleItem(stop, null)
    }

    /**
     * updateTransports, with the filter off, replaces the vehicle markers by the schedule's
     * vehicles. displayedTransports is assigned after it because updateTransports may have
     * overwritten it. The passed vehicle is preselected; otherwise the first vehicle of the
     * schedule is. The text colour is white on a dark route colour and black otherwise.
     */
    private fun showStopScheduleItem(item: Stop, transport: Transport?) {
        screenState.value = ScreenState.SCHEDULE_STOP
        showHeaderOf(stopDetailVisibility)
        isLoading.value = false
        routeColor.value = item.route.color
        routeTextColor.value = if (isDarkColor(item.route.color)) Color.WHITE else Color.BLACK
        displayedStops.value = listOf(item)
        val schedule = item.getConnections(5)
        stopScheduleState.value = schedule

        emptyVisibility.value = if (!schedule?.itemsView.isNullOrEmpty()) View.GONE else View.VISIBLE

        setRoutesOnMap(listOf(item.route))
        updateStops(getStopsList().filter { it.route.serverId == item.route.serverId })
        updateTransports(
            schedule?.itemsView?.map { it.transport },
            false
        )
        val scheduleTransport = transport ?: schedule?.itemsView?.firstOrNull()?.transport
        displayedTransports.value = scheduleTransport?.let { listOf(it) }
        stopTitleText.value = item.displayName
        stopSubtitleText.value = scheduleTransport?.displayName
        stopAddressText.value = item.route.shortName
        // Arrival time of the preselected vehicle in this stop's schedule; null when it is not
        // listed.
        transportAddressText.value = schedule?.itemsView?.find { it.transport == scheduleTransport }?.displayTime
    }

    fun showTransportForStop(transport: Transport, forStop: Stop?) {
        showTransportSchedule(transport, forStop)
    }

    /**
     * Switches to the vehicle schedule. It shows that vehicle, the stops and line of its route,
     * and the stop given or the first stop of the schedule as the current one.
     */
    private fun showTransportSchedule(transport: Transport, stop: Stop?) {
        screenState.value = ScreenState.SCHEDULE_BUS
        showHeaderOf(transportHeaderVisibility)
        updateTransports(listOf(transport))
        isLoading.value = false
        updateStops(getStopsList().filter { it.route.serverId == transport.route.serverId })
        setRoutesOnMap(listOf(transport.route))
        val schedule = transport.buildStopSchedule(5)
        transportScheduleState.value = schedule
        routeColor.value = transport.route.color
        // Reads back routeColor, which was set just above, to pick white or black text.
        routeTextColor.value = if (isDarkColor(routeColor.value ?: 0)) Color.WHITE else Color.BLACK
        emptyVisibility.value = if (!schedule?.itemsView.isNullOrEmpty()) View.GONE else View.VISIBLE
        val selectedStop = stop ?: schedule?.itemsView?.firstOrNull()?.stop
        displayedStops.value = selectedStop?.let { listOf(it) }
        transportTitleText.value = selectedStop?.displayName
        // The stop after the selected one in the vehicle's schedule, as worked out by getNextStop.
        transportSubtitleText.value = schedule?.getNextStop(selectedStop)?.displayName
        transportNumberText.value = transport.displayName
        transportScheduleText.value = schedule?.itemsView?.find { it.stop == selectedStop }?.displayTime
    }

    /**
     * Moves from a row of a vehicle schedule to that stop's schedule, with the same vehicle
     * preselected.
     */
    fun showStopFromSchedule(scheduleTransport: TransportStopList, scheduleItem: TransportStopList.ItemStop) {
        showStopScheduleItem(scheduleItem.stop, scheduleTransport.transport)
    }

    fun toggleStop(stop: Stop) {
        focusStopOnMap(stop)
    }

    /**
     * Updates the header texts for the tapped row without rebuilding the schedule, then toggles
     * that stop's marker and moves the camera to it.
     */
    fun focusScheduleStop(scheduleTransport: TransportStopList, scheduleItem: TransportStopList.ItemStop) {
        transportTitleText.value = scheduleItem.stop.displayName
        transportScheduleText.value = scheduleItem.displayTime
        transportSubtitleText.value = scheduleTransport.getNextStop(scheduleItem.stop)?.displayName
        focusStopOnMap(scheduleItem.stop, true)
    }

    fun focusScheduleTransport(scheduleStop: ScheduleStop, scheduleItem: ScheduleStop.ItemTransport) {
        stopSubtitleText.value = scheduleItem.transport.displayName
        stopAddressText.value = scheduleStop.stop.route.shortName
        transportAddressText.value = scheduleItem.displayTime
        // updateTransports may overwrite displayedTransports, so the current selection is saved
        // here and restored before toggling.
        val displayed = displayedTransports.value
        updateTransports(listOf(scheduleItem.transport), false)
        displayedTransports.value = displayed
        toggleSelectedTransport(scheduleItem.transport)
    }

    /**
     * A second call on a stop already shown hides it. The camera moves to the stop and keeps its
     * zoom, or uses zoom 15 when there is no camera yet.
     */
    private fun focusStopOnMap(stop: Stop, highlight: Boolean = true) {
        val stops = displayedStops.value
        if (stops.orEmpty().contains(stop)) {
            displayedStops.value = null
        } else {
            displayedStops.value = listOf(stop)
        }
        if (highlight) {
            val camera = cameraState.value
            cameraState.value = camera?.copy(
                latLng = stop.latLng,
                updateUi = true
            ) ?: MapLocation(stop.latLng, 15f)
        }
    }

    /**
     * Hides the vehicle if it is already shown; otherwise it makes it the only shown vehicle.
     */
    private fun toggleSelectedTransport(transport: Transport) {
        if (displayedTransports.value.orEmpty().contains(transport)) {
            displayedTransports.value = null
            return
        }
        displayedTransports.value = listOf(transport)
    }

    /**
     * showTransportSchedule may reset displayedTransports through updateTransports, so this
     * vehicle is set as shown afterwards.
     */
    fun toggleTransport(transport: Transport) {
        showTransportSchedule(transport, null)
        displayedTransports.value = listOf(transport)
    }

    /**
     * Compares with the first selected POI; choosing it again leaves an empty list, not null.
     */
    fun togglePoi(poi: PoiItem) {
        val selected = selectedPois.value
        if (selected?.firstOrNull() == poi) {
            selectedPois.value = emptyList()
        } else {
            selectedPois.value = listOf(poi)
        }
    }

    /**
     * Adds the POI to poiList when no item with its id is present, selects it and frames a box
     * 0.004 degrees around it. For example, latitude 50.0 gives 49.996 to 50.004.
     */
    fun selectPoi(poi: PoiItem) {
        val currentList = poiList.value ?: emptyList()
        if (currentList.none { it.id == poi.id }) {
            poiList.value = currentList + poi
        }
        selectedPois.value = listOf(poi)
        mapBounds.value = LatLngBounds(
            LatLng(poi.lat - 0.004, poi.lng - 0.004),
            LatLng(poi.lat + 0.004, poi.lng + 0.004)
        )
    }

    /**
     * Remembers the route for onBackClick and shows its stops, line and vehicles. displayedStops
     * is cleared after updateStops, so no stop stays highlighted whatever the default.
     */
    fun selectRoute(route: TransitLine) {
        selectedRoute = route
        screenState.value = ScreenState.ONE_ROUTE
        showHeaderOf(routeDetailVisibility)
        isLoading.value = false
        routeItems.value = route.stopPoints
        updateStops(route.stopPoints)
        setRoutesOnMap(listOf(route))
        routeColor.value = route.color
        routeTextColor.value = if (isDarkColor(route.color)) Color.WHITE else Color.BLACK
        displayedStops.value = null
        updateTransports(findTransportsOfRoutes(listOf(route)))
        routeNumberText.value = route.shortName
        // Counts the entries in the container's transport cache for this route; null when the
        // route has no entry.
        routeCountText.value = routeContainer?.getTransportsCache()?.get(route.serverId)?.size?.toString()
        emptyVisibility.value = if (route.stopPoints.isNotEmpty()) View.GONE else View.VISIBLE
    }

    fun onRouteSelect(route: TransitLine) {
        selectRoute(route)
    }

    fun onTransportFilterClick() {
        viewModelScope.launch {
            showTransportFilter()
        }
    }

    /**
     * Builds filter rows from the type map returned by loadConfig, each marked checked when its
     * key is in filterKeys. A null result changes nothing.
     */
    suspend fun showTransportFilter() {
        withContext(Dispatchers.Main) {
            val result = repoRoutes.loadConfig() ?: return@withContext
            when (result) {
                is ApiResult.Error -> {
                    errorEvent.value = toErrorEvent(result)
                }

                is ApiResult.Success -> {
                    filterItems.value = result.data.mapValues { (k, v) ->
                        PairNN(v, filterKeys.contains(k))
                    }
                }
            }
        }
    }

    fun onTransportFilterApply(data: Map<String, Boolean>) {
        viewModelScope.launch {
            applyTransportFilter(data)
        }
    }

    /**
     * Keeps only the keys marked true, saves them, and runs the current vehicle list through the
     * new filter.
     */
    suspend fun applyTransportFilter(filters: Map<String, Boolean>) {
        withContext(Dispatchers.Main) {
            filterKeys.clear()
            filters.filter { (_, selected) -> selected }.keys.forEach { key ->
                filterKeys.add(key)
            }
            settings.setTransportTypesFilter(filterKeys.toList())
            updateTransports(selectedTransports.toList())
        }
    }

    /**
     * Changes the city only when city selection is enabled and the id is positive and different.
     * It then saves the display options and reloads everything through initialize.
     */
    fun applyMapOptions(options: MapOptions) {
        if (config.isCitySelectionEnabled()) {
            val regionId = options.cityId
            if (regionId > 0L && regionId != getCurrentLongId()) {
                settings.setCityId(options.cityId)
            }
        }
        settings.setShowLines(options.showLines)
        settings.setShowTransportBubbles(options.showTransportBubbles)
        settings.setShowTransport(options.showTransport)
        settings.setShowStationBubbles(options.showStationBubbles)
        initialize()
    }

    fun publishMapOptions() {
        // Reports city 0 when city selection is disabled.
        val longId = if (config.isCitySelectionEnabled()) getCurrentLongId() else 0L
        mapOptions.value = MapOptions(
            longId,
            isStopsSelectedByDefault(),
            isRoutesShownByDefault(),
            isTransportsShownByDefault(),
            isTransportsSelectedByDefault()
        )
    }

    /**
     * With nothing selected and routes shown by default, the category routes are drawn. Otherwise
     * the given list is drawn, and an empty one only reframes to the whole city. Stops and
     * vehicles fall back to the category routes when the drawn list is empty, so markers still
     * appear with lines hidden. Any exception becomes an errorEvent.
     */
    fun updateSelectedStopsFromRoutes(currentSelected: List<TransitLine>) {
        try {
            val selectedRoutes = if (currentSelected.isEmpty() && isRoutesShownByDefault()) {
                computeSelectedBounds()
            } else {
                currentSelected
            }
            setRoutesOnMap(selectedRoutes)
            val selectedRouteIds = (if (selectedRoutes.isEmpty()) computeSelectedBounds() else selectedRoutes)
                .map { it.serverId }
                .toSet()
            updateStops(getStopsList().filter { it.route.serverId in selectedRouteIds })
            updateTransports(allTransports.filter { it.route.serverId in selectedRouteIds })
        } catch (e: Exception) {
            errorEvent.value = ErrorEvent(message = e.message)
        }
    }

    /**
     * Only success writes addressText; errors leave the last address in place.
     */
    private suspend fun updateAddress(latLng: LatLng) {
        val result = repoAddress.getAddress(latLng, true)
        if (result is ApiResult.Success) {
            val address = result.data
            addressText.value = if (address.isNullOrBlank()) emptyText else address
        }
    }

    /**
     * Moves to the config default location and keeps the current zoom, or uses zoom 15 when there
     * is no camera.
     */
    private fun centerOnUserLocation() {
        val camera = cameraState.value
        cameraState.value = camera?.copy(
            latLng = config.getDefaultLocation()
        ) ?: MapLocation(config.getDefaultLocation(), 15f)
    }

    fun startRouteTimer() {
        routeTimer.start()
    }

    fun stopRouteTimer() {
        routeTimer.cancel()
    }

    /**
     * Before a container loads, it only restarts the countdown, which keeps the loop alive until
     * initialize enables polling. Each successful poll replaces allTransports and redraws vehicles
     * for the current screen. The countdown restarts only after the poll ends, so polls never
     * overlap and start five seconds after the previous one finished.
     */
    suspend fun onTransportTimer() {
        if (!isTimerEnabled) {
            routeTimer.cancel()
            routeTimer.start()
            return
        }
        isRefreshing.value = true
        val result = repoRoutes.loadTransports(
            getCurrentLongId(),
            routeContainer?.getRoutesById() ?: emptyMap()
        ) ?: return
        when (result) {
            is ApiResult.Error -> errorEvent.value = toErrorEvent(result)
            is ApiResult.Success -> {
                val transports = routeContainer?.filterTransportsOnRoute(result.data, NOT_ON_ROUTE_METERS) ?: emptyList()
                // allTransports is replaced by each poll, so vehicles no longer reported leave it.
                allTransports.clear()
                allTransports.addAll(transports)
                routeTransports.value = transports
                updateTransportsForState()
            }
        }
        isRefreshing.value = false
        routeTimer.cancel()
        routeTimer.start()
    }

    /**
     * Only the routes overview and the one-route view follow the poll; schedule screens keep the
     * vehicles they opened with. In the overview with no lines drawn, every vehicle is shown or
     * none, depending on the show-transports setting. In the one-route view, the route comes from
     * the first stop in routeItems, so a route without stops gets no refresh.
     */
    private fun updateTransportsForState() {
        val state = screenState.value
        if (state == ScreenState.ROUTES || screenState.value == ScreenState.ONE_ROUTE) {
            val routes = routesState.value ?: return
            if (screenState.value == ScreenState.ROUTES) {
                if (routes.isEmpty()) {
                    if (settings.getShowTransports() ?: config.getShowTransports()) {
                        updateTransports(allTransports.toList())
                        return
                    }
                    updateTransports(null)
                    return
                }
                updateTransports(allTransports.filter { routes.contains(it.route) })
                return
            }
            if (screenState.value == ScreenState.ONE_ROUTE) {
                val route = routeItems.value?.firstOrNull()?.route
                if (route != null) {
                    updateTransports(allTransports.filter { it.route.serverId == route.serverId })
                }
            }
        }
    }

    /**
     * A stored setting overrides the config; a null setting falls back to the config value.
     */
    private fun isRoutesShownByDefault(): Boolean {
        return settings.getTrafficEnabled() ?: config.getTrafficEnabled()
    }

    private fun isStopsSelectedByDefault(): Boolean {
        return settings.getStopsVisible() ?: config.getStopsVisible()
    }

    fun isTransportsShownByDefault(): Boolean {
        return settings.getShowTransports() ?: config.getShowTransports()
    }

    private fun isTransportsSelectedByDefault(): Boolean {
        return settings.getTransportsVisible() ?: config.getTransportsVisible()
    }

    private fun getStopsList(): List<Stop> {
        return routeContainer?.getStopPoints() ?: emptyList()
    }

    private fun getRoutesList(): List<TransitLine> {
        return routeContainer?.getRoutes() ?: emptyList()
    }

    /** Routes of the selected categories, or all routes when no category is selected. */
    private fun computeSelectedBounds(): List<TransitLine> {
        val routes = getRoutesList()
        return if (categoryIds.isEmpty()) {
            routes
        } else {
            routes.filter { it.categoryId in categoryIds }
        }
    }

    /**
     * The city stored in settings, or the config default when none is stored.
     */
    private fun getCurrentLongId(): Long {
        return settings.getCityId() ?: config.defaultCityId
    }

    /**
     * Matches by the vehicle's routeServerId rather than by its route object.
     */
    private fun findTransportsOfRoutes(transportList: Collection<TransitLine>): List<Transport> {
        val selectedRouteIds = transportList.map { it.serverId }.toSet()
        return allTransports.filter { it.routeServerId in selectedRouteIds }
    }

    /**
     * Frames the user and the three stops nearest by latitude, with at least 0.003 degrees on each
     * side. For example, latitude gaps 0.001, 0.002 and 0.005 give 0.005, and longitude gaps all
     * under 0.003 give 0.003. With fewer than three stops, it only centers the camera.
     */
    private suspend fun moveToGpsLocation(fallbackToDefault: Boolean = false) {
        val location = repoLocation.fetchLocation() ?: return
        if (location is ApiResult.Success) {
            val latLng = location.data
            if (latLng != null) {
                val stops = getStopsList()
                if (stops.size >= 3) {
                    val near = stops
                        .sortedBy { stop -> abs(stop.latLng.latitude - latLng.latitude) }
                        .take(3)
                    val latDelta = near.maxOf { stop -> abs(stop.latLng.latitude - latLng.latitude) }
                    val lat = if (latDelta < 0.003) 0.003 else latDelta
                    val lngDelta = near.maxOf { stop -> abs(stop.latLng.longitude - latLng.longitude) }
                    val lng = if (lngDelta < 0.003) 0.003 else lngDelta
                    mapBounds.value = LatLngBounds(
                        LatLng(latLng.latitude - lat, latLng.longitude - lng),
                        LatLng(latLng.latitude + lat, latLng.longitude + lng)
                    )
                } else {
                    val camera = cameraState.value
                    cameraState.value = camera?.copy(
                        latLng = latLng,
                        updateUi = true
                    ) ?: MapLocation(latLng, 15f)
                }
                return
            }
        }
        // Reached only when no position was obtained; the default location is used only if asked
        // for.
        if (fallbackToDefault) {
            centerOnUserLocation()
        }
    }

    /**
     * For example, passing stopDetailVisibility sets it to VISIBLE and the four other panels to
     * GONE.
     */
    private fun showHeaderOf(headerState: MutableLiveData<Int>) {
        headerVisibilityList.forEach { view ->
            view.value = if (view == headerState) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns to the routes overview and clears the route, stop and vehicle highlights. With no
     * routes selected by the user, lines follow the default setting and the category filter, and
     * stops and vehicles follow the category filter. With some selected, only those routes, their
     * stops and their vehicles are shown. updateMapBounds false keeps the camera where it is.
     */
    private suspend fun setStateRoutes(updateMapBounds: Boolean = true) {
        withContext(Dispatchers.Main) {
            selectedRoute = null
            screenState.value = ScreenState.ROUTES
            showHeaderOf(routeHeaderVisibility)
            isLoading.value = false
            displayedStops.value = null
            displayedTransports.value = null
            emptyVisibility.value = if (getRoutesList().isEmpty()) View.VISIBLE else View.GONE

            val selected = getRoutesList().filter { it.userSelected }
            if (selected.isEmpty()) {
                val noCategoryFilter = categoryIds.isEmpty()
                if (isRoutesShownByDefault()) {
                    setRoutesOnMap(computeSelectedBounds(), updateMapBounds)
                } else {
                    setRoutesOnMap(emptyList(), updateMapBounds)
                }
                val showTransports = settings.getShowTransports() ?: config.getShowTransports()
                updateTransports(
                    if (!showTransports) {
                        emptyList()
                    } else if (!noCategoryFilter) {
                        findTransportsOfRoutes(computeSelectedBounds())
                    } else {
                        allTransports.toList()
                    }
                )
                updateStops(
                    if (!noCategoryFilter) {
                        computeSelectedBounds().flatMap { it.stopPoints }
                    } else {
                        getStopsList()
                    }
                )
            } else {
                setRoutesOnMap(selected, updateMapBounds)
                updateStops(selected.flatMap { it.stopPoints })
                updateTransports(findTransportsOfRoutes(selected))
            }
        }
    }
}
