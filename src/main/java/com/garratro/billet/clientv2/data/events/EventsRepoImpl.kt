/*
 * Serves event records from a local database and a remote HTTP API, and writes most server results
 * into that database. Each remote read first checks connectivity, then builds a URL from
 * config.baseUrl with a bearer header, and maps the response to an ApiResult. A null result means
 * the coroutine was cancelled. loadEvents pages through loadPage, filters each page, stores it
 * through the DAO and collects it, and the public reload methods wrap it. Local reads run on the
 * unconfined dispatcher and convert rows with toEventInfo, and getEventById tries the database
 * before the network.
 */
package com.garratro.billet.clientv2.data.events

import androidx.core.util.Predicate
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.events.EventEntry
import app.events.EventRepository
import app.format.FormatUtils
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Every dependency is passed in and every property is a val, so no mutable state is kept here
 * apart from what the DAO stores.
 */
class EventsRepoImpl(
    val connectivity: NetworkState,
    val config: AppConfig,
    val apiService: EventsApiModule.EventsApi,
    val credsRepo: PreferenceStore,
    private val daoEvent: EventEntryDao,
    val logger: FileCache,
    val dispatchers: CoroutineDispatchers
) : EventRepository {

    /**
     * Page size sent to both API versions; loadEvents keeps asking for pages of this size until it
     * has enough events or the server reports no more.
     */
    private val pageSize: Int = 50

    /**
     * Reads only the local database. Each list goes to the DAO with a flag of 1 when the caller
     * supplied it and 0 when it was null, and a null list is replaced by an empty one.
     */
    override suspend fun getStoredEvents(
        count: Int?,
        status: String?,
        action: List<String>?,
        tagIds: List<Long>?,
        filter: Predicate<EventEntry?>?,
        daysBefore: Int
    ): List<EventEntry>? {
        return try {
            withContext(dispatchers.unconfined) {
                // The predicate is applied in memory after conversion, and then the list is cut to
                // count. A negative count becomes 0 and a null count means no limit, so count = -3
                // gives an empty list.
                daoEvent.getFiltered(
                    status,
                    if (action != null) 1 else 0,
                    action ?: emptyList(),
                    if (tagIds != null) 1 else 0,
                    tagIds ?: emptyList()

                )
                    .map { it.toEventInfo() }
                    .filter { filter == null || filter.test(it) }
                    .take(count?.coerceAtLeast(0) ?: Int.MAX_VALUE)

            }
        } catch (e: CancellationException) {
            // Cancellation is reported as a null result instead of being rethrown, as in the other
            // methods here.
            null
        }
    }

    /**
     * Returns the event unchanged when it passes all three checks, otherwise null, so that
     * mapNotNull drops it. The checks look at the toEventInfo form, but the original instance is
     * what gets returned. A null list or predicate switches its check off. For example,
     * transactionFilter = ["A"] drops an event whose action is "B", while transactionFilter = null
     * keeps it.
     */
    private fun filterEvent(
        event: EventEntry?,
        transactionFilter: List<String>?,
        transactionTypeHide: List<Int>?,
        filter: Predicate<EventEntry?>?
    ): EventEntry? {
        if (event == null) return null
        val eventInfo = event.toEventInfo()
        if (transactionFilter?.contains(eventInfo.action) == false) return null
        if (transactionTypeHide?.contains(eventInfo.actionType) == true) return null
        if (filter?.test(eventInfo) == false) return null
        return event
    }

    /**
     * On success, the parsed event is also written to the database before the raw DTO is returned.
     * A successful response with no body gives unparsed, a failed status goes through
     * fromResponse, and other exceptions are logged and wrapped as unexpected.
     */
    private suspend fun getEventByOrderNumber(
        orderNumber: String?,
        action: String?,
        actionType: Int?
    ): ApiResult<EventDto>? {
        // When offline, this returns noConnection before any request is made.
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        try {
            val response = apiService.getEventByOrder(
                "${config.baseUrl}/api/v2/uevents/status",
                "Bearer ${credsRepo.getRegion()}",
                orderNumber,
                action,
                actionType
            )

            if (response.isSuccessful) {
                val res = response.body()
                if (res == null)
                    return ApiResult.unparsed()
                else {
                    storeEvents(
                        listOf(res.toEvent(logger, config))
                    )
                    return ApiResult.Success(res)
                }
            } else return ApiResult.fromResponse(response)

        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.unexpected(e)
        }
    }

    /**
     * Fetches one event by id without writing it to the database, unlike getEventByOrderNumber;
     * callers convert the DTO themselves.
     */
    private suspend fun loadEventRawById(
        id: Long
    ): ApiResult<EventDto>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        try {
            val response = apiService.getEventDetails(
                "${config.baseUrl}/api/v2/uevents/$id",
                "Bearer ${credsRepo.getRegion()}"
            )

            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null)
                    ApiResult.unparsed()
                else
                    ApiResult.Success(body)
            } else
                ApiResult.fromResponse(response)

        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.unexpected(e)
        }
    }

    /**
     * Each accepted page is stored as soon as it arrives. An error on a later page therefore
     * leaves earlier pages in the database, while only the error is returned.
     */
    private suspend fun loadEvents(
        count: Int,
        status: String?,
        action: List<String>?,
        tagIds: List<Long>?,
        filter: Predicate<EventEntry?>?,
        daysBefore: Int
    ): ApiResult<List<EventEntry>>? {
        val loaded = arrayListOf<EventEntry>()
        // The date window runs from daysBefore days ago to one day ahead of now. For example,
        // daysBefore = 7 starts 604,800,000 ms before now and ends 86,400,000 ms after it.
        val dateStartString = FormatUtils.formatIso(Date(Date().time - 24*60*60*daysBefore*1000L))
        val dateEndString = FormatUtils.formatIso(Date(Date().time + 24 * 60 * 60 * 1000L))

        var currentPage = 0
        var hasNext = true
        while (hasNext) {
            // currentPage++ passes the current value and then advances it, so the first request
            // asks for page 0.
            val res = loadPage(
                dateStartString,
                dateEndString,
                currentPage++,
                status,
                action,
                tagIds
            )
            when (res) {
                null -> return null
                is ApiResult.Error -> return res
                is ApiResult.Success -> {
                    val transactionFilter = config.transactionFilter
                    val transactionTypeHide = config.transactionTypeHide
                    val events = res.data.events.mapNotNull {
                        filterEvent(
                            event = it,
                            transactionFilter = transactionFilter,
                            transactionTypeHide = transactionTypeHide,
                            filter = filter
                        )
                    }
                    // events without a tag get the first requested tag id
                    tagIds?.firstOrNull()?.let { tag ->
                        events.forEach {
                            if (it.tagId == 0L)
                                it.tagId = tag
                        }
                    }
                    // Storing comes after the tag fill, so the saved rows carry the filled-in tag
                    // as well.
                    storeEvents(events)
                    loaded.addAll(events)
                    // Whole pages are always kept, so the result can exceed count. With count 60,
                    // full pages of 50 and no events filtered out, two pages are read and 100
                    // events are returned.
                    hasNext = loaded.size < count && res.data.hasMoreData
                }
                else -> return ApiResult.unparsed()
            }
        }
        return ApiResult.Success(loaded.map { it.toEventInfo() })
    }

    /**
     * Sorts newest first by comparing o2's date to o1's. Because compareValues treats null as
     * smaller, events with a null eventDate sort after dated ones.
     */
    private class EventDateComparator: Comparator<EventEntry> {
        override fun compare(o1: EventEntry?, o2: EventEntry?) = compareValues(o2?.eventDate, o1?.eventDate)
    }

    /**
     * config.useV3Events chooses between the v3 and v2 endpoints. Both take the same paging,
     * filter and date parameters, and the v3 call also asks for a fixed list of selected fields.
     */
    private suspend fun loadPage(
        dateFromParam: String?,
        dateToParam: String?,
        page: Int,
        status: String? = null,
        action: List<String>? = null,
        tagIds: List<Long>? = null
    ): ApiResult<PagedEvents>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        try {
            // sortBy is terminalDate only when the sole requested action is AUTHORIZATION; a null
            // action list or several actions leave it null.
            val sortField = if (action != null
                && action.size == 1
                && action.single() == EventEntry.EventAction.AUTHORIZATION.apiCode
            ) "terminalDate" else null
            val response = if (config.useV3Events)
                apiService.getEventsV3(
                    "${config.baseUrl}/api/v3/events",
                    "Bearer ${credsRepo.getRegion()}",
                    page = page,
                    pageSize = pageSize,
                    status = status,
                    action = action,
                    idtagIds = tagIds,
                    dateFrom = dateFromParam,
                    dateTo = dateToParam,
                    excludeActions = config.hiddenActionNames,
                    select =  listOf(
                        "idtagId",
                        "serviceId",
                        "fareId",
                        "servicePointId"
                        ),
                    includeToken = true,
                    sortBy = sortField
                )
            else apiService.getEventsV2(
                "${config.baseUrl}/api/v2/uevents",
                "Bearer ${credsRepo.getRegion()}",
                page = page,
                pageSize = pageSize,
                status = status,
                action = action,
                idtagIds = tagIds,
                dateFrom = dateFromParam,
                dateTo = dateToParam,
                excludeActions = config.hiddenActionNames,
                includeToken = true,
                sortBy = sortField,
            )
            if (response.isSuccessful) {
                // If the body is missing, fails isValid, or loadEvents on it returns null, the
                // elvis return inside the constructor call gives unparsed. So PagedEvents is built
                // only from a valid body.
                val body = response.body()?.takeIf { it.isValid() }
                return ApiResult.Success(PagedEvents(body?.loadEvents(logger, config) ?: return ApiResult.unparsed(), body.hasMoreData()))
            }
            return ApiResult.fromResponse(response)
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.unexpected(e)
        }
    }

    /**
     * Holds one page's converted events plus the server's more-data flag, which decides whether
     * loadEvents requests another page.
     */
    data class PagedEvents(
        val events: List<EventEntry>,
        val hasMoreData: Boolean
    )

    /**
     * Cancellation is caught and ignored, so the caller carries on after an interrupted write.
     */
    private suspend fun storeEvents(events: List<EventEntry>) {
        try {
            withContext(dispatchers.unconfined) {
                daoEvent.insertAll(events)
            }
        } catch (e: CancellationException) {
        }
    }

    /**
     * Deletes every stored event; on cancellation it returns normally, like storeEvents.
     */
    override suspend fun clear() {
        try {
            withContext(dispatchers.unconfined) {
                daoEvent.deleteAll()
            }
        } catch (e: CancellationException) {
        }
    }

    override suspend fun reloadEvents(
        count: Int?,
        status: String?,
        action: List<String>?,
        tagIds: List<Long>?,
        filter: Predicate<EventEntry?>?,
        daysBefore: Int
    ): ApiResult<List<EventEntry>>? {
        // A null count becomes 10000, which at 50 per page allows up to 200 page requests.
        return loadEvents(count ?: 10000, status, action, tagIds, filter, daysBefore)
    }

    /**
     * Loads AUTHORIZATION events for the tag from the server and keeps only the newest by
     * eventDate, so the list holds at most one entry. Because loadEvents keeps whole pages, the
     * sort can cover a full page of events rather than just five.
     */
    override suspend fun reloadLastTrip(
        tagId: Long?
    ): ApiResult<List<EventEntry>>? {
        return ApiResult.Success(
            reloadEvents(
                5,
                null,
                listOf(EventEntry.EventAction.AUTHORIZATION.apiCode),
                tagId?.let { listOf(it) },
                null
            ).let {
                // The returns inside when leave reloadLastTrip itself, so null and Error pass
                // straight through and only Success data is sorted.
                when (it) {
                    null -> return null
                    is ApiResult.Error -> return it
                        is ApiResult.Success -> it.data
                }
            }
                .sortedWith(EventDateComparator())
                .take(1)
        )
    }

    override suspend fun getStoredEventById(
        id: Long?
    ): List<EventEntry>? {
        return try {
            // A null id or an id below 1 gives an empty list without a query. A missing row also
            // gives an empty list, so null comes only from cancellation.
            if (id == null || id < 1) return emptyList()
            withContext(dispatchers.unconfined) {
                daoEvent.getById(id)?.let { listOf(it.toEventInfo()) }.orEmpty()
            }
        } catch (e: CancellationException) {
            null
        }
    }

    override suspend fun getEventId(orderNumber: String, action: String?, actionType: Int?): ApiResult<Long?>? {
        return when (val result = getEventByOrderNumber(orderNumber, action, actionType)) {
            null -> null
            is ApiResult.Error -> result
            is ApiResult.Success -> {
                // eventId is parsed from text; a missing or non-numeric value gives unparsed.
                result.data.eventId?.toLongOrNull()?.let {ApiResult.Success(it)} ?: ApiResult.unparsed()
            }
        }
    }

    /**
     * Each response entry becomes true only when its trimmed value equals "true" ignoring case.
     * For example, " TRUE " gives true and "yes" gives false. A successful response with no body
     * gives an empty map, not unparsed.
     */
    override suspend fun payDebtByHash(hash: String): ApiResult<Map<String, Boolean>>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        try {
            val response = apiService.submitEvent(
                "${config.baseUrl}/api/v2/acl/reauth",
                "Bearer ${credsRepo.getRegion()}",
                RequestPayDebtBayHashDto(hash)
            )
            return if (response.isSuccessful) {
                ApiResult.Success(
                    mutableMapOf<String, Boolean>().also {
                        response.body()?.forEach { entry -> it[entry.key] = "true".equals(entry.value.trim(), ignoreCase = true) }
                    }
                )
            }
            else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            return null
        } catch (e: Exception) {
            logger.logError(e)
            return ApiResult.unexpected(e)
        }
    }

    /**
     * The parent event comes first, followed by its children in server order; a null children list
     * leaves only the parent. Nothing is written to the database.
     */
    override suspend fun getEventChildEvents(id: Long): ApiResult<List<EventEntry>>? {
        return when (val result = loadEventRawById(id)) {
            null -> null
            is ApiResult.Error -> result
            is ApiResult.Success -> ApiResult.Success(mutableListOf(result.data.toEvent(logger, config).toEventInfo()).also {
                result.data.events?.let { children -> it.addAll(children.map {
                    it.toEvent(logger, config).toEventInfo() })
                } })
        }
    }

    /**
     * Reads from the database, not the server. A null tagId observes all stored events, otherwise
     * only that tag's, and each emitted list is converted with toEventInfo.
     */
    override fun getEventsFlow(tagId: Long?): Flow<List<EventEntry>> {
        return (if (tagId == null)
            daoEvent.observeAll()
        else
            daoEvent.observeByTagId(tagId)
        ).map { list ->
            list.map { it.toEventInfo() }
        }
    }

    /**
     * Reads stored events with status OPEN and action AUTHORIZATION, passing count through to the
     * DAO.
     */
    override suspend fun getRecentEvents(count: Int): List<EventEntry>? {
        try {
            return withContext(dispatchers.unconfined) {
            daoEvent.getByStatusAndAction(
                EventEntry.EventStatus.OPEN.apiCode,
                EventEntry.EventAction.AUTHORIZATION.apiCode,
                count
            ).map { it.toEventInfo() }
            }
        } catch (e: CancellationException) {
            return null
        }
    }

    override suspend fun getEventQrCode(
        orderNumber: String?,
        action: String?,
        actionType: Int?
    ): ApiResult<String?>? {
        return when(val result = getEventByOrderNumber(orderNumber, action, actionType)) {
            null -> null
            is ApiResult.Error -> result
            is ApiResult.Success -> {
                // The value comes from the "qr" key of parameters, and a missing map or key gives
                // unparsed. The lookup in getEventByOrderNumber has already stored the event
                // locally.
                result.data.parameters?.get("qr")?.let { ApiResult.Success(it) }
                    ?: ApiResult.unparsed()
            }
        }
    }

    override suspend fun saveEvent(event: EventEntry) {
        // The entry is converted with fromEventInfo before it is written.
        storeEvents(listOf(EventEntry.fromEventInfo(event)))
    }

    /**
     * A stored row is returned without any network call. Only on a miss is the server asked, and
     * the fetched event is not written back to the database.
     */
    override suspend fun getEventById(id: Long): ApiResult<EventEntry?>? {

        try {
            val cached = withContext(dispatchers.unconfined) {
                daoEvent.getById(id)
            }
            if (cached != null)
                return ApiResult.Success(cached.toEventInfo())
        } catch (e: CancellationException) {
            return null
        }


        return when(val result = loadEventRawById(id)) {
            null -> null
            is ApiResult.Error -> result
            is ApiResult.Success ->
                ApiResult.Success(result.data.toEvent(logger, config).toEventInfo())
        }
    }
}
