package app.events

import androidx.core.util.Predicate
import app.api.ApiResult
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Repository for events.
 */
interface EventRepository {

    /**
     * Clears all events.
     */
    suspend fun clear()

    /**
     * Reloads events based on specified filters.
     */
    suspend fun reloadEvents(
        count: Int? = null,
        status: String? = null,
        action: List<String>? = null,
        tagIds: List<Long>? = null,
        filter: Predicate<EventEntry?>? = null,
        daysBefore: Int = 180
    ): ApiResult<List<EventEntry>>?

    /**
     * Reloads the last trip events.
     */
    suspend fun reloadLastTrip(tagId: Long? = null): ApiResult<List<EventEntry>>?

    /**
     * Stream of events for a specific tag as Flow.
     */
    fun getEventsFlow(tagId: Long? = null): Flow<List<EventEntry>>

    /**
     * Saves an event.
     */
    suspend fun saveEvent(event: EventEntry)

    /**
     * Reloads open authorization events (debts), optionally for a single tag.
     * The reload covers the given number of days, 180 by default.
     */
    suspend fun reloadDebts(count: Int, tagId: Long? = null, daysBefore: Int = 180): ApiResult<List<EventEntry>>? {
        // A null tagId stays null instead of becoming a one-element list, so the reload is not
        // narrowed to any tag.
        val tagIds = tagId?.let { listOf(it) }

        // The status and action are fixed to open authorizations, and the filter is always null.
        return reloadEvents(
            count = count,
            status = EventEntry.EventStatus.OPEN.value,
            action = listOf(EventEntry.EventAction.AUTHORIZATION.value),
            tagIds = tagIds,
            filter = null,
            daysBefore = daysBefore
        )
    }

    /**
     * Fetches an event by ID.
     */
    suspend fun getEventById(id: Long): ApiResult<EventEntry?>?

    /**
     * Fetches events associated with an order.
     */
    suspend fun getEventChildEvents(id: Long): ApiResult<List<EventEntry>>?

    /**
     * Fetches the QR code for an event.
     */
    suspend fun getEventQrCode(orderNumber: String?, action: String? = null, actionType: Int? = null): ApiResult<String?>?

    /**
     * Retrieves permission flags for the given hash.
     */
    suspend fun payDebtByHash(hash: String): ApiResult<Map<String, Boolean>>?

    /**
     * Gets events for a specific tag ID.
     */
    suspend fun getStoredEventById(id: Long?): List<EventEntry>?

    /**
     * Looks up an event ID by order number.
     */
    suspend fun getEventId(orderNumber: String, action: String? = null, actionType: Int? = null): ApiResult<Long?>?

    /**
     * Returns stored events matching the given filters.
     */
    suspend fun getStoredEvents( count: Int? = null, status: String? = null, action: List<String>? = null, tagIds: List<Long>? = null, filter: Predicate<EventEntry?>? = null, daysBefore: Int = 180 ): List<EventEntry>?

    /**
     * Returns open tap events dated at or after startDate.
     */
    suspend fun getEventsAfter(startDate: Date): List<EventEntry>? {
        // Only up to 50 stored events are fetched, so matching events outside that batch are never
        // returned.
        val recentEvents = getStoredEvents(
            count = 50,
            status = EventEntry.EventStatus.OPEN.value,
            action = listOf(EventEntry.EventAction.TAP.value)
        )

        // The comparison uses epoch milliseconds and includes events dated exactly at startDate. A
        // null result from getStoredEvents passes through as null.
        return recentEvents?.filter { event ->
            event.date.time >= startDate.time
        }
    }

    /**
     * Returns open authorization events from the last 365 days.
     */
    suspend fun getRecentEvents(count: Int): List<EventEntry>? {
        // The 365-day window overrides the 180-day default used by the other queries.
        return getStoredEvents(
            count = count,
            status = EventEntry.EventStatus.OPEN.value,
            action = listOf(EventEntry.EventAction.AUTHORIZATION.value),
            tagIds = null,
            filter = null,
            daysBefore = 365
        )
    }

}
