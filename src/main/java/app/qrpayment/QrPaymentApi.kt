package app.qrpayment

import android.graphics.Bitmap
import app.api.ApiResult
import com.garratro.billet.clientv2.domain.helpers.PairNN
import kotlinx.coroutines.CoroutineScope as s0_2
import k30.m0_2

interface QrPaymentApi {

    /**
     * Nullable, and a var, so any holder of the interface can set or clear it.
     */
    var zoomRange: PairNN<Int, Int>?

    suspend fun fetchTokens(tagId: Long?, qrVersion: String?): ApiResult<List<QrPaymentToken>>

    suspend fun fetchToken(tagId: Long): ApiResult<QrPaymentToken>

    suspend fun getStaffCardQr(
        timeoutSec: Int? = null,
        userId: Long? = null,
        userName: String? = null
    ): ApiResult<List<String>>

    /**
     * Not a suspend call; it takes a scope from the caller and yields bitmaps of sizePx for the
     * given tokens through m0_2.
     */
    fun renderQrImages(
        scope: s0_2,
        tokens: List<QrPaymentToken>,
        sizePx: Int,
    ): m0_2<Bitmap>

    suspend fun generateQrCodes(
        item: String,
        timeoutMin: Int
    ): ApiResult<List<String>>
}
