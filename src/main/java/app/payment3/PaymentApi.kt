package app.payment3

import account.MoneyItem
import app.api.ApiResult
import app.billet.model.Card
import app.profile.UserProfile

/**
 * Every amount is a Long count of cents, and every call suspends and wraps its outcome in
 * ApiResult, which callers must unwrap.
 */
interface PaymentApi {

    /**
     * Both wallet flags default to false, so a caller passing neither leaves them disabled.
     */
    suspend fun topupMasaarStart(
        tag: Card,
        amountCents: Long,
        userProfile: UserProfile,
        enableGPay: Boolean = false,
        enableSamsungPay: Boolean = false
    ): ApiResult<ResponseTopupMasaar>

    suspend fun isOrderPaid(orderNumber: String): ApiResult<Boolean>

    suspend fun isOrderCompleted(orderNumber: String): ApiResult<Boolean>

    suspend fun checkEventPayment(
        eventId: Long,
        tag: Card,
        amountCents: Long,
        userProfile: UserProfile
    ): ApiResult<Boolean>

    /**
     * successUrl is nullable here, while both card submit calls require successUrl and failureUrl.
     */
    suspend fun startCardPayment(
        amountCents: Long,
        currency: String,
        cardNumber: String,
        successUrl: String?,
    ): ApiResult<String>

    /**
     * Takes the same card and holder fields as submitCardTopup but is keyed by eventId and returns
     * only a Boolean.
     */
    suspend fun submitEventCardPayment(
        eventId: Long,
        tagId: Long,
        amountCents: Long,
        currencyCode: String,
        pan: String,
        expireMonth: Int,
        expireYear: Int,
        cvv: String,
        holder: String,
        userPhone: String,
        userLastname: String,
        userFirstname: String,
        successUrl: String,
        failureUrl: String
    ): ApiResult<Boolean>

    suspend fun getOrderStatus(
        orderNumber: String
    ): ApiResult<MoneyItem>

    /**
     * Creates a top-up order.
     *
     * @param tagId the ID of the tag to top up, or null
     * @param accountId the ID of the account to top up, or null
     * @param amountCents the amount of money to top up, in cents
     * @return an ApiResult containing the order's URL, form data, order number and HTTP method
     */
    suspend fun createTopupOrder(
        tagId: Long?,
        accountId: Long?,
        amountCents: Long
    ): ApiResult<ResponseTopup9>

    /**
     * Same arguments as createTopupOrder; ResultTopup1 carries the same fields as ResponseTopup9.
     */
    suspend fun initiateTopup(
        tagId: Long?,
        accountId: Long?,
        amountCents: Long
    ): ApiResult<ResultTopup1>

    /**
     * Creates a new checkout session for initiating a top-up with a specific card type.
     *
     * @param tagId the ID of the tag being topped up
     * @param amountCents the monetary amount to be loaded onto the tag, in cents
     * @param cardType the type of card to be used for the checkout, or null if unspecified
     * @return an ApiResult containing the created checkout's ID and order number
     */
    suspend fun createCheckout(
        tagId: Long,
        amountCents: Long,
        cardType: String?
    ): ApiResult<ResponseTopup3>

    suspend fun submitCardTopup(
        tagId: Long,
        amountCents: Long,
        currencyCode: String,
        pan: String,
        expireMonth: Int,
        expireYear: Int,
        cvv: String,
        holder: String,
        userPhone: String,
        userLastname: String,
        userFirstname: String,
        successUrl: String,
        failureUrl: String
    ): ApiResult<ResponseTopup10>

    suspend fun requestUserTopup(
        userName: String,
        tagId: Long,
        amountCents: Long
    ): ApiResult<String>
}
