/*
 * Runs a remote trip search and turns the response into domain trips. searchTrips checks
 * connectivity, builds the request from the config, the stored preference value and the formatted
 * date, then calls the service API. On success it loads the stored coach seat directory from the
 * DAO and converts each returned trip using it and the current language. Outcomes are wrapped in
 * ApiResult, while cancellation during the request or the directory read yields null.
 */
package app.intercity.data

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import com.garratro.billet.clientv2.domain.intercity.TTrip
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class TripSearchRemote(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val serviceApi: TripSearchService.Api,
    private val credsRepo: PreferenceStore,
    private val settings: SettingsStore,
    private val dao : CoachSeatDao,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache
) : app.intercity.order.TripSearchApi {

    override suspend fun searchTrips(
        project: String,
        fromId: Long,
        toId: Long,
        date: Date,
        transfer: Boolean,
        seated: Boolean,
        unseated: Boolean,
        trainNumbers: List<String>?,
        classIds: List<String>?,
        searchMode: String,
        servicePointType: String?,
        seatSizePx: Int
    ): ApiResult<List<TTrip>>? {
        try {
            // Returns before any URL or header is built, so no request is sent while offline.
            if (!connectivity.isConnected()) {
                return ApiResult.noConnection()
            }

            val url = config.baseUrl() + "/api/v2/tickets/search"
            val authHeader = "Bearer " + credsRepo.region
            val sps = fromId.toString()
            val spr = toId.toString()
            // Locale.US keeps ASCII digits in the date whatever the device locale is.
            val pYearString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

            val response = serviceApi.searchTrips(
                url,
                authHeader,
                project,
                true,
                sps,
                spr,
                pYearString,
                transfer,
                seated,
                unseated,
                trainNumbers,
                classIds,
                searchMode,
                servicePointType
            )

            if (response.isSuccessful) {
                val trains = response.body()
                if (trains == null) {
                    return ApiResult.emptyBody()
                }
                // A null directory means its read was cancelled, and the search then ends with
                // null like other cancellations.
                val directory = getStoredDirectory() ?: return null
                // mapNotNull drops every trip whose conversion returns null, so the list can be
                // shorter than the response.
                return ApiResult.Success(trains.mapNotNull { it.toTrip(settings.currentLanguage(), directory, logger, seatSizePx) })
            }

            return ApiResult.httpError(response)
        } catch (e: CancellationException) {
            // A cancelled search ends without a result
            return null
        } catch (e: Exception) {
            // Failures are logged before being wrapped, so callers receive the exception while the
            // log keeps a record.
            logger.logError(e)
            return ApiResult.failure(e)
        }
    }

    private suspend fun getStoredDirectory(): List<CoachSeatDirectoryDto>? {
        try {
            // Every stored entity is converted to a DTO before the list is returned.
            return withContext(dispatchers.unconfined) {
                val entities = dao.getAll().map { it.toDto() }
                entities
            }
        } catch (e: CancellationException) {
            return null
        }
    }
}
