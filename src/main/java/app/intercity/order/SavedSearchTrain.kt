package app.intercity.order

import java.util.Date

/**
 * Saved train search parameters.
 */
data class SavedSearchTrain(
    val id: Long,
    val departureId: Long,
    val destinationId: Long,
    val departureDate: Date,
    val searchBothWays: Boolean,
    val backDate: Date?,
    val diffDeparture: Int,
    val diffBack: Int,
    val lastUsed: Long,
    var isEven: Boolean = false,
)
