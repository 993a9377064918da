/*
 * Declares suspending calls to reserve or price ticket steps, pay for locked tickets, check
 * payment and fetch tickets, plus a Flow of passenger tickets. createPayment and payWithCard take
 * a LockedTicket list, the type that reserveTickets and calculateTickets return.
 */
package app.intercity.order

import app.api.ApiResult
import app.billet.model.Card
import com.garratro.billet.clientv2.domain.intercity.TStep
import kotlinx.coroutines.flow.Flow

/**
 * Contract for intercity ticket reservation, payment and passenger tickets.
 */
interface TicketApi {
    suspend fun reserveTickets(steps: List<TStep>, auto: Boolean): ApiResult<List<LockedTicket>>
    suspend fun calculateTickets(steps: List<TStep>): ApiResult<List<LockedTicket>>
    /**
     * The result's orderNumber is a String, the type isOrderPaid accepts.
     */
    suspend fun createPayment(tickets: List<LockedTicket>): ApiResult<ResultCheck3Ds>
    suspend fun payWithCard(tickets: List<LockedTicket>, card: app.billet.model.Card): ApiResult<List<TrainTicket>>
    suspend fun applyOrderOption(id: Long, apply: Boolean): ApiResult<String?>
    suspend fun isOrderPaid(orderNumber: String): ApiResult<Boolean>
    suspend fun downloadTicketFile(id: Long): ApiResult<ByteArray>
    /**
     * Omitted arguments give a count of 100 and a null passenger list.
     */
    suspend fun getAllTickets(count: Int = 100, passengerIds: List<Long>? = null): ApiResult<List<TrainTicket>>
    fun observePassengers(): Flow<List<TrainTicket>>
}
