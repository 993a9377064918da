/*
 * Fetches QR payment tokens from a bearer-authenticated POST endpoint, parses them into
 * QrPaymentToken values stamped with an expiry time, and turns a token list into a shared flow of
 * barcode bitmaps that moves to the next code as each one expires. It also requests staff-card and
 * key QR strings from related endpoints. Every network method checks connectivity first, then
 * builds the Retrofit service from BearerRetrofitHolder and sends the stored access token.
 * Non-success responses are mapped by ApiResult.fromResponse, and cancellation yields null. Other
 * exceptions are logged and returned as ApiResult.error. renderQrImages consumes token lists like
 * those that fetchTokens returns, and fetchTokens can be switched to mock data through
 * mockTokenParams.
 */
package com.garratro.billet.clientv2.data.qr

import android.graphics.Bitmap
import app.api.ApiResult
import app.api.FileCache
import app.api.ImageProcessor
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.qrpayment.QrPaymentApi
import app.qrpayment.QrPaymentToken
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext

/**
 * The only state kept between calls is mockParams, so each request reads the base URL and access
 * token again.
 */
class QrKeysRepoRemoteImpl(
    private val connectivity: NetworkState,
    private val config: AppConfig,
    private val credsRepo: PreferenceStore,
    private val retrofitBearer: BearerRetrofitHolder,
    private val logger: FileCache,
    private val bitmapUtils: ImageProcessor,
) : QrPaymentApi {

    // When set, getQrPaymentTokens returns mock tokens: first = count, second = display seconds
    private var mockParams: PairNN<Int, Int>? = null

    /**
     * Setting a non-null pair makes fetchTokens return generated tokens instead of calling the
     * server, but only after the connectivity check still passes.
     */
    override var mockTokenParams: PairNN<Int, Int>?
        get() = mockParams
        set(value) { mockParams = value }

    /**
     * Returns the single token with the earliest expiry among those with at least one second left,
     * requested in the format from config.qrFormat.
     */
    override suspend fun fetchToken(tagId: Long): ApiResult<QrPaymentToken>? {
        if (!connectivity.isConnected()) {
            return ApiResult.notConnected()
        }

        return try {
            val httpService = retrofitBearer.retrofit.create(QrKeysApi::class.java)
            val url = config.baseUrl + "/api/v2/qr"
            val bearer = "Bearer ${credsRepo.accessToken}"

            val body = RequestQrToken(
                tagId = tagId,
                format = config.qrFormat,
            )

            val ret = httpService.postNfcToken(url, bearer, body)

            if (!ret.isSuccessful) {
                return ApiResult.fromResponse(ret)
            }
            // A successful response with no body counts as empty, not as an error.
            val resp = ret.body() ?: return ApiResult.empty()

            val currTime = Date().time
            val tokens = mutableListOf<QrPaymentToken>()

            // A single qr string wins over the qrs list and is given a fixed lifetime of
            // 86_400_000 ms, which is 24 hours from now.
            val qrString = resp.qr
            if(!qrString.isNullOrEmpty()) {
                val parsed = QrPaymentToken(
                    token = qrString,
                    stopMillis = currTime + 86_400_000L
                )
                tokens.add(parsed)
            } else {
                val qrStrings = resp.qrs ?: return ApiResult.empty()
                if (qrStrings.isEmpty()) {
                    return ApiResult.empty()
                }

                // Each entry is split on ';'. The last field is the expiry in epoch millis, the
                // field before it is dropped, and the rest is rejoined as the token. For example,
                // "a;b;x;5000" gives token "a;b" with stopMillis 5000. A non-numeric last field,
                // or an entry with a single field such as "5000" where the second removeAt fails,
                // throws and is logged and skipped without failing the whole call.
                for (raw in qrStrings) {
                    try {
                        val stringList = raw.split(';').toMutableList()
                        val millisStr = stringList[stringList.lastIndex]
                        val millis = millisStr.toLong()

                        stringList.removeAt(stringList.lastIndex)  // millis
                        stringList.removeAt(stringList.lastIndex)

                        val str = stringList.joinToString(";")

                        val parsed = QrPaymentToken(
                            token = str,
                            stopMillis = millis
                        )
                        tokens.add(parsed)
                    } catch (e: Exception){
                        logger.logError(e)
                    }
                }
            }

             // Keeps a token only if it still has 1000 ms or more left at currTime, which is read
             // once after the response. With currTime 10_000, a stopMillis of 10_999 is removed
             // and 11_000 is kept.
             fun isValidToken(now: Long, token: QrPaymentToken): Boolean {
                 return token.stopMillis >= now + 1000
            }

            tokens.removeAll { !isValidToken(currTime, it) }

            // If no tokens left --> return
            if (tokens.isEmpty()) return ApiResult.empty()

            if (tokens.size > 1) {
                // Sort ascending by expiry, the earliest one is returned
                tokens.sortWith(NfcTokenExpiryComparator())
            }
            // After the sort, index 0 holds the token that expires first.
            val retToken = tokens[0]

            ApiResult.Success(retToken)
        } catch (e: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.error(t)
        }
    }

    /**
     * Same request and parsing as fetchToken, but the format comes from qrVersion, tagId may be
     * null, and the whole list of still-valid tokens is returned, sorted by ascending expiry.
     */
    override suspend fun fetchTokens(tagId: Long?, qrVersion: String?): ApiResult<List<QrPaymentToken>>? {
        if (!connectivity.isConnected()) {
            return ApiResult.notConnected()
        }

        mockTokenParams?.let {
            // getMockTokens returns null if it is cancelled during its delay, and that null is
            // passed straight through.
            val tokens = getMockTokens(it.first, it.second) ?: return null
            return ApiResult.Success(tokens)
        }

        return try {
            val httpService = retrofitBearer.retrofit.create(QrKeysApi::class.java)
            val url = config.baseUrl + "/api/v2/qr"
            val bearer = "Bearer ${credsRepo.accessToken}"

            val body = RequestQrToken(
                tagId = tagId,
                format = qrVersion,
            )

            val ret = httpService.postNfcToken(url, bearer, body)

            if (!ret.isSuccessful) {
                return ApiResult.fromResponse(ret)
            }
            val resp = ret.body() ?: return ApiResult.empty()

            val currTime = Date().time
            val tokens = mutableListOf<QrPaymentToken>()

            val qrString = resp.qr
            if(!qrString.isNullOrEmpty()) {
                val parsed = QrPaymentToken(
                    token = qrString,
                    stopMillis = currTime + 86_400_000L
                )
                tokens.add(parsed)
            } else {
                val qrStrings = resp.qrs ?: return ApiResult.empty()
                if (qrStrings.isEmpty()) {
                    return ApiResult.empty()
                }

                for (raw in qrStrings) {
                    try {
                        val stringList = raw.split(';').toMutableList()
                        val millisStr = stringList.last()
                        val millis = millisStr.toLong()

                        stringList.removeAt(stringList.lastIndex)  // millis
                        stringList.removeAt(stringList.lastIndex)

                        val str = stringList.joinToString(";")

                        val parsed = QrPaymentToken(
                            token = str,
                            stopMillis = millis
                        )
                        tokens.add(parsed)
                    } catch (e: Exception){
                        logger.logError(e)
                    }
                }
            }

            fun isValidToken(now: Long, token: QrPaymentToken): Boolean {
                return token.stopMillis >= now + 1000
            }

            tokens.removeAll { !isValidToken(currTime, it) }

            // If no tokens left --> return
            if (tokens.isEmpty()) return ApiResult.empty()

            if (tokens.size > 1) {
                // Sort ascending by expiry
                tokens.sortWith(QrTokenExpiryComparator())
            }

            ApiResult.Success(tokens)
        } catch (e: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.error(t)
        }
    }

    /**
     * Returns a shared flow of QR bitmaps: each unexpired token is shown until it expires, then null is emitted
     */
    override fun renderQrImages(scope: CoroutineScope, tokens: List<QrPaymentToken>, sizePx: Int): SharedFlow<Bitmap?> {
        // With SharingStarted.Lazily this body runs once, when the first subscriber arrives, and
        // every later subscriber shares that single run. Tokens with 200 ms or less left at start
        // are dropped, and the rest are shown in expiry order.
        val coldFlow = flow<Bitmap?> {
            val curtTokens = tokens
                .filter { it.stopMillis - 200 > System.currentTimeMillis() }
                .sortedWith(BitmapExpiryComparator())

            for (token in curtTokens) {

                // A token whose bitmap cannot be produced is skipped at once, with no emit and no
                // wait.
                val bitmap = getBitmap(token.token, sizePx) ?: continue

                // The remaining time is measured again after encoding, because encoding on the IO
                // dispatcher takes time. For example, if stopMillis is now + 5000, the bitmap is
                // emitted and the flow waits 5000 ms before moving on, but a token left with 200
                // ms or less is skipped.
                val nextMillis = token.stopMillis - System.currentTimeMillis()
                if (nextMillis > 200) {

                    // Emit bitmap
                    emit(bitmap)
                    logger.debug("----- cold: bitmap emitted, waiting $nextMillis")

                    // Wait
                    delay(nextMillis)
                }
            }

            // All tokens are shown: emit null
            emit(null)
            // Once the upstream has finished, the replay slot holds this null, so late subscribers
            // see no bitmap.
            logger.debug("----- cold: NULL bitmap emitted")
        }

        // replay = 1: new subscribers get the latest emitted bitmap
        return coldFlow
            .shareIn(scope, SharingStarted.Lazily, 1)
    }

    /**
     * Runs the encoder on the IO dispatcher. Non-Success results and zxing WriterException both
     * give null, while any other exception propagates into the flow.
     */
    private suspend fun getBitmap(token: String, sizePx: Int): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val ret = bitmapUtils.encodeBarcode(token, sizePx)

            if (ret is ApiResult.Success) {
                ret.data
            } else {
                null
            }
        } catch (t: com.google.zxing.WriterException) {
            logger.logError(t)
            null
        }
    }

    /**
     * All three comparators here order tokens by ascending stopMillis and are interchangeable.
     */
    class NfcTokenExpiryComparator : Comparator<QrPaymentToken> {
        override fun compare(o1: QrPaymentToken, o2: QrPaymentToken): Int {
            return o1.stopMillis.compareTo(o2.stopMillis)
        }
    }

    class QrTokenExpiryComparator : Comparator<QrPaymentToken> {
        override fun compare(o1: QrPaymentToken, o2: QrPaymentToken): Int {
            return o1.stopMillis.compareTo(o2.stopMillis)
        }
    }

    class BitmapExpiryComparator : Comparator<QrPaymentToken> {
        override fun compare(o1: QrPaymentToken, o2: QrPaymentToken): Int {
            return o1.stopMillis.compareTo(o2.stopMillis)
        }
    }

    // --------------------- Mocks ---------------------

    private suspend fun getMockTokens(count: Int, displaySeconds: Int): List<QrPaymentToken>? {
        // Token i expires i * displaySeconds seconds from now. With displaySeconds 30, token 1
        // expires at +30 s and token 2 at +60 s. The 2000 ms delay comes before the list is
        // returned, and cancellation during it returns null.
        val res: MutableList<QrPaymentToken> = ArrayList()
        for (i in 1..count) {
            val token = "test $i ${i * i} ${i * 7} $i"
            val token2 = QrPaymentToken(token, System.currentTimeMillis() + i * displaySeconds * 1000)
            res.add(token2)
        }
        try {
            delay(2000)
        } catch (e: CancellationException) {
            return null
        }
        return res
    }

    interface QrKeysApi {

        @POST
        suspend fun postStaffCard(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body body: RequestStaffDto,
        ): Response<ResponseStaffDto>

        @POST
        suspend fun postKeys(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body body: RequestKeysDto,
        ): Response<ResponseKeysDto>

        /**
         * The response carries either one qr string or a qrs list, and the fetch methods read
         * both.
         */
        @POST
        suspend fun postNfcToken(
            @Url url: String,
            @Header("Authorization") authorization: String,
            @Body body: RequestQrToken,
        ): Response<ResponseQrPaymentTokens>
    }

    /**
     * type defaults to "STAFF_CARD", so callers only supply the timeout and the optional user.
     */
    data class RequestStaffDto(
        @Expose @SerializedName("type") val type: String = "STAFF_CARD",
        @Expose @SerializedName("alias") val alias: String = "",
        @Expose @SerializedName("timeoutSec") val timeoutSec: Int? = null,
        @Expose @SerializedName("user") val user: Map<String, String>? = null,
    )

    /**
     * timeoutMin is sent as a string; generateQrCodes converts its Int argument with toString.
     */
    data class RequestKeysDto(
        @Expose @SerializedName("keys") val keys: List<String>,
        @Expose @SerializedName("alias") val alias: String = "",
        @Expose @SerializedName("timeoutMin") val timeoutMin: String
    )

    data class ResponseStaffDto(
        @Expose @SerializedName("qr") val qr: String?
    )

    data class ResponseKeysDto(
        @Expose @SerializedName("qrs") val qrs: List<String>
    )

    /**
     * Unlike the token fetchers, the connectivity check sits inside the try block. A blank qr is
     * treated as empty, and a non-blank one is returned as a one-element list.
     */
    override suspend fun getStaffCardQr(timeoutSec: Int?, userId: Long?, userName: String?): ApiResult<List<String>>? {
        return try {
            if (!connectivity.isConnected()) {
                return ApiResult.notConnected()
            }

            val httpService = retrofitBearer.retrofit.create(QrKeysApi::class.java)
            val url = config.baseUrl + "/api/v2/qr"
            val bearer = "Bearer ${credsRepo.accessToken}"

            // userId takes precedence over userName. For example, userId 7 sends {"id": "7"} even
            // if a name is also given, and with neither present user is null.
            val user = when {
                userId != null ->
                    mapOf("id" to userId.toString())

                userName != null ->
                    mapOf("username" to userName)
                else -> null
            }

            val requestBody = RequestStaffDto(
                timeoutSec = timeoutSec,
                user = user
            )

            val resp = httpService.postStaffCard(
                url = url,
                authorization = bearer,
                body = requestBody
            )

            if (!resp.isSuccessful) {
                return ApiResult.fromResponse(resp)
            }

            val dto = resp.body() ?: return ApiResult.empty()

            if (dto.qr.isNullOrBlank()) {
                return ApiResult.empty()
            }

            ApiResult.Success(listOf(dto.qr))
        } catch (e: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.error(t)
        }
    }

    /**
     * Posts the item as the only key to /api/v2/qr/keys. Only the first returned string is checked
     * for blankness, and the whole qrs list is returned when it passes.
     */
    override suspend fun generateQrCodes(item: String, timeoutMin: Int): ApiResult<List<String>>? {
        return try {
            if (!connectivity.isConnected()) {
                return ApiResult.notConnected()
            }

            val httpService = retrofitBearer.retrofit.create(QrKeysApi::class.java)
            val url = config.baseUrl + "/api/v2/qr/keys"
            val bearer = "Bearer ${credsRepo.accessToken}"

            val requestBody = RequestKeysDto(
                keys = listOf(item),
                timeoutMin = timeoutMin.toString()
            )

            val resp = httpService.postKeys(
                url = url,
                authorization = bearer,
                body = requestBody
            )

            if (!resp.isSuccessful) {
                return ApiResult.fromResponse(resp)
            }

            val dto = resp.body() ?: return ApiResult.empty()

            if (dto.qrs.isEmpty() || dto.qrs[0].isBlank()) {
                return ApiResult.empty()
            }

            ApiResult.Success(dto.qrs)

        } catch (e: CancellationException) {
            null
        } catch (t: Exception) {
            logger.logError(t)
            ApiResult.error(t)
        }
    }
}
