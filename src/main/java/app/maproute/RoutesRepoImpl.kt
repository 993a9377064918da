/*
 * Serves the transit screens from the city's routes and stops. These are fetched page by page from
 * the server, stored in the map database and built into a RouteContainer held in the city cache.
 * Reads go to the cache, then the database, then the network through loadCityContainers; a null
 * city id is stored under key 0. Live vehicles are polled every ten seconds and matched onto that
 * container's routes. Path searches run either on the server or locally over the container, and
 * saved places live in the address table. Network calls report failures as ApiResult values, and
 * coroutine cancellation is rethrown in every method except findWalkingRoutes.
 */
package app.maproute

import app.api.ApiResult
import app.api.CityCache
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.ConfigRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.transit.GeoPoint
import app.transit.MapAddress
import app.transit.MapModel
import app.transit.PathUi
import app.transit.RouteContainer
import app.transit.RouteLeg
import app.transit.RoutePlan
import app.transit.ScheduleEntry
import app.transit.SearchPoint
import app.transit.StopArrival
import app.transit.TransitLeg
import app.transit.TransitLine
import app.transit.TransportModel
import app.transit.TransportStopEta
import app.transit.VehicleTrip
import app.transit2.GeocoderApi
import app.transit2.TransitRepository
import com.garratro.billet.clientv2.data.db.MapDatabase
import com.google.android.gms.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The transit repository: city routes and stops from the server, kept in the map database and
 * built into a [RouteContainer]; live vehicles; server and on-device path search; the saved
 * (home, work, favourite, recent) places.
 */
