package app.qrpayment

import android.graphics.Bitmap
import app.api.ApiResult
import com.garratro.billet.clientv2.domain.helpers.PairNN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

interface QrPaymentApi {

    /**
     * Nullable, and a var, so any holder of the interface can set or clear it.
     */
    var mockTokenParams: PairNN<Int, Int>?

    suspend fun fetchTokens(tagId: Long?, qrVersion: String?): ApiResult<List<QrPaymentToken>>?

    suspend fun fetchToken(tagId: Long): ApiResult<QrPaymentToken>?

    suspend fun getStaffCardQr(
        timeoutSec: Int? = null,
        userId: Long? = null,
        userName: String? = null
    ): ApiResult<List<String>>?

    /**
     * Not a suspend call; it takes a scope from the caller and yields bitmaps of sizePx for the
     * given tokens through a shared flow; null follows the last one.
     */
    fun renderQrImages(
        scope: CoroutineScope,
        tokens: List<QrPaymentToken>,
        sizePx: Int,
    ): SharedFlow<Bitmap?>

    suspend fun generateQrCodes(
        item: String,
        timeoutMin: Int
    ): ApiResult<List<String>>?
}
