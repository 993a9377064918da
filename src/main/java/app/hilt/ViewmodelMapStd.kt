/*
 * Holds all state for a transit map screen as LiveData fields that the UI observes, and switches
 * that state between a routes overview, one bus's schedule and one stop's schedule. On creation or
 * after applyCameraOptions, loadInitialState clears every field, loads the first route container
 * for the configured city and applies the routes view. It then polls vehicles: onTransportTimer
 * replaces transportsCache and restarts a five-second timer whose finish calls it again. setStops
 * and setTransports cap how many map markers are shown, and recalcNearestBus pairs nearby stops
 * off the main thread.
 */
package app.hilt

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.api.FileCache
import app.auth.AppConfig
import app.auth.SettingsStore
import app.location3.LocationProvider
import app.poi.PoiItem
import app.poi.PoiRepository
import app.transit.BitmapRenderer
import app.transit.RouteContainer
import app.transit.ScheduleStop
import app.transit.Stop
import app.transit.TransitLine
import app.transit.TransportStopList
import app.transit.VehicleTrip
import app.transit2.GeocoderApi
import app.transit2.TransitRepository
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.DensityUtils
import messaging.ErrorMapper
import messaging.ErrorMessage

@HiltViewModel
class ViewmodelMapStd @Inject constructor(
    private val repoRoutes: TransitRepository,
    private val repoAddress: GeocoderApi,
    private val repoPoi: PoiRepository,
    val config: AppConfig,
    val settings: SettingsStore,
    val repoLocation: LocationProvider,
    val bitmapCache: BitmapRenderer,
    private val fileLogger: FileCache) : ViewModel() {


    /**
     * Set only by loadInitialState and may stay null if loading fails, in which case the route and
     * stop getters below return empty lists.
     */
    private var container: RouteContainer? = null
    /**
     * Geocoding job started by onMapIdle; cancelling it before a new one starts means only the
     * latest map position writes address.
     */
    private var mapJob: Job? = null

    val routesVisible = MutableLiveData(true)
    val errorMessage = MutableLiveData<ErrorMessage?>(null)
    val mapPosition = MutableLiveData<MapLocation?>(null)
    val routeBounds = MutableLiveData<LatLngBounds?>(null)
    val locationDenied = MutableLiveData<Boolean?>(null)
    val loading = MutableLiveData<Boolean?>(null)
    val containerLive = MutableLiveData<RouteContainer?>(null)

    val routes = MutableLiveData<List<TransitLine>?>(null)
    val stops = MutableLiveData<List<Stop>?>(null)
    val transports = MutableLiveData<List<VehicleTrip>?>(null)
    /**
     * Holds View visibility constants: 0 is View.VISIBLE and GONE hides. In scheduleBus and
     * scheduleStop it is visible only when the schedule has no items.
     */
    val headerVisibility = MutableLiveData(GONE)

    /**
     * The current mode; updateRoutesForState acts only while it is ROUTES or ONE_ROUTE.
     */
    val screenState = MutableLiveData(ScreenState.LOADING)
    // colors change with selected bus
    val busColor = MutableLiveData(0)
    val headerColor = MutableLiveData(0)

    val selectedStops = MutableLiveData<List<Stop>?>(null)
    val selectedTransports = MutableLiveData<List<VehicleTrip>?>(null)
    val routeTransports = MutableLiveData<List<VehicleTrip>?>(null)
    val cameraOptions = MutableLiveData<MapOptions?>(null)

    val address = MutableLiveData<String?>(null)
    /**
     * Filled off the main thread by recalcNearestBus through postValue, with up to ten stop pairs.
     */
    internal val nearestPairs = MutableLiveData<List<TrackingRoute>?>(null)

    val pois = MutableLiveData<List<PoiItem>?>(null)
    val routePois = MutableLiveData<List<PoiItem>?>(null)

    // header visibility states
    val titleVisibility =  MutableLiveData(0)
    val routesHeaderVisibility =  MutableLiveData(GONE)
    val routeLines = MutableLiveData<List<TransitLine>?>(null)
    val stopsHeaderVisibility =  MutableLiveData(GONE)
    val selectedStopsList = MutableLiveData<List<Stop>?>(null)
    val scheduleHeaderVisibility =  MutableLiveData(GONE)
    val stopTitle = MutableLiveData("")
    val transportNumber = MutableLiveData("")
    val stopCode = MutableLiveData("12")
    val transportCode = MutableLiveData("12")
    val stopSchedule = MutableLiveData<ScheduleStop?>(null)
    val stopHeaderVisibility =  MutableLiveData(GONE)
    val stopName = MutableLiveData("")
    val stopRouteName = MutableLiveData("")
    val busNumber = MutableLiveData("")
    val busStopAddress = MutableLiveData("")
    val busSchedule = MutableLiveData<TransportStopList?>(null)

    /**
     * This set is replaced on each successful transport load, and duplicates collapse by VehicleTrip equality. Every
     * list of "all transports" is built from it.
     */
    private val transportsCache = mutableSetOf<VehicleTrip>()
    /**
     * Transport type names loaded from settings in loadInitialState; setTransports applies it only
     * when useFilter is true, and an empty set lets every type through.
     */
    private val stopsFilter = mutableSetOf<String>()
    /**
     * Replaced on every setTransports call with the list it received, after filtering and before
     * the marker cap.
     */
    private val shownTransports = mutableSetOf<VehicleTrip>()
    /**
     * Fallback text for address when geocoding returns a blank result.
     */
    private var searchText = ""

    private fun getRoutes(): List<TransitLine> = container?.getRoutes() ?: emptyList()
    fun getStops(): List<Stop> = container?.getStopPoints() ?: emptyList()
    /**
     * Uses the saved city id, falling back to the configured default; the result is passed as the
     * city argument to every repository load.
     */
    private fun getRequestTimeout(): Long = settings.getCityId() ?: config.defaultCityId

    /**
     * Starts empty; loadInitialState adds every category id of the loaded container to it, so
     * getRoutesSelected then keeps routes whose categoryId is one of them.
     */
    var favouriteIds = emptySet<Long>()
    val favouriteIdsState = MutableLiveData(favouriteIds)

    /**
     * An empty favourite set means no filtering, so every route is returned.
     */
    fun getRoutesSelected(): List<TransitLine> =
        getRoutes().let { all ->
            if (favouriteIds.isEmpty()) all else all.filter { favouriteIds.contains(it.categoryId) }
        }

    /**
     * The five header visibility fields; updateHeaderVisibility makes exactly one of them visible.
     */
    private val headerFields = listOf(titleVisibility, routesHeaderVisibility, stopsHeaderVisibility,
        scheduleHeaderVisibility, stopHeaderVisibility)

    /**
     * One-shot five-second timer with no tick work; onFinish starts a quiet refresh (no loading
     * flag), and that refresh restarts the timer, which forms the polling loop.
     */
    private val refreshTimer = object :
        CountDownTimer(5000L, 5000L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            viewModelScope.launch {
                onTransportTimer(false)
            }
        }
    }

    init{
        fileLogger.readFile("----- ${ViewmodelMapStd::class.simpleName} init")
        loadInitialState()
    }

    /**
     * Resets every LiveData field before loading so no state from an earlier city or earlier
     * options stays visible while the new container loads.
     */
    private fun loadInitialState() {
        viewModelScope.launch {
            loading.value = true
            // Сброс LiveData
            routesVisible.value = true
            errorMessage.value = null
            mapPosition.value = null
            routeBounds.value = null
            locationDenied.value = null
            containerLive.value = null
            routes.value = null
            setStops(null)
            screenState.value = ScreenState.LOADING
            headerVisibility.value = GONE
            busColor.value = 0
            headerColor.value = 0
            selectedStops.value = null
            selectedTransports.value = null
            routeTransports.value = null
            transports.value = null
            nearestPairs.value = null
            titleVisibility.value = 0
            routesHeaderVisibility.value = GONE
            routeLines.value = null
            stopsHeaderVisibility.value = GONE
            selectedStopsList.value = null
            scheduleHeaderVisibility.value = GONE
            stopSchedule.value = null
            stopHeaderVisibility.value = GONE
            busSchedule.value = null
            routePois.value = null
            pois.value = null

            // Filter is refilled from settings on each reload so changes saved elsewhere take
            // effect.
            stopsFilter.clear()
            stopsFilter.addAll(settings.getTransportTypesFilter())

            container = loadContainer()
            // Adds to the existing set rather than replacing it, so category ids from an earlier
            // load stay in favouriteIds.
            favouriteIds = favouriteIds + (container?.getCategoryNames()?.keys ?: emptySet())
            favouriteIdsState.value = favouriteIds
            routeLines.value = getRoutes().sortedWith(PathEntryComparator())

            val saved = settings.getSavedMapPosition()
            if (saved != null) {
                mapPosition.value = MapLocation(saved.first, saved.second, true, false)
            }
            // The map is fitted to route bounds when there is no saved position, or when traffic
            // is off. A saved position with traffic on keeps the saved camera.
            setStateRoutes(saved == null || !isTrafficEnabled())

            containerLive.value = container
            loading.value = false

            // The first transport load starts the polling loop; until it completes, routes are
            // shown with whatever the cache holds.
            onTransportTimer()

            // Выполняем загрузку POI, если нужно
            if (config.isPoiEnabled()) {
                reloadPoi()
            }
        }
    }

    fun isTrafficEnabled(): Boolean = settings.getTrafficEnabled() ?: config.getTrafficEnabled()
    fun isStopsVisible(): Boolean = settings.getStopsVisible() ?: config.getStopsVisible()
    fun isTransportsVisible(): Boolean = settings.getTransportsVisible() ?: config.getTransportsVisible()

    /**
     * Matches by server id. For example, routes with serverId 3 and 8 keep only cached trips whose
     * routeServerId is 3 or 8.
     */
    fun mapTransportsOf(routes: Collection<TransitLine>): List<VehicleTrip> =
        routes.map { it.serverId }.toSet().let { ids ->
            transportsCache.filter { ids.contains(it.routeServerId) }
        }

    /**
     * A null response, an error or an empty success list all give null; only an error also
     * publishes errorMessage. Only the first container of a successful response is used.
     */
    private suspend fun loadContainer(): RouteContainer? {
        val resp = repoRoutes.loadCityContainers(getRequestTimeout()) ?: return null
        if (resp is ApiResult.Error) {
            errorMessage.value = ErrorMapper.map(resp)
            return null
        }
        return (resp as ApiResult.Success).data.firstOrNull()
    }

    /**
     * Keeps the current zoom and other fields when a position already exists, otherwise starts at
     * zoom 15; the nearest pairs are then recomputed for the new point.
     */
    fun moveToDefaultLocation() {
        mapPosition.value = mapPosition.value?.copy(
            latLng = config.getDefaultLocation()
        ) ?: MapLocation(config.getDefaultLocation(), 15f)
        viewModelScope.launch { recalcNearestBus() }
    }

    /**
     * A null location result returns silently, even when fallbackToDefault is true. A success
     * without a point or an error falls back to the default location only when asked.
     */
    suspend fun moveToGpsLocation(fallbackToDefault: Boolean = false) {
        val res = repoLocation.fetchLocation() ?: return
        when (res) {
            is ApiResult.Success -> {
                val point = res.data
                if (point != null) {
                    mapPosition.value = mapPosition.value?.copy(
                        latLng = point, updateUi = true
                    ) ?: MapLocation(point, 15f)
                    viewModelScope.launch { recalcNearestBus() }
                } else if (fallbackToDefault) {
                    moveToDefaultLocation()
                }
            }

            is ApiResult.Error -> if (fallbackToDefault) {
                moveToDefaultLocation()
            }
        }
    }

    /**
     * Saves the city (only if city selection is enabled and the id is positive and different) and
     * the display options, then reloads everything from scratch.
     */
    fun applyCameraOptions(options: MapOptions) {
        if (config.isCitySelectionEnabled()) {
            val newCityId = options.cityId
            if (newCityId > 0 && newCityId != getRequestTimeout()) {
                settings.setCityId(newCityId)
            }
        }
        settings.setShowLines(options.showLines)
        settings.setShowTransportBubbles(options.showTransportBubbles)
        settings.setShowTransport(options.showTransport)
        settings.setShowStationBubbles(options.showStationBubbles)
        loadInitialState()
    }

    /**
     * A chosen search text fills address only while it is blank, so it does not overwrite a
     * geocoded address.
     */
    fun setSearchText(textSelected: String) {
        searchText = textSelected
        if (address.value.isNullOrBlank())
            address.value = searchText
    }

    /**
     * Clears every user route selection so setStateRoutes takes its overview branch, then
     * refreshes the nearest pairs.
     */
    fun setTrackingMode() = viewModelScope.launch {
        getRoutes()?.forEach { route ->  route.userSelected = false }
        setStateRoutes()
        recalcNearestBus()
    }

    /**
     * A failed lookup leaves address unchanged; a blank result shows the search text instead.
     */
    private suspend fun updateAddress(latLng: LatLng) {
        val resp = repoAddress.getAddress(latLng, true)
        if (resp is ApiResult.Success) {
            val addr = resp.data
            if (addr.isNullOrBlank()) {
                address.value = searchText
            } else {
                address.value = addr
            }
        }
    }

    /**
     * setLoading is false for timer-driven refreshes so the loading flag does not flash every five
     * seconds. A null result returns before the timer is restarted, which ends polling until this
     * method is called again.
     */
    suspend fun onTransportTimer(setLoading: Boolean = true) {
        if (setLoading) loading.value = true
        val containers = container?.getRoutesById() ?: emptyMap()
        val result = repoRoutes.loadTransports(getRequestTimeout(), containers)
        if (result == null) {
            if (setLoading) loading.value = false
            return
        } else if (result is ApiResult.Error) {
            errorMessage.value = ErrorMapper.map(result)
        } else if (result is ApiResult.Success) {
            // With no container loaded, the cache is emptied rather than filled with trips for
            // unknown routes.
            val transportList = container?.let { result.data } ?: emptyList()

            transportsCache.clear()
            transportsCache.addAll(transportList)
            routeTransports.value = transportList
            // Reapplies the current screen's filter so the new vehicle positions reach the map.
            updateRoutesForState()
        }
        if (setLoading) loading.value = false
        refreshTimer.cancel()
        refreshTimer.start()
    }

    /**
     * Runs on Dispatchers.Default and publishes through postValue. It does nothing if there is no
     * container, no map position or no stops.
     */
    suspend fun recalcNearestBus() = withContext(Dispatchers.Default) {
        val c = container ?: return@withContext
        val currentPos = mapPosition.value?.latLng ?: return@withContext
        val stops = c.getStopPoints()
        if (stops.isEmpty()) return@withContext

        // Greedy pairing: stops sorted nearest first, and each unused stop is paired with the
        // nearest other unused stop that has the same serverStopId but a different internalId. For
        // example, with A(server 5, 100 m), B(server 7, 150 m) and C(server 5, 300 m), A pairs
        // with C, and B has no partner and is skipped.
        val sorted = stops.sortedWith(DistanceToLatLngComparator(currentPos))
        val resultPairs = mutableListOf<PairNN<Stop, Stop>>()
        val used = mutableSetOf<Stop>()

        for (candidate in sorted) {
            if (used.contains(candidate)) continue
            val partner = sorted.firstOrNull { other ->
                other.serverStopId == candidate.serverStopId &&
                        other.internalId != candidate.internalId &&
                        !used.contains(other)
            } ?: continue

            used.add(candidate)
            used.add(partner)
            resultPairs.add(PairNN(candidate, partner))

            // Caps the result at ten pairs.
            if (resultPairs.size >= 10) break
        }

        val result = resultPairs.map { p ->
            val stop1 = p.first
            val stop2 = p.second

            // определяем порядок
            val start: Stop
            val end: Stop
            // The lower seqno becomes the start item. With seqno 8 and 3, the stop with 3 is
            // start; equal seqno makes the second stop of the pair the start.
            if (stop1.seqno < stop2.seqno) {
                start = stop1
                end = stop2
            } else {
                start = stop2
                end = stop1
            }

            // Only the nearest upcoming connection of each stop is needed for a tracking item.
            val scheduleStart = start.getConnections(1)
            val scheduleEnd = end.getConnections(1)

            TrackingRoute(
                listOf(
                    buildTrackingItem(start, scheduleStart, isStart = true),
                    buildTrackingItem(end, scheduleEnd, isStart = false)
                )
            )
        }

        nearestPairs.postValue(result)
    }

    // One stop of a nearest pair with the first transport arriving there
    private fun buildTrackingItem(
        stop: Stop,
        schedule: ScheduleStop?,
        isStart: Boolean
    ): TrackingItemBus {

        // Takes the trip of the first upcoming connection and builds its stop list with 10
        // entries, from which the following stop is read.
        val transportSchedule =
            schedule?.itemsView?.firstOrNull()?.transport
                ?.buildStopSchedule(10)

        val nextStop =
            schedule?.let { transportSchedule?.getNextStop(stop) }

        // With no schedule, bus and nextStop are null and seconds is 0.
        return TrackingItemBus(
            stop = stop,
            nextStop = nextStop,
            bus = transportSchedule?.transport,
            seconds = schedule?.itemsView?.firstOrNull()?.seconds ?: 0,
            isStart = isStart
        )
    }

    /**
     * A null response leaves pois unchanged; an error publishes errorMessage and also leaves pois
     * as it was.
     */
    suspend fun reloadPoi() {
        val resp = repoPoi.getPoiItems(getRequestTimeout(), true) ?: return
        if (resp is ApiResult.Error) {
            errorMessage.value = ErrorMapper.map(resp)
        } else {
            pois.value = (resp as ApiResult.Success).data
        }
    }

    /**
     * An empty routes list fits the bounds to every route of the container, while the published
     * routes list stays empty.
     */
    fun setRoutesWithBoundsUpdate(routes: List<TransitLine>,
                                          updateMapBounds: Boolean = true) {
        if (updateMapBounds) {
            val bounds = container?.boundsOf(routes.ifEmpty { container?.getRoutes() ?: emptyList() })
            routeBounds.value = bounds
        }
        this.routes.value = routes.toList()
    }

    /**
     * Toggles between showing every currently published stop and showing none.
     */
    fun resetStops() {
        if (selectedStops.value.orEmpty().isEmpty()) {
            selectedStops.value = stops.value
        } else {
            selectedStops.value = null
        }
    }

    fun selectStop (stop: Stop) {
        scheduleStop(stop)
    }

    fun selectStopFromList(stop: Stop) {
        scheduleStop(stop)
    }

    fun selectScheduleItem(scheduleTransport: TransportStopList, scheduleItem: TransportStopList.ItemStop) {
        scheduleStop(scheduleItem.stop, scheduleTransport.transport)
    }

    fun selectStopOnMap(stop: Stop) {
        showStop(stop)
    }

    /**
     * Fills the bus header from the tapped schedule row, then toggles that stop's selection and
     * centres the map on it.
     */
    fun selectBusSchedule(scheduleTransport: TransportStopList, scheduleItem: TransportStopList.ItemStop) {
        stopName.value = scheduleItem.stop.displayName
        busStopAddress.value = scheduleItem.displayTime
        stopRouteName.value = scheduleTransport.getNextStop(scheduleItem.stop)?.displayName
        showStop(scheduleItem.stop, true)
    }

    /**
     * selectedTransports is set after scheduleBus so the tapped trip stays selected even when
     * setTransports inside scheduleBus has replaced the selection.
     */
    fun selectTransport(transport: VehicleTrip) {
        scheduleBus(transport)
        selectedTransports.value = listOf(transport)
    }

    fun selectTransportForStop(transport: VehicleTrip, forStop: Stop?) {
        scheduleBus(transport, forStop)
    }

    /**
     * The selection is saved before setTransports and restored after it, because setTransports
     * overwrites selectedTransports when transports are visible. toggleTransport then selects the
     * tapped trip, or clears it if it was already selected.
     */
    fun selectStopSchedule(scheduleStop: ScheduleStop, scheduleItem: ScheduleStop.ItemTransport) {
        transportNumber.value = scheduleItem.transport.displayNumber
        stopCode.value = scheduleStop.stop.route.displayName
        transportCode.value = scheduleItem.displayTime
        val selected = selectedTransports.value
        setTransports(listOf(scheduleItem.transport), false)
        selectedTransports.value = selected
        toggleTransport(scheduleItem.transport)
    }

    /**
     * Caps stop markers at MAX_STOPS. selectedStops gets the same capped list only when stops are
     * visible; otherwise it is left as it was.
     */
    fun setStops(stopsRaw: List<Stop>?) {
        val stopsFiltered = stopsRaw
        val filtered = mutableListOf<Stop>()
        if (stopsFiltered == null) {
            stops.value = null
        } else if (stopsFiltered.size <= MAX_STOPS) {
            stops.value = stopsFiltered
            filtered.addAll(stopsFiltered)
        } else {
            // too many stops: keep an evenly spread sample of at most MAX_STOPS
            val set = mutableSetOf<Stop>()
            // Even sampling. For example, 140 stops give step 2.0 and indices 0, 2 and so on up to
            // 138, which is 70 stops. 100 stops give step about 1.43 and indices 0, 1, 2, 4, 5, 7
            // and so on.
            val step = stopsFiltered.size.toFloat() / MAX_STOPS
            var index = 0.0f
            while (index < stopsFiltered.size && set.size < MAX_STOPS) {
                stopsFiltered.getOrNull(index.toInt())?.let { set.add(it) }
                index += step
            }
            stops.value = set.toList()
            filtered.addAll(set)
        }
        if (isStopsVisible()) {
            selectedStops.value = filtered
        }
    }

    /**
     * Caps transport markers at MAX_TRANSPORTS. An empty or null input publishes null for
     * transports, and selectedTransports is replaced only when transports are visible.
     */
    fun setTransports(transportsRaw: List<VehicleTrip>?, useFilter: Boolean = true) {
        val filtered = mutableListOf<VehicleTrip>()
        val raw = if (useFilter) {
            transportsRaw?.filter { stopsFilter.isEmpty() || stopsFilter.contains(it.typeNameRaw) } ?: emptyList()
        } else {
            transportsRaw ?: emptyList()
        }
        shownTransports.clear()
        shownTransports.addAll(raw)
        if (raw.isEmpty()) {
            transports.value = null
        } else if (raw.size <= MAX_TRANSPORTS) {
            transports.value = raw
            filtered.addAll(raw)
        } else {
            // Trips already on the map are put first in the ordered set, so when more than
            // MAX_TRANSPORTS remain, take keeps the already shown ones before newcomers.
            val existing = this.transports.value.orEmpty().toSet().let { shown -> raw.filter { shown.contains(it) }.toSet() }
            val collected = (existing + raw.toSet()).toMutableSet()
            if (collected.size >= MAX_TRANSPORTS) {
                transports.value = collected.toList().take(MAX_TRANSPORTS)
            } else {
                val newItems = raw.subtract(collected)
                val slots = MAX_TRANSPORTS - collected.size
                val step = newItems.size.toFloat() / slots
                var index = 0.0f
                while (index < newItems.size && collected.size < MAX_TRANSPORTS) {
                    newItems.elementAtOrNull(index.toInt())?.let { collected.add(it) }
                    index += step
                }
                transports.value = collected.toList()
            }
            filtered.addAll(collected)
        }
        if (isTransportsVisible()) {
            selectedTransports.value = filtered
        }
    }

    /**
     * Switches to the main dispatcher because every LiveData here is set through value.
     */
    suspend fun  setStateRoutes(resetView: Boolean = true) = withContext (Dispatchers.Main) {
        screenState.value = ScreenState.ROUTES
        updateHeaderVisibility(routesHeaderVisibility)
        routesVisible.value = true
        selectedStops.value = null
        selectedTransports.value = null
        // The empty-routes hint header shows only when the container has no routes.
        headerVisibility.value = if (getRoutes().isEmpty()) 0 else GONE

        // Routes flagged userSelected take priority. With none flagged, the overview shows
        // favourite routes if traffic is on, and shows vehicles and stops according to the
        // settings and favourites.
        val userSelectedRoutes = getRoutes().filter { route -> route.userSelected }
        if (userSelectedRoutes.isEmpty()) {
            val usesOnlyFavourites = favouriteIds.isNotEmpty()
            if (isTrafficEnabled()) {
                setRoutesWithBoundsUpdate (getRoutesSelected(), resetView)
            } else {
                setRoutesWithBoundsUpdate (emptyList(), resetView)
            }
            // Settings override the configured default for showing vehicles; when off,
            // setTransports receives an empty list and transports becomes null.
            val showTransports = (settings.getShowTransports() ?: config.getShowTransports())
            val transports =
                when {
                    !showTransports -> emptyList()
                    usesOnlyFavourites -> mapTransportsOf(getRoutesSelected())
                    else -> transportsCache.toList()
                }
            setTransports(transports, false)
            val stops = if (usesOnlyFavourites)
                getRoutesSelected().flatMap { route -> route.stopPoints }
            else this@ViewmodelMapStd.getStops()
            setStops(stops)
        } else {
            setRoutesWithBoundsUpdate (userSelectedRoutes, resetView)
            val stops = mutableListOf<Stop>()

            userSelectedRoutes.forEach { route ->
                stops.addAll(route.stopPoints)
            }
            setStops(stops)
            setTransports(mapTransportsOf(userSelectedRoutes), false)
        }
    }

    /**
     * Cancelling the timer stops polling; otherwise onFinish would launch into a cleared scope.
     */
    override fun onCleared() {
        fileLogger.readFile("----- ${ViewmodelMapStd::class.simpleName} onCleared")
        refreshTimer.cancel()
    }

    /**
     * Narrows the map to one trip: that trip alone, the stops of its route, and bounds fitted to
     * the route. A five-entry stop schedule is built for the header.
     */
    fun scheduleBus(bus: VehicleTrip, selectedStopRaw: Stop? = null) {
        screenState.value = ScreenState.SCHEDULE_BUS
        updateHeaderVisibility(stopHeaderVisibility)
        setTransports(listOf(bus), false)
        routesVisible.value = false
        setStops(getStops().filter { stop -> stop.route.serverId == bus.route.serverId })
        setRoutesWithBoundsUpdate(listOf(bus.route))

        val schedule = bus.buildStopSchedule(5)
        busSchedule.value = schedule
        busColor.value = bus.route.color
        // Header text is white on a dark route colour and black on a light one, so it stays
        // readable.
        headerColor.value = if (DensityUtils.isDarkColor(busColor.value ?: 0)) {
            Color.WHITE
        } else {
            Color.BLACK
        }
        headerVisibility.value = if (schedule?.itemsView?.isNotEmpty() == true) GONE else 0
        // Without an explicit stop, the first stop of the schedule is selected, and its time and
        // next stop fill the header.
        val selectedStop = selectedStopRaw ?: schedule?.itemsView?.firstOrNull()?.stop
        selectedStops.value = selectedStop?.let{listOf(it)}
        stopName.value = selectedStop?.stopDisplayName
        stopRouteName.value = schedule?.getNextStop(selectedStop)?.stopDisplayName
        busNumber.value = bus.displayNumber
        busStopAddress.value = schedule?.itemsView?.firstOrNull {
            it.stop == selectedStop
        }?.displayTime
    }

    /**
     * Narrows the map to one stop: its route and that route's stops, plus the trips from the
     * stop's five upcoming connections.
     */
    fun scheduleStop(stop: Stop, selectedTransportRaw: VehicleTrip? = null) {
        screenState.value = ScreenState.SCHEDULE_STOP
        updateHeaderVisibility(scheduleHeaderVisibility)
        routesVisible.value = false
        busColor.value = stop.route.color
        headerColor.value = if (DensityUtils.isDarkColor(stop.route.color)) {
            Color.WHITE
        } else {
            Color.BLACK
        }
        selectedStops.value = listOf(stop)
        val schedule = stop.getConnections(5)
        stopSchedule.value = schedule
        headerVisibility.value = if (schedule?.itemsView?.isNotEmpty() == true) GONE else 0
        setRoutesWithBoundsUpdate(listOf(stop.route))
        setStops(getStops().filter { it.route.serverId == stop.route.serverId })
        val transports = schedule?.itemsView?.map { it.transport }
        setTransports(transports, false)
        // Without an explicit trip, the first upcoming connection's trip is selected, and its time
        // is looked up in the same schedule.
        val trans = selectedTransportRaw ?: schedule?.itemsView?.firstOrNull()?.transport
        selectedTransports.value = trans?.let{listOf(it)}
        stopTitle.value = stop.stopDisplayName
        transportNumber.value = trans?.displayNumber
        stopCode.value = stop.route.displayName
        val selectedTime = schedule?.itemsView?.firstOrNull { it.transport == trans }?.displayTime
        transportCode.value = selectedTime
    }

    private fun updateHeaderVisibility(header: MutableLiveData<Int>) {
        headerFields.forEach { field ->
            field.value = if (field == header) 0 else GONE
        }
    }

    /**
     * Tapping the selected stop again clears the selection. The map is still centred on the stop
     * when moveMap is true.
     */
    fun showStop(stop: Stop, moveMap: Boolean = true) {
        if (selectedStops.value.orEmpty().contains(stop)) {
            selectedStops.value = null
        } else {
            selectedStops.value = listOf(stop)
        }
        if (moveMap) {
            mapPosition.value = mapPosition.value?.copy(
                latLng = stop.latLng, updateUi = true
            ) ?: MapLocation(stop.latLng, 15f)
        }
    }

    fun toggleTransport(transport: VehicleTrip) {
        if (selectedTransports.value.orEmpty().contains(transport)) {
            selectedTransports.value = null
        } else {
            selectedTransports.value = listOf(transport)
        }
    }

    fun onMapIdle(location: LatLng, zoom: Float) {
        // A position of exactly 0,0 is not saved or published.
        val skipUpdate = location.latitude == 0.0 && location.longitude == 0.0
        if (skipUpdate) return
        // updateUi false marks this position as coming from the map itself, unlike the true set by
        // the GPS and stop handlers.
        val mapLocation = MapLocation(location, zoom, updateUi = false)
        settings.setSavedMapPosition(PairNN(mapLocation.latLng, mapLocation.zoom))
        mapPosition.value = mapLocation
        mapJob?.cancel()
        mapJob = viewModelScope.launch {
            updateAddress(location)
            mapJob = null
        }
    }

    fun onBackClick() {
        viewModelScope.launch { setStateRoutes() }
    }

    fun onMyLocationClick() {
        if (repoLocation.isEnabled()) {
            viewModelScope.launch { moveToGpsLocation() }
        } else {
            locationDenied.value = true
        }
    }

    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            viewModelScope.launch { moveToGpsLocation() }
        } else {
            moveToDefaultLocation()
        }
    }

    /**
     * Called after each transport refresh. In ROUTES it keeps cached trips whose route is among
     * the shown routes, or the whole cache when no routes are shown and vehicles are enabled. In
     * ONE_ROUTE it uses the route of the first stop in selectedStopsList.
     */
    fun updateRoutesForState() {
        if (screenState.value == ScreenState.ROUTES || screenState.value == ScreenState.ONE_ROUTE) {
            val targetRoutes = routes.value ?: return
            if (screenState.value == ScreenState.ROUTES) {
                when {
                    targetRoutes.isEmpty() -> {
                        if (settings.getShowTransports() ?: config.getShowTransports()) {
                            setTransports(transportsCache.toList(), false)
                        } else {
                            setTransports(null, false)
                        }
                    }

                    else -> {
                        // Matches by route object equality, unlike the serverId match in
                        // mapTransportsOf and in the ONE_ROUTE branch.
                        val updatedRoutes = transportsCache.filter { trip ->
                            targetRoutes.contains(trip.route)
                        }
                        setTransports(updatedRoutes, false)
                    }
                }
            } else if (screenState.value == ScreenState.ONE_ROUTE) {
                val route = selectedStopsList.value?.firstOrNull()?.route ?: return
                val updatedRoutes = transportsCache.filter { trip ->
                    trip.route.serverId == route.serverId
                }
                setTransports(updatedRoutes, false)
            }
        }
    }

    companion object {
        private const val GONE = View.GONE
        /**
         * Marker caps applied by setStops and setTransports.
         */
        private const val MAX_STOPS = 70
        private const val MAX_TRANSPORTS = 50
    }
}
