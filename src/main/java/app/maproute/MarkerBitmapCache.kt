/*
 * Supplies marker bitmaps through BitmapRenderer. Stop markers are drawn fresh on every call.
 * Inner and outer color markers are cached at two levels: first the loaded base bitmap for each
 * color, then each scaled copy for each color and MarkerScale.
 */
package app.maproute

import android.content.Context
import android.graphics.Bitmap
import app.transit.BitmapRenderer
import app.transit.MarkerScale

class MarkerBitmapCache(
    private val appContext: Context
) : BitmapRenderer {

    private val innerMarkerBitmaps =
        mutableMapOf<Int, Bitmap>()

    private val outerMarkerBitmaps =
        mutableMapOf<Int, Bitmap>()

    /**
     * Keyed by color, then by scale; a hit skips both the load and the rescale.
     */
    private val innerScaledBitmaps = mutableMapOf<Int, MutableMap<MarkerScale, Bitmap>>()
    private val outerScaledBitmaps = mutableMapOf<Int, MutableMap<MarkerScale, Bitmap>>()
    override fun renderStopMarkers(
        colors: Collection<Int>,
        scale: MarkerScale,
        stopBaseSizePx: Int
    ): Bitmap {
        return StopBitmapEntity.createStopCircle(
            colors = colors,
            scale = scale,
            stopBaseSizePx = stopBaseSizePx
        )
    }

    override fun renderColorMarker(
        color: Int,
        scale: MarkerScale,
        outerMarkerSizePx: Int
    ): Bitmap {
       // A cache hit returns at once and ignores the size argument, so a later call for the same
       // color and scale gets the size from the first call.
       outerScaledBitmaps[color]?.get(scale)?.let { return it }
        val base = outerMarkerBitmaps.computeIfAbsent(color) {
            StopBitmapEntity.loadOuterMarker(appContext, color)
        }
        val scaled = outerScaledBitmaps.computeIfAbsent(color) { mutableMapOf() }
        // The side is the size times the scale factor, truncated, and the bitmap is square: 40 px
        // at factor 1.5 gives a 60 by 60 bitmap.
        return (outerMarkerSizePx * scale.factor).toInt().let {
            Bitmap.createScaledBitmap(base, it, it, true)
        }.also {
            scaled[scale] = it
        }

    }

    override fun renderInnerMarker(
        color: Int,
        scale: MarkerScale,
        innerMarkerSizePx: Int
    ): Bitmap {
       // Same two-level lookup as the outer marker, but on separate maps, so inner and outer
       // bitmaps of one color never share an entry.
       innerScaledBitmaps[color]?.get(scale)?.let { return it }
        val base = innerMarkerBitmaps.computeIfAbsent(color) {
            StopBitmapEntity.loadInnerMarker(appContext, color)
        }
        val scaled = innerScaledBitmaps.computeIfAbsent(color) { mutableMapOf() }
        return (innerMarkerSizePx * scale.factor).toInt().let {
            Bitmap.createScaledBitmap(base, it, it, true)
        }.also {
            scaled[scale] = it
        }

    }
}
