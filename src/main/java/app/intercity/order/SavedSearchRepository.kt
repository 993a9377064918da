package app.intercity.order

import java.util.Date

/**
 * Interface for managing saved search data operations.
 * Provides methods to create, update, and retrieve saved search parameters for train bookings.
 */
interface SavedSearchRepository {
    /**
     * backDate is optional, and both create and update may return null instead of a saved search.
     */
    suspend fun createSavedSearch(
        departureId: Long,
        destinationId: Long,
        departureDate: Date,
        backDate: Date?
    ): SavedTrainSearch?

    suspend fun updateSavedSearch(savedSearch: SavedTrainSearch): SavedTrainSearch?
    suspend fun findSavedSearchesByStations(validStationIds: List<Long>): List<SavedTrainSearch>?
}
