/*
 * Provides bitmap helpers for rounding corners, tinting, square cropping, PNG compression, QR code
 * encoding and loading per-city branding logos. The four logo loaders pass a fixed file name to
 * loadBrandingBitmap, which reads the city from settings and asks the image loader for an asset
 * under branding/<city>/. QR encoding switches to the main dispatcher and wraps its outcome in
 * ApiResult, logging failures through the injected logger. The drawing helpers render onto a
 * Canvas backed by a new ARGB_8888 bitmap.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.ImageLoader
import app.api.ImageProcessor
import app.auth.SettingsStore
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Implementation of [ImageProcessor].
 */
public class BitmapUtilsImpl(
    private val settings: SettingsStore,
    private val assetsRepo: ImageLoader,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache
) : ImageProcessor {

    /**
     * Draws an anti-aliased rounded rectangle as a mask, then draws the source through SRC_IN so
     * source pixels survive only where the mask has alpha, which leaves the corners transparent.
     */
    override suspend fun roundCorners(bitmap: Bitmap, radiusPx: Int): Bitmap? {
        val output = Bitmap.createBitmap(bitmap.width,
            bitmap.height, Bitmap.Config.ARGB_8888).apply {
                density = Bitmap.DENSITY_NONE
            }
        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xff01
        canvas.drawRoundRect(rectF, radiusPx.toFloat(), radiusPx.toFloat(), paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // A software Canvas cannot draw a HARDWARE bitmap, so such a bitmap is first copied to
        // ARGB_8888.
        val bb = if (bitmap.config == Bitmap.Config.HARDWARE)
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        else
            bitmap
        canvas.drawBitmap(bb, rect, rect, paint)


        return output
    }

    override suspend fun loadTagLogo(): Bitmap? {
        return loadBrandingBitmap("logo_branding_tag.png")
    }

    override suspend fun loadMainLogo(): Bitmap? {
        return loadBrandingBitmap("logo_branding_main.png")
    }

    override suspend fun decodeBitmap(bytes: ByteArray): Bitmap? {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    override suspend fun loadDrawerLogo(): Bitmap? {
        return loadBrandingBitmap("logo_branding_drawer.png")
    }

    override suspend fun loadHeaderLogo(): Bitmap? {
        return loadBrandingBitmap("logo_branding_header.png")
    }

    override suspend fun tint(bitmap: Bitmap, color: Int): Bitmap {
        val paint = Paint()
        // SRC_IN keeps each source pixel's alpha but replaces its colour with the given colour, so
        // the shape stays and only the colour changes.
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).apply {
            density = Bitmap.DENSITY_NONE
        }
        if (bitmap.density == Bitmap.DENSITY_NONE)
            out.density = Bitmap.DENSITY_NONE

        val canvas = Canvas(out)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }

    override suspend fun encodeBarcode(code: String, size: Int): ApiResult<Bitmap>? {
        // Every pixel is set one call at a time on the main dispatcher; a size of 512 means
        // 262,144 setPixel calls.
        return withContext(dispatchers.main) {
            try {
                val writer = QRCodeWriter()

                // No encode hints are passed, so the writer's defaults apply; the loops below read
                // only the size by size region of the matrix.
                val bitMatrix = writer.encode(
                    code,
                    BarcodeFormat.QR_CODE,
                    size,
                    size,
                    null
                )

                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

                // Set modules to black and the rest to white
                for (x in 0 until size) {
                    for (y in 0 until size) {
                        bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) -0x1000000 else 0xFFFFFFFF.toInt())
                    }
                }

                ApiResult.Success(bitmap)
            } catch (e: CancellationException) {
                // ignore cancellation exceptions
                null
            } catch (e: Exception) {
                // Cancellation returns null, while any other exception is logged and returned as
                // an error result.
                logger.logError(e)
                ApiResult.error(e)
            }
        }
    }

    override suspend fun cropToSquare(bitmap: Bitmap): Bitmap {
        val diff = bitmap.width - bitmap.height
        if (diff == 0) return bitmap

        // The longer side is trimmed equally from both ends; 400x300 gives diff 100 and Rect(50,
        // 0, 300, 300), whose right and bottom are passed below as width and height, so the result
        // is a 300x300 crop starting at x=50.
        val rect = if (diff > 0) {
            Rect(diff / 2, 0, bitmap.height, bitmap.height)
        } else {
            Rect(0, -diff / 2, bitmap.width, bitmap.width)
        }

        // Create cropped bitmap
        return Bitmap.createBitmap(
            bitmap,
            rect.left,
            rect.top,
            rect.right,
            rect.bottom
        )
    }

    override suspend fun compressToBytes(bitmap: Bitmap): ByteArray {
        val byteOStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteOStream)
        return byteOStream.toByteArray()
    }

    /**
     * Loads a branding bitmap from city-specific assets.
     */
    private suspend fun loadBrandingBitmap(logoFileName: String): Bitmap? {
        val city = settings.getCity()
        // With no city set, no asset lookup happens and every logo loader returns null.
        if (city.isNullOrEmpty()) {
            return null
        }
        return try {
            val path = "branding/$city/$logoFileName"
            val result = assetsRepo.loadBitmap(path)
            
            // A non-success result and a thrown exception both turn into null, so callers cannot
            // tell a missing asset from a failed load.
            if (result is ApiResult.Success) result.data else null
        } catch (e: Exception) {
            null
        }
    }
}
