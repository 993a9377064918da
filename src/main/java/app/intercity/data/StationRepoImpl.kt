/*
 * Serves train stations from the local Room table and refreshes that table from the stations
 * endpoint. A reload checks connectivity and fetches using the region as the bearer token. It then
 * converts each DTO in the current language, replaces the stored rows and returns the converted
 * list, while the other methods only read the DAO. A null result means cancellation was caught,
 * while other failures come back as ApiResult errors.
 */
package app.intercity.data

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.intercity.order.TrainStation
import app.intercity.order.TrainStationRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class StationRepoImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val apiService: StationsApi,
    private val credsRepo: PreferenceStore,
    private val dao: StationDao,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache
) : TrainStationRepository {

    override suspend fun getStoredStations(): List<TrainStation>? {
        return try {
            withContext(dispatchers.unconfined) {
                dao.getAllStations().map { it.toModel() }
            }
        } catch (e: CancellationException) {
            null
        }
    }

    override suspend fun reloadStations(): ApiResult<List<TrainStation>>? {
        // Checked before any request, so an offline device gets notConnected rather than a network
        // exception.
        if (!connectivity.isConnected) {
            return ApiResult.notConnected()
        }
        try {
            val resp = apiService.getStations(
                url = config.baseUrl + "/api/v2/serviceTripPoints/stations",
                auth = "Bearer ${credsRepo.getRegion()}",
                type = 0,
                institution = config.getInstitution() ?: "",
                search = null
            )
            // A status outside 200 to 299 returns an error built from the response and leaves the
            // stored table untouched.
            if (!resp.raw().isSuccessful) {
                return ApiResult.fromResponse(resp)
            }
            val data = resp.body() ?: return ApiResult.nullBody()
            // mapNotNull drops any DTO whose conversion returns null, so it reaches neither the
            // database nor the result.
            val stationRooms = data.mapNotNull { it.toModel(settings.getLanguage()) }
            storeStations(stationRooms)
            // The result keeps fetch order, built from the same rows that were stored sorted by
            // name.
            return ApiResult.Success(stationRooms.map { it.toModel() })
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    override suspend fun getStoredById(id: Long): List<TrainStation>? {
        // Ids below 1, such as 0 or -5, return an empty list without a query.
        if (id < 1) return emptyList()
        return try {
            withContext(dispatchers.unconfined) {
                dao.getStationById(id).map { it.toModel() }
            }
        } catch (e: CancellationException) {
            null
        }
    }

    // Replaces all stored stations with the given ones, sorted by name.
    private suspend fun storeStations(stations: List<StationRoom>) {
        try {
            withContext(dispatchers.unconfined) {
                // The delete and insert share one transaction, so the table holds only this reload's
                // stations, and a failed insert leaves the old rows.
                dao.replaceAllStations(stations.sortedWith(StationComparator()))
            }
        } catch (e: CancellationException) {
            throw e
        }
    }
}
