/*
 * Loads bundled assets and drawable resources as bitmaps, raw bytes or colors for the ImageLoader
 * interface. The asset readers run on the default dispatcher, log any failure and return it as an
 * ApiResult error, while letting coroutine cancellation propagate. Frame loading runs on the main
 * dispatcher and rasterizes a bitmap or vector drawable to the requested pixel size. Color lookup
 * forces day or night mode on a copied configuration.
 */
package app.bitmap

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.ImageLoader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

class AssetsRepoImpl(
    private val context: Context,
    private val dispatchers: CoroutineDispatchers,
    private val logger: FileCache,
) : ImageLoader {

    override suspend fun loadBitmap(path: String): ApiResult<Bitmap> = try {
        withContext(dispatchers.default) {
            val bytes = context.assets.open(path).use { it.readBytes() }
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // With DENSITY_NONE set, drawing code does not rescale the bitmap by screen density.
            bitmap.density = Bitmap.DENSITY_NONE
            ApiResult.Success(bitmap)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown ahead of the generic catch, so it is never wrapped as an error
        // result.
        throw e
    } catch (e: Exception) {
        logger.logError(e)
        ApiResult.error(e)
    }

    override suspend fun loadBytes(path: String): ApiResult<ByteArray> = try {
        withContext(dispatchers.default) {
            val bytes = context.assets.open(path).use { it.readBytes() }
            ApiResult.Success(bytes)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.logError(e)
        ApiResult.error(e)
    }

    override suspend fun loadFrames(
        resourceId: Int,
        widthPx: Int,
        heightPx: Int,
    ): List<Bitmap> = try {
        withContext(dispatchers.main) {
            val drawable: Drawable? = try {
                ContextCompat.getDrawable(context, resourceId)
            } catch (e: Exception) {
                // A resource id that cannot be resolved yields an empty list instead of an
                // exception.
                return@withContext emptyList()
            }

            val source: Bitmap = when (drawable) {
                is BitmapDrawable -> drawable.bitmap.also { it.density = Bitmap.DENSITY_NONE }
                is VectorDrawable -> {
                    // A vector is first rendered at its intrinsic size and then scaled like a
                    // bitmap source below.
                    val bmp = createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
                    bmp.density = Bitmap.DENSITY_NONE
                    val canvas = Canvas(bmp)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bmp
                }
                else -> return@withContext emptyList()
            }

            // A single frame is stretched to exactly widthPx by heightPx, whatever the source's
            // aspect ratio.
            listOf(source.scale(widthPx, heightPx))
        }
    } catch (e: CancellationException) {
        throw e
    }

    override fun resolveColor(resId: Int, night: Boolean): Int {
        val conf = Configuration(context.resources.configuration)
        val modeMask = Configuration.UI_MODE_NIGHT_MASK
        val modeValue = if (night) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        // Only the night bits are replaced and other uiMode flags are kept; for example, 0x11 with
        // night=true becomes (0x11 and 0x30.inv()) or 0x20 = 0x21.
        conf.uiMode = (conf.uiMode and modeMask.inv()) or modeValue
        val themedContext = context.createConfigurationContext(conf)
        return ContextCompat.getColor(themedContext, resId)
    }
}
