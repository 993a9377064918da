package app.intercity.order

import app.api.ApiResult

/**
 * Interface for managing train station data operations.
 * Provides methods to retrieve and manage train station information.
 */
interface TrainStationRepository {
    /**
     * Elements are nullable, unlike fetchStations, so nulls must be filtered before use.
     */
    suspend fun getAllStations(): List<TrainStation?>
    suspend fun fetchStations(): ApiResult<List<TrainStation>>
    suspend fun getStationById(id: Long): List<TrainStation>
}
