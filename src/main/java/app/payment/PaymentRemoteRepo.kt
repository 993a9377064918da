/*
 * Wraps the remote payment endpoints behind TransitPaymentApi, and every method follows the same
 * path: check connectivity, build a request DTO, send it to config.baseUrl plus a fixed path with
 * a "Bearer" header built from credsRepo.getRegion(), then map the response into an ApiResult. The
 * result convention is the same everywhere: noConnection when offline, fromResponse for an
 * unsuccessful response, noData when a required field is missing, null when the coroutine is
 * cancelled, and fromException after logging for any other failure. Some calls feed others:
 * transferFunds yields an order number that confirmOrder takes, and addCard yields one that
 * getOrder takes.
 */
package app.payment

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.bitmap.BuildConfigProvider
import app.billet.model.Card
import app.events.EventEntry
import app.events.EventRepository
import app.payment2.TransitPaymentApi
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * The class keeps no mutable state of its own, so its methods do not depend on each other's call
 * order. Its only side effects beyond network calls are error logging, the receipt PDF that
 * getEventUri writes to the cache directory, and the event that payByTransportCode saves.
 */
class PaymentRemoteRepo(
    private val context: Context,
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val apiService: PaymentModule.PaymentApi,
    private val credsRepo: PreferenceStore,
    private val dispatchers: CoroutineDispatchers,
    private val repoEvents: EventRepository,
    private val logger: FileCache,
    private val providerBuildConfig: BuildConfigProvider,
) : TransitPaymentApi {

    /**
     * Registers the given key hash through the acl endpoint. Success carries Unit, and the
     * response body is never read.
     */
    override suspend fun submitKeyHash(keyHash: String): ApiResult<Unit>? {
        // Returns before any request is built, so nothing is logged when offline.
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }
        return try {
            val body = PaymentModule.AddTagToAclWhiteRequestDto(keyHash)
            val resp = apiService.addTagToAclWhite(
                "${config.baseUrl}/api/v2/acl",
                "Bearer ${credsRepo.getRegion()}",
                body,
            )
            if (resp.isSuccessful) ApiResult.Success(Unit) else ApiResult.fromResponse(resp)
        } catch (cancelled: CancellationException) {
            null
        } catch (ex: Exception) {
            logger.logError(ex)
            ApiResult.fromException(ex)
        }
    }

    /**
     * Posts a 3DS confirmation for orderNumber and maps the returned idtag to a Card.
     */
    override suspend fun getOrder(orderNumber: String): ApiResult<Card?>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val body = PaymentModule.Confirm3DsRequestDto(orderNumber)
            val resp = apiService.confirm3Ds(
                "${config.baseUrl}/api/v2/payments/3ds/confirm",
                "Bearer ${credsRepo.getRegion()}",
                body,
            )
            if (!resp.isSuccessful) return ApiResult.fromResponse(resp)
            val dto = resp.body() ?: return ApiResult.noData()
            // If idtag is absent or toRecord returns null, the result is Success(null), which is
            // distinct from noData.
            val card: Card? = dto.idtag?.toRecord(logger)?.toModel()
            ApiResult.Success(card)
        } catch (cancelled: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.fromException(t)
        }
    }

    /**
     * On success, returns the server's order number, which confirmOrder later needs together with
     * a confirmation code.
     */
    override suspend fun transferFunds(
        amountCents: Long,
        sourceAccountId: Long,
        destinationAccountId: Long,
    ): ApiResult<String>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val body = PaymentModule.TransferStartRequestDto.createTransfer(
                amountCents = amountCents,
                srcId = sourceAccountId,
                destId = destinationAccountId,
            )
            val resp = apiService.startTransfer(
                "${config.baseUrl}/api/v2/accounts/transfer",
                "Bearer ${credsRepo.getRegion()}",
                body,
            )
            if (!resp.isSuccessful) return ApiResult.fromResponse(resp)
            val dto = resp.body() ?: return ApiResult.noData()
            // A successful response without an orderNumber is treated the same as an empty body.
            val order = dto.orderNumber ?: return ApiResult.noData()
            ApiResult.Success(order)
        } catch (cancelled: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.fromException(t)
        }
    }

    /**
     * Completes the transfer started by transferFunds, using the order number it returned.
     */
    override suspend fun confirmOrder(
        confirmationCode: String,
        orderNumber: String,
    ): ApiResult<Boolean>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val body = PaymentModule.TransferCompleteRequestDto(confirmationCode, orderNumber)
            val resp = apiService.completeTransfer(
                "${config.baseUrl}/api/v2/accounts/transfer/complete",
                "Bearer ${credsRepo.getRegion()}",
                body,
            )
            if (!resp.isSuccessful) return ApiResult.fromResponse(resp)
            val pair = resp.body() ?: return ApiResult.noData()
            // The body is a pair of numbers, and either check passes. For example, (1, 3) gives
            // Success(true) because first is 1, while (0, 5) fails both checks and gives noData.
            val ok = pair.second == 0 || pair.first == 1
            // Success(false) is never produced, because a rejected pair is reported as noData.
            if (ok) ApiResult.Success(true) else ApiResult.noData()
        } catch (cancelled: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.fromException(t)
        }
    }

    /**
     * Reads the whole receipt body into memory as a UTF-8 string. The use block closes the body
     * even if decoding throws.
     */
    override suspend fun getEventToken(eventId: Long): ApiResult<String>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val resp = apiService.fetchEventsRaw(
                "${config.baseUrl}/api/v2/receipt",
                "Bearer ${credsRepo.getRegion()}",
                eventId,
            )
            if (!resp.isSuccessful) return ApiResult.fromResponse(resp)
            val body = resp.body() ?: return ApiResult.noData()
            val content = body.use { String(it.bytes(), Charsets.UTF_8) }
            ApiResult.Success(content)
        } catch (cancelled: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.fromException(t)
        }
    }

    /**
     * Downloads the receipt in the requested language, stores it as a PDF in the app cache and
     * returns a content Uri that can be shared.
     */
    override suspend fun getEventUri(eventId: Long, languageCode: String): ApiResult<Uri>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val resp = apiService.fetchLocalizedEventsRaw(
                "${config.baseUrl}/api/v2/receipt/download",
                "Bearer ${credsRepo.getRegion()}",
                eventId,
                languageCode,
            )
            if (!resp.isSuccessful) return ApiResult.fromResponse(resp)
            val body = resp.body() ?: return ApiResult.noData()
            val data = body.use { it.bytes() }
            // apply is inline, so this return exits getEventUri itself. If the directory cannot be
            // created, the result is noData with no exception logged.
            val dir = File(context.cacheDir, "pdf").apply {
                if (!exists() && !mkdirs()) return ApiResult.noData()
            }
            // For eventId 42 the file is cache/pdf/receipt42.pdf. A repeat download for the same
            // event overwrites it.
            val file = File(dir, "receipt$eventId.pdf")
            // The write runs on the default dispatcher rather than the caller's. Any IOException
            // still propagates to the catch below.
            withContext(dispatchers.default) {
                FileOutputStream(file).use { it.write(data) }
            }
            // FileProvider only accepts this authority if a provider is declared with
            // applicationId + ".provider". Otherwise it throws, and the error is logged and
            // returned via fromException.
            val uri = FileProvider.getUriForFile(
                context,
                providerBuildConfig.applicationId + ".provider",
                file,
            )
            ApiResult.Success(uri)
        } catch (cancelled: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.fromException(t)
        }
    }

    /**
     * Starts a 3DS card check with the card details plus app version and client info. The result
     * carries the page url, order number and params needed to continue, and that order number is
     * what getOrder later confirms.
     */
    override suspend fun addCard(
        pan: String,
        cvv: String,
        expiryYear: String,
        expiryMonth: String,
        holder: String,
        email: String?,
    ): ApiResult<TransitPaymentApi.Start3DsPurchaseResult>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val body = PaymentModule.Start3DsRequestDto.createCardRequest(
                pan,
                cvv,
                expiryYear,
                expiryMonth,
                holder,
                email,
                config.appVersion,
                config.clientInfo,
            )
            val resp = apiService.start3Ds(
                "${config.baseUrl}/api/v2/payments/3ds/check",
                "Bearer ${credsRepo.getRegion()}",
                body,
            )
            if (!resp.isSuccessful) return ApiResult.fromResponse(resp)
            val dto = resp.body() ?: return ApiResult.noData()
            // All three fields are required. If any one of them is missing, the result is noData
            // even though the response succeeded.
            val targetUrl = dto.url ?: return ApiResult.noData()
            val orderNumber = dto.ordernumber ?: return ApiResult.noData()
            val params = dto.paymentParams ?: return ApiResult.noData()
            ApiResult.Success(
                TransitPaymentApi.Start3DsPurchaseResult(
                    url = targetUrl,
                    orderNumber = orderNumber,
                    params = params,
                )
            )
        } catch (cancelled: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.fromException(t)
        }
    }

    /**
     * Pays a fare with a transport code and the caller's position, and also stores the resulting
     * event locally.
     */
    override suspend fun payByTransportCode(
        tagId: Long,
        fareId: Long,
        transportCode: String,
        lat: Double,
        lng: Double,
    ): ApiResult<EventEntry>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            // Coordinates are narrowed from Double to Float for the request builder.
            val body = PaymentModule.CodeRequestDto.createCodeRequest(
                tagId = tagId,
                fareId = fareId,
                code = transportCode,
                lat = lat.toFloat(),
                lng = lng.toFloat(),
            )
            val resp = apiService.submitCodeRequest(
                "${config.baseUrl}/api/v2/qr/pay",
                "Bearer ${credsRepo.getRegion()}",
                body,
            )
            if (!resp.isSuccessful) return ApiResult.fromResponse(resp)
            val list = resp.body() ?: return ApiResult.noData()
            // Only the first returned event is used. A null or empty list yields noData.
            val first = list.events?.firstOrNull() ?: return ApiResult.noData()
            val entry = first.toEvent(logger, config).toEntry()
            // The entry is saved before Success is returned. If saving throws, the result is
            // fromException even though the server already accepted the payment.
            repoEvents.saveEvent(entry)
            ApiResult.Success(entry)
        } catch (cancelled: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.fromException(t)
        }
    }

    /**
     * Uses the same pay endpoint as payByTransportCode, but builds the request with
     * createTerminalRequest around a terminal id.
     */
    override suspend fun payByTerminalId(
        tagId: Long,
        fareId: Long,
        terminalId: String,
        lat: Double,
        lng: Double,
    ): ApiResult<EventEntry>? {
        if (!connectivity.isConnected()) return ApiResult.noConnection()
        return try {
            val body = PaymentModule.CodeRequestDto.createTerminalRequest(
                tagId = tagId,
                fareId = fareId,
                terminalId = terminalId,
                lat = lat.toFloat(),
                lng = lng.toFloat(),
            )
            val resp = apiService.submitCodeRequest(
                "${config.baseUrl}/api/v2/qr/pay",
                "Bearer ${credsRepo.getRegion()}",
                body,
            )
            if (!resp.isSuccessful) return ApiResult.fromResponse(resp)
            val list = resp.body() ?: return ApiResult.noData()
            val first = list.events?.firstOrNull() ?: return ApiResult.noData()
            // The mapped entry is returned without being passed to repoEvents.
            val entry = first.toEvent(logger, config).toEntry()
            ApiResult.Success(entry)
        } catch (cancelled: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.fromException(t)
        }
    }
}
