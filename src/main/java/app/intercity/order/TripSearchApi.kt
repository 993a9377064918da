/*
 * Declares one suspending search for trips between two ids on a date, filtered by transfer,
 * seating, train numbers and class ids, returning TTrip results wrapped in ApiResult.
 */
package app.intercity.order

import app.api.ApiResult
import com.garratro.billet.clientv2.domain.intercity.TTrip
import java.util.Date

/**
 * Contract for searching intercity trips.
 */
interface TripSearchApi {
    suspend fun searchTrips(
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
        seatSizePx: Int,
    ): ApiResult<List<TTrip>>
}
