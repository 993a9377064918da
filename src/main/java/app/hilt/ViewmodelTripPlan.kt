/*
 * Backs a trip-planning screen. It keeps the start and end points, the route container for one
 * region, saved places and the search result in LiveData fields that the UI observes. On creation
 * it loads the container and the saved places. Points come from the location provider, from
 * dialogs, from saved places or from a point of interest. A search first records both points as
 * recent places and then finds routes, either from the server or locally on the loaded container.
 * Until the container has loaded, a search ends silently.
 */
package app.hilt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.api.FileCache
import app.auth.AppConfig
import app.auth.SettingsStore
import app.location3.LocationProvider
import app.poi.PoiItem
import app.transit.MapAddress
import app.transit.RouteContainer
import app.transit.RoutePlan
import app.transit.RoutePlanner
import app.transit2.GeocoderApi
import app.transit2.TransitRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.saptco.android.afc.R
import messaging.ErrorMessage
import messaging.toMessage

@HiltViewModel
class ViewmodelTripPlan @Inject constructor(
    val config: AppConfig,
    val settings: SettingsStore,
    private val repoRoutes: TransitRepository,
    private val repoLocation: LocationProvider,
    private val repoAddress: GeocoderApi,
    private val fileLogger: FileCache,
) : ViewModel() {
    /**
     * Read once at construction: the last saved region, or the configured default when none is
     * saved.
     */
    private val regionId = settings.lastRegionId() ?: config.defaultRegionId()
    /**
     * Address text used for the device location when reverse geocoding gives no usable text. It
     * stays empty until setCurrentLocation is called.
     */
    private var currentLocationName: String = ""
    /**
     * Passed to the server walking-route search unchanged.
     */
    private var addressFallback: String = ""

    val errorMessage = MutableLiveData<ErrorMessage?>(null)
    val alertMessage = MutableLiveData<ErrorMessage?>(null)
    /**
     * Set with postValue, so it is safe to call from any thread; only onLocationClick sets it, and
     * only to true.
     */
    val locationDisabled = MutableLiveData<Boolean>(null)

    val loading = MutableLiveData<Boolean>(null)
    val container = MutableLiveData<RouteContainer>(null)
    val startStop = MutableLiveData<MapAddress?>(null)
    val endStop = MutableLiveData<MapAddress?>(null)

    val recentPlaces = MutableLiveData<List<MapAddress>>(null)

    /**
     * Holds one of the DIALOG_ constants from the companion object.
     */
    val dialogState = MutableLiveData<Int>(null)
    val searchResult = MutableLiveData<FoundPathDisplay?>(null)

    /**
     * The view model is created ready to use; loading stays true until the container and saved
     * places have loaded.
     */
    init {
        val moduleBase = ViewmodelTripPlan::class.simpleName
        fileLogger.d("----- $moduleBase init")
        viewModelScope.launch { initialize() }
    }

    /**
     * For DIALOG_DESTINATION this prefers the end point and falls back to the start point. For
     * home or work it returns the first favorite flagged isHome or isWork. A placeholder entry, no
     * match or any other id gives null.
     */
    suspend fun getLocationForDialog(dialogId: Int): MapAddress? {
        if (dialogId == DIALOG_DESTINATION) return endStop.value ?: startStop.value
        val places = when (dialogId) {
            DIALOG_HOME, DIALOG_WORK -> repoRoutes.getFavoritePlaces()
            else -> return null
        }
        val point = if (dialogId == DIALOG_HOME) places?.firstOrNull { it.isHome }
        else places?.firstOrNull { it.isWork }
        if (point == null || point.isPlaceHolder) return null
        return point
    }

    suspend fun initialize() {
        loading.value = true
        loadContainer()
        reloadRecentPlaces()
        loading.value = false
    }

    private suspend fun loadContainer() {
        // A null repository result leaves the container unchanged and raises no error. A success
        // with an empty list sets the container to null.
        val res = repoRoutes.loadCityContainers(regionId) ?: return
        when (res) {
            is ApiResult.Error -> errorMessage.value = res.toMessage()
            is ApiResult.Success -> container.value = res.data.firstOrNull()
        }
    }

    /**
     * Only home and work are saved as places. Every other id, DIALOG_DESTINATION included, goes
     * through addStop.
     */
    fun onLocationDialogDone(dialogId: Int, point: MapAddress) {
        viewModelScope.launch {
            when (dialogId) {
                DIALOG_HOME -> setPlaceHome(point)
                DIALOG_WORK -> setPlaceWork(point)
                else -> addStop(point)
            }
        }
    }

    fun onLocationClick() {
        // Checked before launching, so the UI is told at once and no coroutine starts.
        if (!repoLocation.isEnabled()) {
            locationDisabled.postValue(true)
            return
        }
        viewModelScope.launch {
            // Checked again inside the coroutine. If it is disabled by then, or the fetch does not
            // succeed, the configured default location is used instead.
            var latLngRaw = if (repoLocation.isEnabled()) {
                val location =
                    (repoLocation.fetchLocation() as? ApiResult.Success)?.data
                location
            } else null
            val latLng = latLngRaw ?: config.defaultLocation()
            var address = currentLocationName
            // A blank or failed geocoder answer keeps currentLocationName as the label.
            val currentLocation = repoAddress.getAddress(latLng, true)
            (currentLocation as? ApiResult.Success)?.data?.let {
                if (it.isNotBlank()) address = it
            }
            addStop(MapAddress.fromAddress(address, latLng))
        }
    }

    /**
     * Repeats the whole click path, so each refresh also adds a stop through addStop.
     */
    fun refreshCurrentLocation() {
        onLocationClick()
    }

    fun setCurrentLocation(currentLocationName: String, addressFallback: String) {
        this.currentLocationName = currentLocationName
        this.addressFallback = addressFallback
    }

    fun onRecentDelete(place: MapAddress) {
        viewModelScope.launch {
            repoRoutes.deletePlace(place)
            reloadRecentPlaces()
        }
    }

    fun selectStartStop(address: MapAddress?) {
        setStartStop(address)
    }

    fun selectEndStop(address: MapAddress?) {
        setEndStop(address)
    }

    fun openHomeDialog() {
        dialogState.value = DIALOG_HOME
    }

    fun openWorkDialog() {
        dialogState.value = DIALOG_WORK
    }

    fun openDestinationDialog() {
        dialogState.value = DIALOG_DESTINATION
    }

    fun onRecentToggleFavorite(place: MapAddress) {
        viewModelScope.launch {
            // The new flag is the inverse of the value held by the passed object, not of a fresh
            // read from storage.
            repoRoutes.setPlaceFavorite(place, !place.isFavorite)
            reloadRecentPlaces()
        }
    }

    fun selectRecentPlace(place: MapAddress) {
        addStop(place)
    }

    fun onSearchClick() {
        val startStop = startStop.value ?: run {
            errorMessage.value = ErrorMessage(R.string.error_select_points)
            return
        }
        val endStop = endStop.value ?: run {
            errorMessage.value = ErrorMessage(R.string.error_select_points)
            return
        }
        // The search is rejected when the two points are equal or merely share the same
        // coordinates.
        if ((startStop != endStop && startStop.latLng != endStop.latLng).not()) {
            errorMessage.value = ErrorMessage(R.string.error_same_points)
            return
        }
        viewModelScope.launch {
            loading.value = true
            // Both points are saved before routing, so they appear in the recent list even if no
            // route is found.
            repoRoutes.addOrUpdateRecentPlace(endStop)
            repoRoutes.addOrUpdateRecentPlace(startStop)
            reloadRecentPlaces()
            // Without a loaded container the search stops quietly, with no error shown.
            val currentContainer = container.value ?: run {
                loading.value = false
                return@launch
            }
            // A null server result means the error, if any, was already reported by
            // searchPathServer, so the search ends without a local fallback.
            val result = if (config.isServerRoutingEnabled().not()) {
                FoundPathDisplay(searchPathLocal(currentContainer, startStop, endStop), false)
            } else {
                val serverResult: Set<RoutePlan> =
                    searchPathServer(currentContainer, startStop, endStop)
                        ?: run {
                            loading.value = false
                            return@launch
                        }
                // An empty server answer falls back to local routing, and serverSearchFailed marks
                // the result as locally built.
                if (serverResult.isNotEmpty()) FoundPathDisplay(serverResult, false)
                else FoundPathDisplay(
                    searchPathLocal(currentContainer, startStop, endStop),
                    serverSearchFailed = true
                )
            }
            // Every plan gets its times from the same moment in which the search finished.
            result.path.forEach { it.setTimesMinutes(System.currentTimeMillis()) }
            // With no routes, searchResult keeps its previous value and only the error is shown.
            if (result.path.isEmpty()) errorMessage.value = ErrorMessage(R.string.error_no_routes_found)
            else searchResult.value = result
            loading.value = false
        }
    }

    suspend fun reloadRecentPlaces() {
        recentPlaces.value = repoRoutes.getFavoritePlaces()
    }

    /**
     * The first point fills the start. After that, each new point replaces the end.
     */
    fun addStop(point: MapAddress) {
        when {
            startStop.value == null -> setStartStop(point)
            else -> setEndStop(point)
        }
    }

    suspend fun searchPathServer(
        container: RouteContainer, startPoint: MapAddress, endPoint: MapAddress
    ): Set<RoutePlan>? {
        // A point that names a container stop is routed from that stop's coordinates; otherwise
        // its own coordinates are used.
        val startRoutePoint = container.getStopPoints().firstOrNull { it.serverId == startPoint.routePointServerId }
        val endRoutePoint = container.getStopPoints().firstOrNull { it.serverId == endPoint.routePointServerId }

        val point1 = startRoutePoint?.latLng ?: startPoint.latLng
        val point2 = endRoutePoint?.latLng ?: endPoint.latLng

        // Null from the repository returns null without setting any message.
        val result = repoRoutes.findWalkingRoutes(
            point1, point2, container, addressFallback
        ) ?: return null
        return when (result) {
            is ApiResult.Error -> {
                errorMessage.value = result.toMessage()
                null
            }

            is ApiResult.Success -> result.data
        }
    }

    suspend fun searchPathLocal(
        container: RouteContainer, startPoint: MapAddress, endPoint: MapAddress
    ) = withContext(Dispatchers.Default) {
        // When the point has no stops of its own, nearby stops are used. The missing flag later
        // tells the code to extend the routes to the point.
        val startStops = container.stopsFor(startPoint).toMutableList()
        val hasStartStops = startStops.isNotEmpty()
        if (!hasStartStops) startStops.addAll(container.stopsNear(startPoint.latLng))

        val endStops = container.stopsFor(endPoint).toMutableList()
        val hasEndStops = endStops.isNotEmpty()
        if (!hasEndStops) endStops.addAll(container.stopsNear(endPoint.latLng))

        // Stops shared by both lists are kept only as end stops. For example, start {A, B} and end
        // {B, C} become start {A} and end {B, C}.
        startStops.removeAll(endStops)
        endStops.removeAll(startStops)
        // No routes are possible when either side has no stops left, so an empty set is returned.
        if (startStops.isEmpty() || endStops.isEmpty()) return@withContext emptySet()

        // Routes are built on the currently loaded container, not on the passed one
        val found = (this@ViewmodelTripPlan.container.value?.findPaths(
            startStops, endStops, config.findPathWalkDistanceMeters, RoutePlanner.WEIGHT_RIDE_ONE_STOP,
            RoutePlanner.WEIGHT_WALK_HUNDRED_METERS, RoutePlanner.WEIGHT_TRANSFER, config = config
        ) ?: emptyList()).sortedWith { routeA, routeB ->
            compareValues(routeA.weight, routeB.weight)
        }.take(config.maxRoutes()).toSet()
        // Points served by nearby stops only: extend the routes up to the points themselves
        if (!hasStartStops) found.forEach { it.extendStart(startPoint.latLng, startPoint.displayName) }
        if (!hasEndStops) found.forEach { it.extendEnd(endPoint.latLng, endPoint.displayName) }
        found
    }

    /**
     * Clearing the start means the next addStop, for example from the location button, fills the
     * start.
     */
    fun setStopFromPoi(poi: PoiItem) {
        val point = MapAddress.fromPoi(poi)
        setStartStop(null)
        setEndStop(point)
    }

    fun swapStops() {
        // Kept before it is overwritten, so the end can receive the old start.
        val startStop = startStop.value
        setStartStop(endStop.value)
        setEndStop(startStop)
    }

    fun setStartStop(startStop: MapAddress?) {
        this.startStop.value = startStop
    }

    fun setEndStop(endStop: MapAddress?) {
        this.endStop.value = endStop
    }

    suspend fun setPlaceHome(point: MapAddress) {
        // Differs from setPlaceWork only in the order of the two flags; the saved list is then
        // reloaded so observers see the change.
        repoRoutes.addOrUpdateRecentPlace(point, true, false)
        reloadRecentPlaces()
    }

    suspend fun setPlaceWork(point: MapAddress) {
        repoRoutes.addOrUpdateRecentPlace(point, false, true)
        reloadRecentPlaces()
    }

    override fun onCleared() {
        val moduleBase = ViewmodelTripPlan::class.simpleName
        fileLogger.d("----- $moduleBase onCleared")
    }

    /**
     * Dialog ids shared by dialogState, getLocationForDialog and onLocationDialogDone.
     */
    companion object {
        const val DIALOG_DESTINATION = 1
        const val DIALOG_HOME = 2
        const val DIALOG_WORK = 3
    }
}
