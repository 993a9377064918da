package app.intercity.order

import app.api.ApiResult

/**
 * Loads the directions (train number / class catalog).
 */
interface DirectionApi {
    suspend fun loadDirections(): List<TrainNumberClass>
    /**
     * Variant of loadDirections whose list comes back inside an ApiResult.
     */
    suspend fun loadDirectionsResult(): ApiResult<List<TrainNumberClass>>
}
