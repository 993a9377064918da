/*
 * Declares the suspending transit operations for a city: route searches, city stops and
 * containers, vehicles, schedules, arrivals, saved places and config, plus flows for transports
 * and loading state. Most operations take a nullable city id. Some results are wrapped in
 * ApiResult and others come back as plain or nullable values.
 */
package app.transit2

import app.api.ApiResult
import app.transit.MapAddress
import app.transit.MapModel
import app.transit.PathUi
import app.transit.RouteContainer
import app.transit.RoutePlan
import app.transit.ScheduleEntry
import app.transit.SearchPoint
import app.transit.StopArrival
import app.transit.TransitLine
import app.transit.TransportModel
import app.transit.TransportStopEta
import app.transit.VehicleTrip
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

interface TransitRepository {
	/**
	 * Searches for routes with transfers between two search points and always returns an
	 * ApiResult, never null.
	 */
	suspend fun findTransferRoutes(
		cityId: Long?,
		from: SearchPoint,
		to: SearchPoint
	): ApiResult<List<PathUi>>

	/**
	 * Walking plans come back as a set, so equal plans appear only once, and the whole result may
	 * be null.
	 */
	suspend fun findWalkingRoutes(
		from: LatLng,
		to: LatLng,
		container: RouteContainer,
		addressFallback: String,
	): ApiResult<Set<RoutePlan>>?

	fun observeTransports(cityId: Long?): Flow<List<TransportModel>>

	suspend fun getCityInfo(cityId: Long?): ApiResult<MapModel>

	suspend fun getCityStops(cityId: Long?): List<ScheduleEntry>

	suspend fun getCityContainers(cityId: Long?): List<RouteContainer>

	/**
	 * Unlike getCityContainers, this wraps the containers in ApiResult, so callers can tell a
	 * failed load from an empty list.
	 */
	suspend fun loadCityContainers(cityId: Long?): ApiResult<List<RouteContainer>>

	suspend fun loadTransports(cityId: Long?, routesByServerId: Map<Long, TransitLine>): ApiResult<List<VehicleTrip>>

	suspend fun deletePlace(place: MapAddress): MapAddress?

	fun observeLoading(): Flow<Boolean>
	fun getConfig(): Map<String, String>
	suspend fun loadConfig(): ApiResult<Map<String, String>>

	suspend fun setPlaceFavorite(place: MapAddress, favorite: Boolean): MapAddress?
	suspend fun getFavoritePlaces(): List<MapAddress>?
	suspend fun addOrUpdateRecentPlace(
		place: MapAddress, isHome: Boolean = place.isHome,
		isWork: Boolean = place.isWork
	): MapAddress?

	suspend fun getTransportSchedule(
		cityId: Long?, routeId: Long, transportServerId: Long, stopCount: Int = 3
	): List<TransportStopEta>

	/** Fetches arrivals for a specific stop. */
	suspend fun getStopArrivals(
		cityId: Long?, serverStopId: Long, maxTransport: Int = 3
	): List<StopArrival>
}
