/*
 * Declares the suspend calls to a transit payment backend: adding a card through a 3-D Secure
 * purchase, fetching and confirming that order, paying a fare by transport code or terminal id,
 * moving funds, and fetching event tokens, URIs and a key hash submission. Every call returns a
 * nullable ApiResult, so callers must handle a null as well as the result itself.
 */
package app.payment2

import android.net.Uri
import app.api.ApiResult
import app.billet.model.Card
import app.events.EventEntry

interface TransitPaymentApi {
    /**
     * The orderNumber in the returned result is what getOrder and confirmOrder take as input.
     */
    suspend fun addCard(
        pan: String,
        cvv: String,
        expiryYear: String,
        expiryMonth: String,
        holder: String,
        email: String?
    ): ApiResult<Start3DsPurchaseResult>?

    data class Start3DsPurchaseResult(
        val url: String,
        val orderNumber: String,
        val params: Map<String, String>
    )

    /**
     * There are two levels of null here: the whole result, or a result that carries no card.
     */
    suspend fun getOrder(orderNumber: String): ApiResult<Card?>?
    suspend fun confirmOrder(confirmationCode: String, orderNumber: String): ApiResult<Boolean>?
    suspend fun payByTransportCode(
        tagId: Long,
        fareId: Long,
        transportCode: String,
        lat: Double = 0.0,
        lng: Double = 0.0
    ): ApiResult<EventEntry>?

    suspend fun payByTerminalId(
        tagId: Long,
        fareId: Long,
        terminalId: String,
        lat: Double = 0.0,
        lng: Double = 0.0
    ): ApiResult<EventEntry>?

    suspend fun transferFunds(
        amountCents: Long,
        sourceAccountId: Long,
        destinationAccountId: Long
    ): ApiResult<String>?
    suspend fun getEventToken(eventId: Long): ApiResult<String>?
    suspend fun getEventUri(eventId: Long, languageCode: String): ApiResult<Uri>?

    suspend fun submitKeyHash(keyHash: String): ApiResult<Unit>?

}
