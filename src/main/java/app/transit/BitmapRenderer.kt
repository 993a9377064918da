/*
 * Contract for drawing map marker bitmaps from a color, a MarkerScale and a pixel size.
 */
package app.transit

import android.graphics.Bitmap

interface BitmapRenderer {
    fun renderColorMarker(color: Int, scale: MarkerScale, outerMarkerSizePx: Int): Bitmap

    /**
     * Combines several colors into a single stop bitmap.
     */
    fun renderStopMarkers(
        colors: Collection<Int>,
        scale: MarkerScale,
        stopBaseSizePx: Int
    ): Bitmap

    fun renderInnerMarker(color: Int, scale: MarkerScale, innerMarkerSizePx: Int): Bitmap
}
