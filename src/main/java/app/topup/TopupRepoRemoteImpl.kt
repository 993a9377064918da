/*
 * Wraps the top-up and payment HTTP endpoints behind suspend functions that each return an
 * ApiResult instead of throwing. Every method follows the same path: check connectivity, build the
 * URL from config.baseUrl, build a Bearer header from the preference store, send a request body
 * through apiService, then map the response. Required response fields are checked one by one, and
 * the first missing one ends the call with ApiResult.emptyBody(). Some calls come in pairs, a
 * register or check request followed by a complete or confirm request for the same order or event,
 * and the caller must carry the returned order number or event id between them.
 */
package app.topup

import account.AccountRepository
import account.MoneyItem
import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.billet.model.Card
import app.payment3.PaymentApi
import app.payment3.ResponseTopup10
import app.payment3.ResponseTopup3
import app.payment3.ResponseTopup9
import app.payment3.ResponseTopupMasaar
import app.payment3.ResultTopup1
import app.profile.UserProfile
import java.util.concurrent.CancellationException

/**
 * Holds no mutable state of its own, so concurrent calls only share the injected collaborators.
 * Only getOrderStatus writes anything locally, through repoAccount; every other method only talks
 * to the server and the logger.
 */
class TopupRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: PaymentApiModule.PaymentApi,
    private val credsRepo: PreferenceStore,
    private val repoAccount: AccountRepository,
    private val logger: FileCache
) : PaymentApi {

    override suspend fun initiateTopup(
        tagId: Long?,
        accountId: Long?,
        amountCents: Long
    ): ApiResult<ResultTopup1> {
        // Offline is reported before any URL, header or body is built, and nothing is logged in
        // that case.
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/payments/3ds/check"
            // The bearer token is whatever credsRepo.getRegion() returns at call time, so each
            // request picks up the current stored value.
            val auth = "Bearer ${credsRepo.getRegion()}"
            // The whole config is handed to the request builder, which takes whatever settings it
            // needs from it.
            val body = TopupRequest(tagId, accountId, amountCents, config)
            val response = apiService.submitTopupRequest(url, auth, body)
            if (response.isSuccessful) {
                // Each `?: return` exits the whole function with emptyBody(). If the body is
                // present but url is null, params and ordernumber are never read.
                val data = response.body()
                    ?: return ApiResult.emptyBody()
                val redirectUrl = data.url
                    ?: return ApiResult.emptyBody()
                val params = data.paymentParams
                    ?: return ApiResult.emptyBody()
                val orderNumber = data.ordernumber
                    ?: return ApiResult.emptyBody()
                // The parameter map is copied into a mutable map for the result. The method value
                // is passed through unchecked and may be null.
                ApiResult.Success(ResultTopup1(redirectUrl, params.toMutableMap(), orderNumber, data.method))
            } else {
                // Any non-2xx status is turned into an error result by ApiResult.fromResponse, and
                // the body is not parsed.
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network, parsing and builder failures are logged to the file cache first and then
            // wrapped, so the caller never sees a thrown exception other than cancellation.
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Sends the order number to the confirm endpoint and reads the account object from the reply.
     * On success the converted account is also saved locally before it is returned.
     */
    override suspend fun getOrderStatus(orderNumber: String): ApiResult<MoneyItem> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/payments/3ds/confirm"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val response = apiService.fetchOrderStatus(url, auth, orderNumber)
            if (response.isSuccessful) {
                val dto = response.body()?.account
                    ?: return ApiResult.emptyBody()
                val item = dto.toAccount()
                // This save happens inside the try. If it throws, the caller gets a fromException
                // error even though the server call succeeded and the account was already
                // converted.
                repoAccount.saveAccount(item)
                ApiResult.Success(item)
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Uses the same check endpoint as initiateTopup but builds a ThreeDsTopupRequest and sends it
     * through submitCard. The same four-field validation then produces a ResponseTopup9 instead of
     * a ResultTopup1.
     */
    override suspend fun createTopupOrder(
        tagId: Long?,
        accountId: Long?,
        amountCents: Long
    ): ApiResult<ResponseTopup9> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/payments/3ds/check"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val body = ThreeDsTopupRequest(tagId, accountId, amountCents, config)
            val response = apiService.submitCard(url, auth, body)
            if (response.isSuccessful) {
                val data = response.body()
                    ?: return ApiResult.emptyBody()
                val redirectUrl = data.url
                    ?: return ApiResult.emptyBody()
                val params = data.paymentParams
                    ?: return ApiResult.emptyBody()
                val orderNumber = data.ordernumber
                    ?: return ApiResult.emptyBody()
                ApiResult.Success(ResponseTopup9(redirectUrl, params.toMutableMap(), orderNumber, data.method))
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Any successful status from the confirm endpoint yields Success(true) without reading the
     * body. An error status yields fromResponse rather than Success(false), so false is never
     * returned.
     */
    override suspend fun isOrderPaid(orderNumber: String): ApiResult<Boolean> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/payments/3ds/confirm"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val response = apiService.cancelOrder(url, auth, orderNumber)
            if (response.isSuccessful) {
                ApiResult.Success(true)
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * The first step of a two-step flow, paired with checkEventPayment. It registers a payment for
     * the card and amount, using the success and fail URLs and currency from config. The
     * enableGPay and enableSamsungPay flags are not passed into the request body.
     */
    override suspend fun topupMasaarStart(
        tag: Card,
        amountCents: Long,
        userProfile: UserProfile,
        enableGPay: Boolean,
        enableSamsungPay: Boolean
    ): ApiResult<ResponseTopupMasaar> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v3/payments/register"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val successUrl = config.successUrl
            val failUrl = config.failUrl
            // A null holderName becomes an empty project string rather than failing the request.
            val merchant = config.holderName ?: ""
            val body = TopupMasaarStartRequest.create(
                tag = tag,
                amountCents = amountCents,
                returnUrl = successUrl,
                failUrl = failUrl,
                project = merchant,
                userProfile = userProfile,
                currency =   config.currency
            )
            val response = apiService.submitRefund(url, auth, body)
            if (response.isSuccessful) {
                val data = response.body()
                    ?: return ApiResult.emptyBody()
                // Order number, payment URL and transaction id must all be present. The
                // transaction id becomes the eventId that checkEventPayment expects later.
                val orderNumber = data.getOrderNumberOrNull()
                    ?: return ApiResult.emptyBody()
                val paymentUrl = data.getPaymentUrl()
                    ?: return ApiResult.emptyBody()
                val eventId =    data.getTransactionIdOrNull() ?: return ApiResult.emptyBody()
                ApiResult.Success(ResponseTopupMasaar(orderNumber, paymentUrl, eventId))
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }
    /**
     * The completion step for topupMasaarStart. The caller passes back the eventId from
     * ResponseTopupMasaar together with the same card, amount and profile, and the body is built
     * from the same config URLs, project and currency as the start request.
     */
    override suspend fun checkEventPayment(
        eventId: Long,
        tag: Card,
        amountCents: Long,
        userProfile: UserProfile
    ): ApiResult<Boolean> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v3/payments/complete"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val success = config.successUrl
            val fail = config.failUrl
            val merchant = config.holderName ?: ""
            val body = TopupMasaarCompleteRequest.create(
                eventId=eventId,
                tag = tag,
                amountCents = amountCents,
                returnUrl = success,
                failUrl = fail,
                project = merchant,
                userProfile = userProfile,
                currency =   config.currency
            )
           val response =  apiService.downloadStatement(url, auth, body)
           // The explicit return inside the try still flows through the catches if creating the
           // result throws. Only the status code decides the result, and the body is ignored.
           return     if (response.isSuccessful) {
                ApiResult.Success(true)
            } else {
                ApiResult.fromResponse(response)
            }


        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Registers a card top-up and returns only the redirect link. successUrl may be null and is
     * handed to Topup8Request.create as is.
     */
    override suspend fun startCardPayment(
        amountCents: Long,
        currency: String,
        cardNumber: String,
        successUrl: String?
    ): ApiResult<String> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v3/topups/register"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val body = Topup8Request.create(amountCents, currency, cardNumber, successUrl)
            val response = apiService.submitOrder(url, auth, body)
            if (response.isSuccessful) {
                // A missing body and a body without a redirect URL are treated the same way and
                // both give emptyBody().
                val link = response.body()?.getRedirectUrl()
                if (link != null) {
                    ApiResult.Success(link)
                } else {
                    ApiResult.emptyBody()
                }
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Same request and result mapping as isOrderPaid: a successful status from the confirm
     * endpoint gives true, and anything else gives an error result.
     */
    override suspend fun isOrderCompleted(orderNumber: String): ApiResult<Boolean> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/payments/3ds/confirm"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val response = apiService.cancelOrder(url, auth, orderNumber)
            if (response.isSuccessful) {
                ApiResult.Success(true)
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Posts to the check endpoint and returns the fixed string "ok" on any successful status. The
     * response body is never read.
     */
    override suspend fun requestUserTopup(
        userName: String,
        tagId: Long,
        amountCents: Long
    ): ApiResult<String> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/payments/3ds/check"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val body = Topup5Request.create(tagId, amountCents, userName, config)
            val response = apiService.downloadReceipt(url, auth, body)
            if (response.isSuccessful) {
                ApiResult.Success("ok")
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Completes an event payment with full card and customer details. The arguments go to
     * Topup2ConfirmRequest.create in the order they arrive, so the order of positional arguments
     * here must match that factory. Success means only that the status code was successful.
     */
    override suspend fun submitEventCardPayment(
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
    ): ApiResult<Boolean> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v3/payments/complete"
            val auth = "Bearer ${credsRepo.getRegion()}"
            // Card number, expiry and CVV go straight into the request body. This class neither
            // checks nor masks them.
            val body = Topup2ConfirmRequest.create(
                eventId, tagId, amountCents, currencyCode,
                pan, expireMonth, expireYear, cvv, holder,
                userPhone, userLastname, userFirstname,
                successUrl, failureUrl
            )
            val response = apiService.submitPayment(url, auth, body)
            if (response.isSuccessful) {
                ApiResult.Success(true)
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Requests a checkout session at the check endpoint. cardType may be null and is forwarded to
     * Topup3Request.create.
     */
    override suspend fun createCheckout(
        tagId: Long,
        amountCents: Long,
        cardType: String?
    ): ApiResult<ResponseTopup3> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v2/payments/3ds/check"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val body = Topup3Request.create(tagId, amountCents, cardType, config)
            val response = apiService.submitPaymentRequest(url, auth, body)
            if (response.isSuccessful) {
                val data = response.body()
                    ?: return ApiResult.emptyBody()
                // The order number is read before the checkout id, so a reply missing both is
                // rejected at the order number. Either one missing gives emptyBody().
                val orderNumber = data.nonBlankOrdernumber
                    ?: return ApiResult.emptyBody()
                val checkoutId = data.getCheckoutId()
                    ?: return ApiResult.emptyBody()
                ApiResult.Success(ResponseTopup3(checkoutId, orderNumber))
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }

    /**
     * Register step for a direct card top-up, paired with submitEventCardPayment through the
     * returned order number. It unpacks a nested data.attributes.params map from the reply.
     */
    override suspend fun submitCardTopup(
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
    ): ApiResult<ResponseTopup10> {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val url = "${config.baseUrl}/api/v3/payments/register"
            val auth = "Bearer ${credsRepo.getRegion()}"
            val body = Topup2StartRequest.create(
                tagId, amountCents, currencyCode,
                pan, expireMonth, expireYear, cvv, holder,
                userPhone, userLastname, userFirstname,
                successUrl, failureUrl
            )
            val response = apiService.submitTopup(url, auth, body)
            if (response.isSuccessful) {
                val data = response.body()
                    ?: return ApiResult.emptyBody()
                // A null at any level of data, attributes or params, or a params map without a
                // "paymentUrl" key, all end in emptyBody().
                val paymentUrl = data.data
                    ?.attributes
                    ?.params
                    ?.get("paymentUrl")
                    ?: return ApiResult.emptyBody()
                // Remaining payment parameters without the redirect URL itself
                val params = data.data.attributes.params
                    .filterKeys { it != "paymentUrl" }
                // The order number is taken from numericId, not from the params map. It is checked
                // after paymentUrl, so a reply missing both fails at paymentUrl.
                val orderNumber = data.numericId
                    ?: return ApiResult.emptyBody()
                ApiResult.Success(ResponseTopup10(paymentUrl, params, orderNumber))
            } else {
                ApiResult.fromResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.logError(e)
            ApiResult.fromException(e)
        }
    }
}