class RoutesRepoImpl(
    private val connectivity: NetworkState,
    val config: AppConfig,
    private val serviceApi: RouteRepoModule.RouteApi,
    private val credsRepo: PreferenceStore,
    private val repoConfig: ConfigRepository,
    private val settings: SettingsStore,
    private val cache: CityCache,
    private val repoAddress: GeocoderApi,
    mapDb: MapDatabase,
    private val logger: FileCache,
    private val dispatchers: CoroutineDispatchers,
) : TransitRepository {

    val routeDao: MapRouteDao = mapDb.routeDao()
    val routePointDao: MapRoutePointDao = mapDb.routePointDao()
    private val addressDao: MapAddressDao = mapDb.addressDao()

    /**
     * True while loadCityContainers is fetching; observeLoading exposes it.
     */
    private val loading = MutableStateFlow(false)
    /**
     * Shared by every poll of observeTransports, which passes each filtered vehicle list through
     * its syncCache.
     */
    private val tracker = MovementTracker()

    private fun auth() = "Bearer ${credsRepo.getRegion()}"

    /**
     * Cache and database key for a city. A null id becomes 0, so a call without a city reads and
     * writes the rows stored under 0.
     */
    private fun cityKey(cityId: Long?) = cityId ?: 0L

    override fun observeLoading(): Flow<Boolean> = loading

    // ---- routes and stops ----

    override suspend fun getCityContainers(cityId: Long?): List<RouteContainer> {
        // The cached container wins; the database is read only on a cache miss.
        cache.getContainer(cityKey(cityId))?.let { return listOf(it) }
        val container = withContext(dispatchers.io) {
            val points = routePointDao.getByCityId(cityKey(cityId))
            val routes = routeDao.getByCityId(cityKey(cityId)).toSet()
            // With no stored routes there is no container: an empty list is returned and nothing
            // is cached, so the next call looks again.
            if (routes.isEmpty()) null else MapRouteRepository(settings, points, routes, config)
        } ?: return emptyList()
        cache.saveContainer(cityKey(cityId), container)
        return listOf(container)
    }

    /**
     * Reads every page of the city's routes, stores them in place of the city's old rows and
     * builds the container. Without a connection the stored routes are used.
     */
    override suspend fun loadCityContainers(cityId: Long?): ApiResult<List<RouteContainer>> {
        // Offline, the stored container stands in; the call fails with no connection only when
        // there is none.
        if (!connectivity.isConnected()) {
            val stored = getCityContainers(cityId)
            return if (stored.isNotEmpty()) ApiResult.Success(stored) else ApiResult.noConnection()
        }
        loading.value = true
        return try {
            val merchantIds = config.serviceMerchantFilter
            val points = ArrayList<MapRoutePointRoom>()
            // A linked set keeps the server's order and keeps a route that repeats across pages
            // only once.
            val routes = LinkedHashSet<MapRouteRoom>()
            val colors = RouteColorPicker(config)
            var page = 0
            // Pages are read until the server marks one last or sends an empty one. For example,
            // after pages 0, 1 and 2 the loop stops at 2 if that page is marked last, or at 3 if
            // page 3 is empty.
            while (true) {
                val response = serviceApi.fetchPagedRoutes(
                    "${config.baseUrl}/api/v2/routes", auth(), page, PAGE_SIZE, cityId, merchantIds, true
                )
                // A failing page ends the call with that page's error. Pages already read are
                // dropped, and the stored rows stay as they were.
                if (!response.isSuccessful) return ApiResult.fromResponse(response)
                val body = response.body() ?: return ApiResult.emptyBody()
                points.addAll(body.getRoutePoints(cityKey(cityId), merchantIds))
                routes.addAll(body.getRoutes(cityKey(cityId), colors, logger, merchantIds))
                if (body.last || body.content.isNullOrEmpty()) break
                page++
            }
            // Written on the IO dispatcher. The container below is built from the same in-memory
            // lists rather than read back from the database.
            withContext(dispatchers.io) { reloadMapContainerStep(cityKey(cityId), points, routes) }
            val container = MapRouteRepository(settings, points, routes, config)
            cache.saveContainer(cityKey(cityId), container)
            ApiResult.Success(listOf(container))
        } catch (e: CancellationException) {
            // Cancellation must reach the caller, so it is rethrown before the generic catch can
            // turn it into an error result.
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        } finally {
            // Runs on every exit, including the early returns inside the loop, so the loading flag
            // is always cleared.
            loading.value = false
        }
    }

    /**
     * Goes through loadCityContainers, so it fetches when online and falls back to the stored
     * routes offline; an error is passed on unchanged.
     */
    override suspend fun getCityInfo(cityId: Long?): ApiResult<MapModel> =
        when (val result = loadCityContainers(cityId)) {
            is ApiResult.Success -> ApiResult.Success(result.data.toMapModel())
            is ApiResult.Error -> result
        }

    override suspend fun getCityStops(cityId: Long?): List<ScheduleEntry> =
        getCityContainers(cityId).flatMap { container ->
            container.getStopPoints().flatMap { it.toScheduleEntries() }
        }

    // ---- vehicles ----

    /**
     * The vehicles on the given routes, placed on their lines; vehicles off every known route are
     * left out.
     */
    override suspend fun loadTransports(
        cityId: Long?,
        routesByServerId: Map<Long, TransitLine>
    ): ApiResult<List<VehicleTrip>> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val response = serviceApi.fetchTransportPositions("${config.baseUrl}/api/v2/workOrders/positions", auth(), cityId)
            if (!response.isSuccessful) return ApiResult.fromResponse(response)
            val records = response.body() ?: return ApiResult.emptyBody()
            // Translated transport-type names from the cache, passed to each record's conversion.
            val types = getConfig()
            // Records for which toRouteMatch returns null are dropped.
            ApiResult.Success(records.mapNotNull { it.toRouteMatch(routesByServerId, types, config) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /** The city's vehicles, reloaded every few seconds while collected. */
    override fun observeTransports(cityId: Long?): Flow<List<TransportModel>> = flow {
        // Runs until the collector is cancelled; delay is the cancellation point between polls.
        while (true) {
            val container = getCityContainers(cityId).firstOrNull()
            // With no container, or when the load fails, nothing is emitted that round; the loop
            // waits and tries again.
            if (container != null) {
                val result = loadTransports(cityId, container.getRoutesById())
                if (result is ApiResult.Success) {
                    // The 300 metre limit is passed to filterTransportsOnRoute along with the
                    // vehicles.
                    emit(tracker.syncCache(container.filterTransportsOnRoute(result.data, NOT_ON_ROUTE_METERS)))
                }
            }
            delay(REFRESH_MILLIS)
        }
    }

    override suspend fun getTransportSchedule(
        cityId: Long?, routeId: Long, transportServerId: Long, stopCount: Int
    ): List<TransportStopEta> {
        val container = getCityContainers(cityId).firstOrNull() ?: return emptyList()
        // Vehicles are looked up by route id, then by server id; an unknown pair yields an empty
        // list.
        val trip = container.getTransportsCache()[routeId]?.get(transportServerId) ?: return emptyList()
        val schedule = trip.buildStopSchedule(stopCount) ?: return emptyList()
        return schedule.itemsView.map {
            TransportStopEta(it.stop.displayName, it.displayTime, it.isUnderMinute())
        }
    }

    override suspend fun getStopArrivals(
        cityId: Long?, serverStopId: Long, maxTransport: Int
    ): List<StopArrival> {
        val container = getCityContainers(cityId).firstOrNull() ?: return emptyList()
        // Every stop point grouped under the server stop id; an unknown id gives an empty list.
        return container.getStopPointsByGroup()[serverStopId].orEmpty()
            .mapNotNull { it.getConnections(maxTransport) }
            .flatMap { schedule ->
                schedule.itemsView.map {
                    // Each stop point yields up to maxTransport rows, and the total is then cut to
                    // maxTransport in group order. For example, with maxTransport 3 and two points
                    // of 3 rows each, only the first point's rows remain.
                    StopArrival(
                        schedule.stop.route.shortName, schedule.stop.route.color,
                        it.transport.displayNumber, it.displayTime, it.isUnderMinute()
                    )
                }
            }
            .take(maxTransport)
    }

    // ---- configuration (localised names of transport types and fares) ----

    override fun getConfig(): Map<String, String> =
        cache.getTranslations(settings.getLanguageCode()).orEmpty()

    /**
     * Loads the server's transport-type translations, merges them into the cache for the current
     * language and returns the merged map.
     */
    override suspend fun loadConfig(): ApiResult<Map<String, String>> {
        // null: the request was cancelled, and so is this call
        val result = repoConfig.getSupportFields(listOf(TRANSLATIONS_KEY)) ?: throw CancellationException()
        // An error result is returned as is; any other result is taken as a success.
        if (result is ApiResult.Error) return result
        val fields = (result as ApiResult.Success).data
        // Each type field (or its children) gives its key and its names by language.
        val types = fields.flatMap { it.childFields ?: listOf(it) }
            .associate { field -> field.key to field.localizationMap }
        // Where two fields share a key, associate keeps the later field's names.
        return ApiResult.Success(cache.mergeTranslations(types, settings.getLanguageCode()))
    }

    // ---- path search ----

    override suspend fun findWalkingRoutes(
        from: LatLng,
        to: LatLng,
        container: RouteContainer,
        addressFallback: String,
    ): ApiResult<Set<RoutePlan>>? {
        // Offline this fails at once, because the walking paths are computed by the server.
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            // The walking speed and the extended-route option come from the app config.
            val request = RouteRepoModule.RequestWalkRouteDto.fromLatLng(
                from, to, config.ghRouteWalkSpeed, config.isGhRouteExtended
            )
            val response = serviceApi.requestRoute("${config.baseUrl}/api/v2/routes/path", auth(), config.project, request)
            if (!response.isSuccessful) return ApiResult.fromResponse(response)
            val body = response.body() ?: return ApiResult.emptyBody()
            val plans = LinkedHashSet<RoutePlan>()
            for (path in body.getPathsList().orEmpty()) {
                // Paths that asMapPath cannot map onto the container are dropped, and the set also
                // drops a plan equal to one already kept.
                path.asMapPath(container, repoAddress, addressFallback, config)?.let { plans.add(it) }
            }
            ApiResult.Success(plans)
        } catch (e: CancellationException) {
            // Here cancellation gives a null result instead of being rethrown, which the nullable
            // return type allows.
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun findTransferRoutes(
        cityId: Long?,
        from: SearchPoint,
        to: SearchPoint
    ): ApiResult<List<PathUi>> {
        // Prefers the cached or stored container, and loads routes only when neither exists. A
        // load error is returned instead of a search result.
        val container = getCityContainers(cityId).firstOrNull()
            ?: return when (val loaded = loadCityContainers(cityId)) {
                is ApiResult.Error -> loaded
                is ApiResult.Success -> loaded.data.firstOrNull()
                    ?.let { ApiResult.Success(findPaths(searchLocalPaths(it, from.toPlace(), to.toPlace()), System.currentTimeMillis())) }
                    ?: ApiResult.Success(emptyList())
            }
        // findPaths receives the current time together with the plans found on the device.
        val plans = searchLocalPaths(container, from.toPlace(), to.toPlace())
        return ApiResult.Success(findPaths(plans, System.currentTimeMillis()))
    }

    /**
     * A search point as a transient place: id 0, no address details, not home, work or favourite,
     * and stamped with the current time.
     */
    private fun SearchPoint.toPlace() = MapAddress(
        0, name, LatLng(position.lat, position.lng), null, null, serverStopId,
        isHome = false, isWork = false, isPlaceHolder = false, isFavorite = false,
        createdMillis = System.currentTimeMillis(), searchTerms = null
    )

    /** A found plan as the trip list shows it: one leg per ride or walk, times from [time]. */
    fun buildPathUi(plan: RoutePlan, time: Long): PathUi {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val legs = plan.steps.map { step ->
            val polyline = step.mapPoints.map { GeoPoint(it.latitude, it.longitude) }
            val bounds = step.bounds?.toModelBounds()
            val start = format.format(step.startTime)
            // A ride carries its line's short name and colour, its boarding stop and end time, and
            // the names of the stops strictly between the ends (stops A, B, C, D give B and C). It
            // also carries the coordinates of every stop on the leg.
            if (step is TransitLeg) {
                val line = step.fromStop.route
                RouteLeg.Ride(
                    step.durationMinutes, polyline, line.color, start, bounds,
                    line.shortName, line.color, step.fromStop.displayName, step.fromStop.serverStopId,
                    format.format(step.endTime), null,
                    step.stops.drop(1).dropLast(1).map { it.displayName },
                    step.stops.map { GeoPoint(it.latLng.latitude, it.latLng.longitude) }
                )
            } else {
                RouteLeg.Walk(step.durationMinutes, polyline, step.color, start, bounds)
            }
        }
        // Under 1000 the distance shows in metres, otherwise in kilometres with one decimal and a
        // dot: 850 gives 850 m, 1234 gives 1.2 km.
        val meters = plan.steps.sumOf { it.distanceMeters }
        // The total cost is taken in hundredths, so 350 shows as 3.50; a cost of 0 or less leaves
        // the fare text null.
        return PathUi(
            legs = legs,
            startText = format.format(plan.startTime),
            endText = format.format(plan.endTime),
            durationMin = plan.totalDuration,
            distanceText = if (meters < 1000) "$meters m" else String.format(Locale.US, "%.1f km", meters / 1000f),
            rideCount = plan.steps.count { it is TransitLeg },
            fareText = plan.getTotalCost().takeIf { it > 0 }?.let { String.format(Locale.US, "%.2f", it / 100.0) },
            bounds = plan.getBounds()?.toModelBounds()
        )
    }

    // ---- places ----

    override suspend fun getFavoritePlaces(): List<MapAddress>? = withContext(dispatchers.io) {
        // A database failure is logged and reported as null, not as an empty list.
        try {
            addressDao.getAllAddresses().map { it.toPlace() }
        } catch (e: Exception) {
            logger.logError(e)
            null
        }
    }

    /** Deletes the stored row that matches the place; returns it, or null when none matched. */
    override suspend fun deletePlace(place: MapAddress): MapAddress? = withContext(dispatchers.io) {
        // With no matching row, nothing is deleted and null is returned.
        val row = storedRow(place) ?: return@withContext null
        addressDao.deleteById(row.id)
        row.toPlace()
    }

    override suspend fun setPlaceFavorite(place: MapAddress, favorite: Boolean): MapAddress? =
        withContext(dispatchers.io) {
            // A place with no stored row gets a new row, marked neither home nor work.
            val row = storedRow(place)
                ?: MapAddressRoom.fromPlace(place, isHome = false, isWork = false)
            row.setActive(favorite)
            // The id returned by the insert is written back, so the returned place carries the
            // row's id.
            row.id = addressDao.insertAddress(row)
            row.toPlace()
        }

    override suspend fun addOrUpdateRecentPlace(place: MapAddress, isHome: Boolean, isWork: Boolean): MapAddress? =
        addOrUpdateRecentPlace(isHome, place, isWork)

    /** Home is one place: the new one replaces the old. */
    suspend fun saveHomePlace(place: MapAddress): MapAddress = saveFlagged(place, MapAddressRoom.FLAG_HOME)

    /** Work is one place: the new one replaces the old. */
    suspend fun saveWorkPlace(place: MapAddress): MapAddress = saveFlagged(place, MapAddressRoom.FLAG_WORK)

    /** A recent place is stamped with the current time; a favourite stays a favourite. */
    suspend fun saveRecentPlace(place: MapAddress): MapAddress = withContext(dispatchers.io) {
        // Reusing the matching row keeps its stored flags; only the timestamp changes.
        val row = storedRow(place)
            ?: MapAddressRoom.fromPlace(place, isHome = false, isWork = false)
        row.createdMillis = System.currentTimeMillis()
        row.id = addressDao.insertAddress(row)
        row.toPlace()
    }

    /** The stored row that matches the place, or null. */
    private suspend fun storedRow(place: MapAddress) =
        addressDao.getAllAddresses().firstOrNull { it.matchesPlace(place) }

    private suspend fun saveFlagged(place: MapAddress, flag: Long): MapAddress = withContext(dispatchers.io) {
        // Every row with the flag is removed first, so after the insert exactly one home or work
        // row exists.
        addressDao.deleteByFlag(flag)
        val row = MapAddressRoom.fromPlace(place, isHome = flag == MapAddressRoom.FLAG_HOME, isWork = flag == MapAddressRoom.FLAG_WORK)
        // The place's own id is cleared before inserting, and the id the insert returns then
        // replaces it.
        row.id = 0
        row.id = addressDao.insertAddress(row)
        row.toPlace()
    }

    companion object {
        /**
         * Number of routes requested per page.
         */
        private const val PAGE_SIZE = 100
        /**
         * Pause between vehicle polls: 10 seconds.
         */
        private const val REFRESH_MILLIS = 10_000L
        private const val NOT_ON_ROUTE_METERS = 300f
        /**
         * The server settings key requested by loadConfig; its field or its child fields carry the
         * type names.
         */
        private const val TRANSLATIONS_KEY = "transport_type"
    }
}
