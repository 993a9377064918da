/*
 * Implements TicketApi over a remote HTTP service, with a local table and an image store as
 * caches. Each network call checks connectivity, builds its URL from config.baseUrl() and a Bearer
 * header from credsRepo.region, calls apiService and turns the response into ApiResult. The
 * outcomes are mapped the same way throughout: noConnection when offline, httpError for an
 * unsuccessful response, emptyBody when the body or a required field is missing, failure after
 * logging for any other exception, and null on cancellation. getAllTickets writes what it fetches
 * into dao, which observeTickets streams back. getTicketPdf reads repoBinary first and fills it on
 * download.
 */
package app.intercity.data

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.billet.model.Card
import app.images.ImageRecord
import app.images.ImageStore
import app.intercity.order.LockedTicket
import app.intercity.order.Payment3dsCheck
import app.intercity.order.TicketApi
import app.intercity.order.TrainTicket
import com.garratro.billet.clientv2.domain.intercity.TStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.CancellationException

class TrainTicketsRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val apiService: TicketsApi,
    private val dao: TicketDao,
    private val credsRepo: PreferenceStore,
    private val repoBinary: ImageStore,
    private val logger: FileCache
) : TicketApi {

    companion object {
        /**
         * Page size sent to the slice endpoint; getAllTickets treats any page shorter than this as
         * the last one.
         */
        const val PAGE_SIZE = 25
    }

    override suspend fun lockTickets(
        steps: List<TStep>,
        auto: Boolean
    ): ApiResult<List<LockedTicket>>? = if (connectivity.isConnected()) {
        try {
            val url = "${config.baseUrl()}/api/v2/tickets/lock_ticket"
            val auth = "Bearer ${credsRepo.region}"
            val response = apiService.getLockedTickets(url, auth, TicketList(steps, auto))
            if (response.isSuccessful) {
                val payload = response.body() ?: return ApiResult.emptyBody()
                if (payload.isEmpty()) return ApiResult.emptyBody()
                val mapped = payload.mapNotNull {
                    it.toDomainTicket(
                        leg = settings.language(),
                        charset = config.charset()
                    )
                }
                if (mapped.isEmpty()) ApiResult.emptyBody() else ApiResult.Success(mapped)
            } else ApiResult.httpError(response)
        } catch (cancelled: CancellationException) { null }
        catch (err: Exception) { logger.logError(err); ApiResult.failure(err) }
    } else ApiResult.noConnection()

    /**
     * Pages through the slice endpoint, newest first, until at least count tickets have been
     * converted. For example, with count 60 it reads page 0 (25), page 1 (50) and page 2 (75),
     * then stops and keeps 60. Tickets dropped by toTicket do not count toward count, so extra
     * pages may be read. If count is 0 or less, no request is made and an empty list is stored and
     * returned.
     */
    override suspend fun getAllTickets(
        count: Int,
        passengerIds: List<Long>?
    ): ApiResult<List<TrainTicket>>? = if (connectivity.isConnected()) {
        try {
            val all = mutableListOf<TrainTicket>()
            var page = 0
            while (all.size < count) {
                val url = "${config.baseUrl()}/api/v2/tickets/slice"
                val auth = "Bearer ${credsRepo.region}"
                val response = apiService.searchTickets(
                    url = url,
                    authorization = auth,
                    appKey = config.ticketFilter(),
                    sortDirection = "DESC",
                    sortField = "createdDate",
                    pageSize = PAGE_SIZE,
                    pageIndex = page,
                    excludeIds = if (passengerIds.isNullOrEmpty()) null else passengerIds
                )
                // Any failed page aborts the whole fetch, and nothing is written to dao.
                if (!response.isSuccessful)
                    return ApiResult.httpError(response)
                val body = response.body() ?: return ApiResult.emptyBody()
                val pageBody = body.content ?: return ApiResult.emptyBody()
                all += pageBody.mapNotNull { it.toTicket(settings.language()) }
                // Ends the loop when the server flags the last page or returns a short page;
                // without this the loop would keep asking for pages after the data runs out.
                if (body.last || pageBody.size < PAGE_SIZE) break
                page++
            }
            // Trims the overshoot of the last page so the stored list and the result both hold at
            // most count tickets.
            val result = all.take(count)
            val payload = result.map(TrainTicket::asRoom)
            // Non-empty passengerIds go through dao.insertAll; otherwise the result goes through
            // dao.replaceAll. In both cases the same trimmed list is returned.
            if (passengerIds != null && passengerIds.isNotEmpty())
                dao.insertAll(payload)
            else
                dao.replaceAll(payload)
            ApiResult.Success(result)
        } catch (cancelled: CancellationException) { null }
        catch (err: Exception) { logger.logError(err); ApiResult.failure(err) }
    } else ApiResult.noConnection()

    /**
     * A present body always gives Success, but its value may be null when refundValueOrNull is
     * null. emptyBody means only that the body itself was missing.
     */
    override suspend fun returnTicket(
        id: Long,
        apply: Boolean
    ): ApiResult<String?>? = if (connectivity.isConnected()) {
        try {
            val url = "${config.baseUrl()}/api/v2/tickets/$id/return"
            val auth = "Bearer ${credsRepo.region}"
            val response = apiService.createBooking(url, auth, ReturnTicketRequest(apply))
            if (response.isSuccessful) {
                val payload = response.body() ?: return ApiResult.emptyBody()
                ApiResult.Success(payload.refundValueOrNull)
            } else ApiResult.httpError(response)
        } catch (cancelled: CancellationException) { null }
        catch (err: Exception) { logger.logError(err); ApiResult.failure(err) }
    } else ApiResult.noConnection()

    override suspend fun start3DsPurchase(
        tickets: List<LockedTicket>
    ): ApiResult<Payment3dsCheck>? = if (connectivity.isConnected()) {
        // Built before the request and copied into the result, so the caller receives the same
        // success and fail URLs that were sent to the server.
        val urlSuccess = "${config.baseUrl()}/success"
        val urlFail = "${config.baseUrl()}/fail"
        try {
            val url = "${config.baseUrl()}/api/v2/payments/3ds/check"
            val auth = "Bearer ${credsRepo.region}"
            val response = apiService.lockTickets(url, auth, TicketPurchaseRequest(tickets, urlSuccess, urlFail))
            if (response.isSuccessful) {
                val payload = response.body() ?: return ApiResult.emptyBody()
                // Order number and redirect URL are required; a missing one gives emptyBody. The
                // method may stay null, and missing params become an empty map.
                val order = payload.ordernumberValue ?: return ApiResult.emptyBody()
                val redirect = payload.urlValue ?: return ApiResult.emptyBody()
                ApiResult.Success(
                    Payment3dsCheck(
                        orderNumber = order,
                        url = redirect,
                        method = payload.methodValue,
                        successUrl = urlSuccess,
                        failUrl = urlFail,
                        params = payload.paymentParamsMap?.toMap() ?: mutableMapOf()
                    )
                )
            } else ApiResult.httpError(response)
        } catch (cancelled: CancellationException) { null }
        catch (err: Exception) { logger.logError(err); ApiResult.failure(err) }
    } else ApiResult.noConnection()

    /**
     * Reads only the local table and never checks connectivity. It shows whatever getAllTickets
     * last stored, converted row by row.
     */
    override fun observeTickets(): Flow<List<TrainTicket>> =
        dao.observeAll().map { it.map(TicketEntity::toTicket) }

    override suspend fun confirm3DsPurchase(orderNumber: String): ApiResult<Boolean>? = if (connectivity.isConnected()) {
        try {
            val url = "${config.baseUrl()}/api/v2/payments/3ds/confirm"
            val auth = "Bearer ${credsRepo.region}"
            val response = apiService.purchaseTickets(url, auth, RequestConfirm3DsPayment(orderNumber))
            if (response.isSuccessful) {
                // The body's content is never read; only its presence matters, so the only success
                // value is true.
                response.body() ?: return ApiResult.emptyBody()
                ApiResult.Success(true)
            } else ApiResult.httpError(response)
        } catch (cancelled: CancellationException) { null }
        catch (err: Exception) { logger.logError(err); ApiResult.failure(err) }
    } else ApiResult.noConnection()

    /**
     * Uses the same endpoint and the same mapping rules as lockTickets, but sends
     * TicketPlanBuilder(steps) without the auto flag.
     */
    override suspend fun lockTicketsEx(
        steps: List<TStep>
    ): ApiResult<List<LockedTicket>>? = if (connectivity.isConnected()) {
        try {
            val url = "${config.baseUrl()}/api/v2/tickets/lock_ticket"
            val auth = "Bearer ${credsRepo.region}"
            val response = apiService.releaseTickets(url, auth, TicketPlanBuilder(steps))
            if (response.isSuccessful) {
                val payload = response.body() ?: return ApiResult.emptyBody()
                if (payload.isEmpty()) return ApiResult.emptyBody()
                val mapped = payload.mapNotNull {
                    it.toDomainTicket(settings.language(), config.charset())
                }
                if (mapped.isEmpty()) ApiResult.emptyBody() else ApiResult.Success(mapped)
            } else ApiResult.httpError(response)
        } catch (cancelled: CancellationException) { null }
        catch (err: Exception) { logger.logError(err); ApiResult.failure(err) }
    } else ApiResult.noConnection()

    override suspend fun purchaseWithTransportCard(
        tickets: List<LockedTicket>,
        card: Card
    ): ApiResult<List<TrainTicket>>? = if (connectivity.isConnected()) {
        try {
            val url = "${config.baseUrl()}/api/v2/tickets/buy_ticket_ext"
            val auth = "Bearer ${credsRepo.region}"
            // A null ticketTag is sent as an empty string rather than failing the call.
            val response = apiService.getPurchasesByTag(
                url = url,
                authorization = auth,
                payload = TicketLockRequest(
                    ticketTag = config.ticketTag() ?: "",
                    tickets = tickets,
                    card = card
                )
            )
            if (response.isSuccessful) {
                val payload = response.body() ?: return ApiResult.emptyBody()
                // Unlike the lock methods, an empty list after dropping unconvertible tickets is
                // still returned as Success.
                ApiResult.Success(
                    payload.mapNotNull { it.toTicket(settings.language()) }
                )
            } else ApiResult.httpError(response)
        } catch (cancelled: CancellationException) { null }
        catch (err: Exception) { logger.logError(err); ApiResult.failure(err) }
    } else ApiResult.noConnection()

    /**
     * A cached record for id is returned at once, even when offline; the network is used only on a
     * cache miss.
     */
    override suspend fun getTicketPdf(id: Long): ApiResult<ByteArray>? =
        when (val cached = repoBinary.getRecord(id)) {
            null ->
                if (connectivity.isConnected()) {
                    try {
                        val url = "${config.baseUrl()}/api/v2/tickets/$id/en/pdf"
                        val auth = "Bearer ${credsRepo.region}"
                        // A null ticketTag is again replaced by an empty string.
                        val response = apiService.getProject(url, auth, config.ticketTag() ?: "")
                        if (response.isSuccessful) {
                            val payload = response.body() ?: return ApiResult.emptyBody()
                            val bytes = payload.bytes()
                            // Saved before returning, so the next call for the same id is served
                            // from repoBinary.
                            repoBinary.saveRecord(ImageRecord(id, bytes))
                            ApiResult.Success(bytes)
                        } else ApiResult.httpError(response)
                    } catch (cancelled: CancellationException) { null }
                    catch (err: Exception) { logger.logError(err); ApiResult.failure(err) }
                } else ApiResult.noConnection()
            else -> ApiResult.Success(cached.bytes)
        }
}
