/*
 * Declares suspending bitmap operations: decoding bytes, compressing to bytes, cropping to a
 * square, tinting, rounding corners, rendering a code string as a barcode image, and loading four
 * logos.
 */
package app.api

import android.graphics.Bitmap

interface ImageProcessor {
    /**
     * decodeBitmap, roundCorners and the logo loaders may return null, while compressToBytes,
     * cropToSquare and tint always return a value.
     */
    suspend fun decodeBitmap(bytes: ByteArray): Bitmap?

    suspend fun compressToBytes(bitmap: Bitmap): ByteArray

    suspend fun cropToSquare(bitmap: Bitmap): Bitmap

    suspend fun tint(bitmap: Bitmap, color: Int): Bitmap

    suspend fun roundCorners(bitmap: Bitmap, radiusPx: Int): Bitmap?

    suspend fun encodeBarcode(
        code: String,
        sizePx: Int
    ): ApiResult<Bitmap>?

    suspend fun loadHeaderLogo(): Bitmap?

    suspend fun loadMainLogo(): Bitmap?

    suspend fun loadDrawerLogo(): Bitmap?

    suspend fun loadTagLogo(): Bitmap?
}
