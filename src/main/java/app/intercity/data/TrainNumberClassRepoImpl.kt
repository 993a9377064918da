/*
 * A repository for train names with their coach classes that reads the stored list and reloads it
 * from the server. A reload checks connectivity and then fetches the list with an authorization
 * header. It converts the body into entities, replaces the local table with them and only then
 * returns Success, with the entities mapped back to models. Both public methods return null on
 * coroutine cancellation, and other reload failures are logged and wrapped in ApiResult.error.
 */
package app.intercity.data

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.intercity.order.DirectionApi
import app.intercity.order.TrainNumberClass
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class TrainNumberClassRepoImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: NetworkModule.RemoteFetchService,
    private val credsRepo: PreferenceStore,
    private val dao: TrainNumberClassDao,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache
) : DirectionApi {

    override suspend fun getStoredNumberClasses(): List<TrainNumberClass?>? {
        val classesLocally = try {
            withContext(dispatchers.unconfined) {
                dao.getAll().map { it.toModel() }
            }
        } catch (e: CancellationException) {
            return null
        }

        return classesLocally
    }

    override suspend fun reloadTrainNumberClasses(): ApiResult<List<TrainNumberClass?>?>? {
        if (!connectivity.isConnected()) return ApiResult.Companion.noConnection()

        try {
            val url = "${config.baseUrl}/api/v2/trainWorkOrders/allTrainNamesWithClasses"
            val token = "Bearer ${credsRepo.getRegion()}"
            val response = apiService.fetchTrains(url, token)
            if (!response.isSuccessful) {
                return ApiResult.Companion.httpError(response)
            }

            // Body entries whose conversion gives null are dropped. A null body returns emptyBody
            // and leaves the stored data untouched.
            val entities = response.body()?.mapNotNull { it.toModel() } ?: return ApiResult.Companion.emptyBody()
            store(entities)

            return ApiResult.Success(entities.map { it.toModel() })
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.Companion.error(e)
        }
    }

    // Replaces all stored classes with the given ones
    private suspend fun store(data: List<TrainNumberClassRoom>) {
        // Cancellation here is passed on to the caller, so reload does not return Success.
        try {
            withContext(dispatchers.unconfined) {
                // Deleting first makes the table hold only the new list instead of adding it to
                // the old rows.
                dao.deleteAll()
                dao.insertAll(data)
            }
        } catch (e: CancellationException) {
            throw e
        }
    }
}
