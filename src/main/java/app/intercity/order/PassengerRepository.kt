package app.intercity.order

import app.api.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * Interface for managing passenger data operations.
 * Provides methods to save, retrieve, and manage passenger information.
 */
interface PassengerRepository {
    suspend fun addOrUpdatePassenger(passenger: Passenger): ApiResult<Passenger>?
    suspend fun removePassenger(passenger: Passenger): ApiResult<Passenger>?
    suspend fun getLocalPassengers(): List<Passenger>?
    /**
     * The list itself may be null, which collectors must handle apart from an empty list.
     */
    fun observePassengers(): Flow<List<Passenger>?>
    suspend fun getLocalByServerId(id: Long?): List<Passenger>?
    suspend fun fetchPassengers(): ApiResult<List<Passenger>>?
}
