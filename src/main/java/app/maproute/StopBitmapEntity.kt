/*
 * Renders stop and route marker images and packs their raw pixels into a StopBitmapEntity.
 * createBitmapEntity picks one of three drawing paths by type and scales the result by the
 * MarkerScale factors. It then copies out the pixel bytes together with the config name, width and
 * height needed to rebuild the bitmap, plus the deduplicated color list and the scale level. The
 * two marker loaders tint a bundled drawable, while the stop path draws a ring on a fresh canvas.
 */
package app.maproute

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import java.nio.ByteBuffer
import com.saptco.android.afc.R
import app.transit.MarkerScale

data class StopBitmapEntity(

    var id: Long = 0,
    var type: Long, // TYPE_*
    var colors: String,
    var scale: Long,

    @Suppress("ArrayInDataClass")
    var bitmapBytes: ByteArray,
    var bitmapFormat: String,
    var bitmapWidth: Int,
    var bitmapHeight: Int,

    ) {

    companion object StopBitmapFactory {

        const val TYPE_STOP = 1
        const val TYPE_INNER = 2

        fun intToText(int: Int): CharSequence = int.toString()

        fun createBitmapEntity(
            appContext: Context,
            type: Int,
            colors: Collection<Int>,
            scale: MarkerScale,
            innerMarkerSizePx: Int,
            outerMarkerSizePx: Int,
            stopBaseSizePx: Int
        ): StopBitmapEntity {
            // Any type other than TYPE_STOP or TYPE_INNER gets the outer marker. Both marker paths
            // use only the first color and, like the single-color stop path, throw
            // NoSuchElementException on an empty collection.
            val newBitmap = when (type) {
                TYPE_STOP -> createStopCircle(colors, scale, stopBaseSizePx)
                TYPE_INNER -> createInnerMarker(appContext, colors.first(), scale, innerMarkerSizePx)
                else -> createOuterMarker(appContext, colors.first(), scale, outerMarkerSizePx)
            }
            // rowBytes already includes any row padding, so this covers the whole pixel buffer;
            // copyPixelsToBuffer needs the buffer to be at least this large.
            val size = newBitmap.rowBytes * newBitmap.height
            val byteBuffer = ByteBuffer.allocate(size)
            newBitmap.copyPixelsToBuffer(byteBuffer)
            return StopBitmapEntity(
                0L, type.toLong(),
                colors.distinct().joinToString(","){it.toString()},
                scale.level,
                byteBuffer.array(),
                newBitmap.config?.name ?: Bitmap.Config.ARGB_8888.name,
                newBitmap.width, newBitmap.height
            )
        }

        private fun createInnerMarker(appContext: Context, color: Int, scale: MarkerScale, innerMarkerSizePx: Int): Bitmap {
            // The base pixel size is multiplied by the factor and truncated, so 48 px at 1.5 gives
            // 72 and at 0.7 gives 33.
            val scaleSize = (innerMarkerSizePx * scale.markerFactor).toInt()
            val bitmap = loadInnerMarker(appContext, color)
            return Bitmap.createScaledBitmap(bitmap, scaleSize, scaleSize, true)
        }

        // Recolors every pixel that is not pure white, keeping its alpha
        fun loadInnerMarker(appContext: Context, color: Int): Bitmap {
            val d = ContextCompat.getDrawable(appContext, R.drawable.map_marker_inner) as BitmapDrawable
            // The drawable's bitmap is copied into a mutable ARGB_8888 bitmap because setPixel
            // needs a mutable one, and this leaves the resource bitmap itself untouched.
            val bitmap = d.bitmap.copy(Bitmap.Config.ARGB_8888, true)
            for (x in 0 until bitmap.width) for (y in 0 until bitmap.height) {
                val pixel = bitmap.getPixel(x, y)
                if (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) != 765) {
                    bitmap.setPixel(x, y, Color.argb(Color.alpha(pixel), Color.red(color), Color.green(color), Color.blue(color)))
                }
            }
            return bitmap
        }

        private fun createOuterMarker(appContext: Context, color: Int, scale: MarkerScale, outerMarkerSizePx: Int): Bitmap {
            val scaleSize = (outerMarkerSizePx * scale.markerFactor).toInt()
            val bitmap = loadOuterMarker(appContext, color)
            return Bitmap.createScaledBitmap(bitmap, scaleSize, scaleSize, true)
        }

        // Recolors every pixel, keeping its alpha
        fun loadOuterMarker(appContext: Context, color: Int): Bitmap {
            val d = ContextCompat.getDrawable(appContext, R.drawable.map_marker_outer) as BitmapDrawable
            val bitmap = d.bitmap.copy(Bitmap.Config.ARGB_8888, true)
            for (x in 0 until bitmap.width) for (y in 0 until bitmap.height) {
                val pixel = bitmap.getPixel(x, y)
                bitmap.setPixel(x, y, Color.argb(Color.alpha(pixel), Color.red(color), Color.green(color), Color.blue(color)))
            }
            return bitmap
        }

        fun createStopCircle(colors: Collection<Int>, scale: MarkerScale, stopBaseSizePx: Int): Bitmap {
            // Example: a 40 px base at factor 1.0 gives a 40 px bitmap, a 10 px ring stroke and
            // arcs in the rectangle 5..35, so half the stroke width stays inside the bitmap. A
            // computed size of 0 makes createBitmap throw.
            val circleSize = (stopBaseSizePx * scale.stopFactor).toInt()
            val bitmap = Bitmap.createBitmap(circleSize, circleSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = Color.WHITE
            paint.style =Paint.Style.FILL
            canvas.drawCircle(circleSize / 2f, circleSize / 2f, circleSize / 2f, paint)
            val strokeWidth = circleSize / 4f
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            if (colors.size > 1) {
                val arcLeftPadding = strokeWidth / 2f
                val arcTopPadding = strokeWidth / 2f
                val arcRightPadding = strokeWidth / 2f
                val arcBottomPadding = strokeWidth / 2f
                // Each color gets an equal slice. Three colors sweep 120 degrees each from 0,
                // which Android places at three o'clock and draws clockwise, and repeated colors
                // still get their own slice.
                val arcSweepDeg = (360f / colors.size)
                var arcStartDeg = 0f
                for (hex in colors) {
                    paint.color = hex
                    val arc = RectF(arcLeftPadding, arcTopPadding, canvas.width - arcRightPadding, canvas.height - arcBottomPadding)
                    canvas.drawArc(arc, arcStartDeg, arcSweepDeg, false, paint)
                    arcStartDeg += arcSweepDeg
                }
            } else {
                paint.color = colors.first()
                canvas.drawCircle(circleSize / 2f, circleSize / 2f,  (circleSize - strokeWidth) / 2, paint)
            }
            // A 2 px white outline is stroked last, over the outer edge of the colored ring.
            paint.color = Color.WHITE
            paint.strokeWidth = 2f
            canvas.drawCircle(circleSize / 2f, circleSize / 2f, (circleSize - 2) / 2f, paint)
            return bitmap
        }
    }

}
