/*
 * Downloads the coach seat directory and replaces the local seat table with it.
 * reloadCoachDirectory checks connectivity, requests the coaches endpoint with an authorization
 * header built from getRegion, flattens each coach's seats into one list tagged with that coach's
 * recordId, and hands the list to storeCoachDirectory. storeCoachDirectory clears the table and
 * inserts the mapped entities. Failures become ApiResult errors, while a CancellationException
 * caught in reloadCoachDirectory yields null.
 */
package app.intercity.data

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.intercity.order.SyncStatusChecker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class CoachDirectoryRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: StationModule.StationApi,
    private val credsRepo: PreferenceStore,
    private val dao: CoachSeatDao,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache
) : SyncStatusChecker {

    /**
     * Returns noNetwork when offline, the server's result for a non-successful HTTP status,
     * nullBody for a missing body, Success(true) once stored, an error built from any other
     * exception, and null on cancellation.
     */
    override suspend fun reloadCoachDirectory(): ApiResult<Boolean>? {
        if (!connectivity.isConnected()) return ApiResult.noNetwork()

        return try {
            val response = apiService.getStations(
                "${config.baseUrl}/api/v2/servicePoints/coaches",
                "Bearer ${credsRepo.getRegion()}"
            )

            if (!response.raw().isSuccessful) {
                return ApiResult.fromResponse(response)
            }

            // A successful status with no body is reported as nullBody; otherwise coaches holding
            // 3 and 2 seats flatten below into 5 seats, each carrying its own coach's recordId.
            val data = response.body() ?: return ApiResult.nullBody()

            // every seat is tagged in place with the id of its coach
            val flatList = data.flatMap { dto ->
                dto.stationList.onEach { seat ->
                    seat.coachId = dto.recordId
                }
            }

            // store errors are logged inside and rethrown, so they are returned as an error result.
            storeCoachDirectory(flatList)
            ApiResult.Success(true)

        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }


    /**
     * Deletes every stored seat before inserting, so the table then holds only this download; an
     * empty list leaves it empty.
     */
    private suspend fun storeCoachDirectory(items: List<CoachSeatDirectoryDto>) {
        try {
            withContext(dispatchers.unconfined) {
                try {
                    dao.deleteAll()
                    val entities = items.map { CoachSeatRoom.fromDto(it) }
                    dao.insertAll(entities)
                } catch (e: CancellationException) {
                    // cancellation is not logged
                } catch (e: Exception) {
                    logger.logError(e)
                    // Rethrowing lets reloadCoachDirectory turn the failure into
                    // ApiResult.fromException, where it is logged again.
                    throw e
                }
            }
        } catch (e: CancellationException) {
            // cancellation ends the store silently
        }
    }
}
