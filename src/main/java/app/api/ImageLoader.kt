/*
 * Loads images by path as raw bytes or as a Bitmap wrapped in ApiResult, resolves a color resource
 * for day or night, and renders a drawable resource into a list of bitmap frames at a given pixel
 * size.
 */
package app.api

import android.graphics.Bitmap

interface ImageLoader {

    suspend fun loadBytes(path: String): ApiResult<ByteArray>?

    suspend fun loadBitmap(path: String): ApiResult<Bitmap>?

    fun resolveColor(
        @androidx.annotation.ColorRes resId: Int,
        night: Boolean
    ): Int

    suspend fun loadFrames(
        @androidx.annotation.DrawableRes resourceId: Int,
        widthPx: Int,
        heightPx: Int
    ): List<Bitmap>
}
