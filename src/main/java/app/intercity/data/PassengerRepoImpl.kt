/*
 * Keeps a local passenger table in step with the server's persons API and exposes it to callers.
 * Reads go straight to the DAO. Create, update, delete and fetch first check connectivity, then
 * call the API with the base URL and a bearer header, and write the result locally only on a
 * successful response. Local inserts and full replacements then run updateProfile, which may set
 * the current profile's linked person id. Cancellation makes the suspend public methods return
 * null, while other exceptions are logged and either rethrown or wrapped in an ApiResult.
 */
package app.intercity.data

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.intercity.order.Passenger
import app.intercity.order.PassengerRepository
import app.profile.ProfileRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException

class PassengerRepoImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: PassengerModule.PassengerApi,
    private val credsRepo: PreferenceStore,
    private val repoProfile: ProfileRepository,
    private val dao: TrainPersonDao,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache,
) : PassengerRepository {

    /**
     * Each emission of the DAO flow is remapped, so observers see every table change as a fresh
     * passenger list.
     */
    override fun observePassengers(): Flow<List<Passenger>> =
        dao.observeAll().map { list -> list.map { it.toPassenger() } }

    override suspend fun getLocalByServerId(id: Long?): List<Passenger>? = try {
        // A null, zero or negative id skips the DAO entirely, so for example id 0 yields an empty
        // list rather than null.
        if (id != null && id >= 1) withContext(dispatchers.unconfined) {
            dao.findById(id).map { it.toPassenger() }
        } else emptyList()
    } catch (throwable: Throwable) {
        // Cancellation becomes a null result instead of propagating, and an Exception is logged
        // before being rethrown, while other throwables pass through unlogged.
        when (throwable) {
            is CancellationException -> null
            is Exception -> {
                logger.logError(throwable)
                throw throwable
            }

            else -> throw throwable
        }
    }

    /**
     * The local row is deleted only after the server confirms success, so a failed response leaves
     * the table unchanged and is mapped through fromResponse.
     */
    override suspend fun removePassenger(passenger: Passenger): ApiResult<Passenger>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            // The bearer value sent here comes from credsRepo.getRegion(), as in every other API
            // call in this class.
            val response = apiService.deletePerson(
                "${config.baseUrl}/api/v2/persons/delete/${passenger.id}",
                "Bearer ${credsRepo.getRegion()}"
            )
            if (!response.isSuccessful) ApiResult.fromResponse(response)
            else {
                // removeLocal silently ignores a null id or one below 1, so such a passenger gets
                // a Success result with no local change.
                removeLocal(passenger.id)
                ApiResult.Success(passenger)
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun getLocalPassengers(): List<Passenger>? {
        return try {
            withContext(dispatchers.unconfined) {
                dao.getAll().map { it.toPassenger() }
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            throw e
        }
    }

    override suspend fun addOrUpdatePassenger(passenger: Passenger): ApiResult<Passenger>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            // An id of exactly 0 marks a new person for the create endpoint, and any other id,
            // including a negative one, goes to the edit URL.
            val response = if (passenger.id == 0L) apiService.createPerson(
                "${config.baseUrl}/api/v2/persons",
                "Bearer ${credsRepo.getRegion()}",
                PersonDto.fromPerson(passenger)
            )
            else apiService.updatePerson(
                "${config.baseUrl}/api/v2/persons/edit/${passenger.id}",
                "Bearer ${credsRepo.getRegion()}",
                PersonDto.fromPerson(passenger)
            )
            if (!response.isSuccessful) ApiResult.fromResponse(response)
            else response.body()?.let {
                // The stored and returned passenger is built from the server's body, not from the
                // argument, so any fields the server assigns are kept.
                val entity = it.toRoom()
                addOrUpdateLocal(entity)
                ApiResult.Success(entity.toPassenger())
            } ?: ApiResult.emptyBody()
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    override suspend fun fetchPassengers(): ApiResult<List<Passenger>>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val response = apiService.getPassengers(
                "${config.baseUrl}/api/v2/persons",
                "Bearer ${credsRepo.getRegion()}"
            )
            if (!response.isSuccessful) ApiResult.fromResponse(response)
            else {
                // A null body or null content gives emptyBody, but an empty content list still
                // clears the local table and returns Success with an empty list.
                response.body()?.content?.map { it.toRoom() }?.also {
                    replaceLocal(it)
                }?.map { it.toPassenger() }?.let { ApiResult.Success(it) }
                    ?: ApiResult.emptyBody()
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    private suspend fun addOrUpdateLocal(data: TrainPersonRoom) {
        try {
            withContext(dispatchers.unconfined) {
                // Cancellation inside this block is swallowed, so the caller still returns Success
                // even if the write or profile update was cut short.
                dao.replaceAll(listOf(data))
                updateProfile()
            }
        } catch (e: CancellationException) {
        } catch (e: Exception) {
            logger.logError(e)
            throw e
        }
    }

    private suspend fun removeLocal(id: Long?) {
        if (id == null || id < 1) return
        try {
            withContext(dispatchers.unconfined) {
                dao.deleteById(id)
            }
        } catch (e: CancellationException) {
        } catch (e: Exception) {
            logger.logError(e)
            throw e
        }
    }

    private suspend fun replaceLocal(data: List<TrainPersonRoom>) {
        try {
            withContext(dispatchers.unconfined) {
                // Clearing first removes rows that are missing from the server's list, so the
                // table ends up holding exactly the fetched set.
                dao.deleteAll()
                dao.replaceAll(data)
                updateProfile()
            }
        } catch (e: CancellationException) {
        } catch (e: Exception) {
            logger.logError(e)
            throw e
        }
    }

    private suspend fun updateProfile() {
        // Profile linking only happens while a session token exists, so with no token the linked
        // id is never touched.
        if (config.sessionToken() != null) {
            dao.getAll().map { it.toPassenger() }.let { passengers ->
                repoProfile.getCurrentProfile()?.also { profile ->
                    val linkedPersonId = profile.linkedPersonId
                    // Without a linked id only a single stored passenger is taken; otherwise the linked id decides
                    when {
                        linkedPersonId == null && passengers.size == 1 -> passengers.firstOrNull()
                        // With linked id 7 and a single stored passenger, neither branch matches,
                        // because this one needs more than one passenger, so nothing is saved.
                        passengers.size > 1 && linkedPersonId != null -> passengers.firstOrNull { it.id == linkedPersonId }
                        else -> null
                    }?.let {
                        // In the linked-id branch this writes back the same id it matched, so the
                        // save only persists the profile unchanged.
                        profile.linkedPersonId = it.id
                        repoProfile.saveProfile(profile)
                    }
                }
            }
        }
    }
}
