package app.api

import android.graphics.Bitmap

interface ImageLoader {

    /**
     * The result is nullable as well as possibly Error, so callers check both.
     */
    suspend fun loadBytes(path: String): ApiResult<ByteArray>?

    suspend fun loadBitmap(path: String): ApiResult<Bitmap>?

    fun resolveColor(
        @m.n_2 resId: Int,
        night: Boolean
    ): Int

    suspend fun loadFrames(
        @m.v_2 resourceId: Int,
        widthPx: Int,
        heightPx: Int
    ): List<Bitmap>
}
