/*
 * Draws one place of interest on a Google map as a round picture marker, with an optional title
 * bubble above it. showMarkers creates the dot marker once and reuses it. updateScale swaps its
 * icon, using one cached descriptor per scale. showLabel rebuilds the bubble marker at the same
 * position, and only while the dot is visible. Both markers carry this controller as their tag.
 * scale records the size the dot was last drawn at, and clearMarkers drops both markers, so the
 * next showMarkers call builds them again.
 */
package app.hilt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.auth.AppConfig
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.poi.PoiItem
import app.transit.MarkerScale
import com.garratro.billet.clientv2.utils.BitmapUtils
import com.google.android.gms.maps.GoogleMap
import messaging.dpToPx
import messaging.dpToPxInt

/**
 * Контроллер POI-маркера: круглая иконка с картинкой заведения и подпись-пузырь.
 * Размер иконки меняется через [updateScale].
 */
class PoiMarkerController(
    private val map: GoogleMap,
    private val basePoi: PoiItem,
    initialScale: MarkerScale,
    private val config: AppConfig
) {

    companion object {
        private const val MARKER_SCALE = 2
    }

    private var scale: MarkerScale = initialScale

    /**
     * Filled lazily by getIcon: each MarkerScale gets one descriptor, built on first use and
     * reused for later scale switches.
     */
    private val iconCache = mutableMapOf<MarkerScale, BitmapDescriptor>()

    private var dotMarker: Marker? = null
    private var labelMarker: Marker? = null

    fun clearMarkers() {
        dotMarker?.remove()
        dotMarker = null
        labelMarker?.remove()
        labelMarker = null
    }

    fun showLabel(context: Context) {
        // With no dot marker, or a hidden one, the call does nothing, so the label can never
        // appear without its dot.
        if (dotMarker?.isVisible == true) {
            // The old bubble is removed before a new one is added, so repeated calls keep at most
            // one label marker on the map.
            labelMarker?.remove()
            labelMarker = map.addMarker(
                MarkerOptions().apply {
                    anchor(0.5f, 1f)
                    draggable(false)
                    icon(
                        MapOverlayManager.createTableBubble(
                            context = context,
                            title = basePoi.titleText,
                            header = null,
                            content = emptyList(),
                            titleBackground = config.accentColor(),
                            titleMaxLines = 3
                        )
                    )
                    visible(false)
                    // The label's zIndex of 200 is above the dot's 20, so the bubble draws over
                    // the dot and over other dots.
                    zIndex(200f)
                    position(basePoi.latLng)
                }
            )?.apply {
                isVisible = true
            }
            // The label's tag is this controller, the same as the dot's, so reading the tag of
            // either marker gives back the same controller.
            labelMarker?.tag = this
        }
    }

    fun getDotMarker(): Marker? = dotMarker
    fun getBasePoi(): PoiItem = basePoi

    private fun getIcon(scale: MarkerScale): BitmapDescriptor =
        iconCache.getOrPut(scale) {
            BitmapDescriptorFactory.fromBitmap(createIconBitmap(scale))
        }

    /**
     * Иконка: картинка заведения (или заливка цветом по умолчанию), масштабированная под [scale],
     * с круглой рамкой и обрезкой по кругу.
     */
    private fun createIconBitmap(scale: MarkerScale): Bitmap {
        val baseSize = 32.dpToPxInt()

        // With no picture for the place, a square of the placeholder colour, baseSize on each
        // side, is used instead.
        val poiBitmap = basePoi.toBitmap() ?: run {
            Bitmap.createBitmap(baseSize, baseSize, Bitmap.Config.ARGB_8888).apply {
                Canvas(this).drawColor(this@PoiMarkerController.config.placeholderColor())
            }
        }


        poiBitmap.density = Bitmap.DENSITY_NONE
        // The target size is baseSize times scale.factor, truncated. For example, a 64 px base and
        // a factor of 1.5 give a 96 × 96 bitmap.
        val targetSize = (baseSize * scale.factor).toInt()
        val scaledPoiBitmap =
            Bitmap.createScaledBitmap(poiBitmap, targetSize, targetSize, true)
        val canvas = Canvas(scaledPoiBitmap)


        val cx1 = scaledPoiBitmap.width.toFloat() / 2
        val cy1 = scaledPoiBitmap.height.toFloat() / 2
        // Half the stroke width is taken off the radius so the 2 dp ring stays inside the bitmap.
        // For example, a 96 px bitmap and a 4 px stroke give a radius of 48 − 2 = 46.
        val r2 = scaledPoiBitmap.height.toFloat() / 2 - 2f.dpToPx() / 2

        canvas.drawCircle(cx1, cy1, r2, Paint().apply {
            this.strokeWidth = 2f.dpToPx()
            this.color = config.accentColor()
            // SRC mode makes the ring pixels replace the picture underneath instead of blending
            // with it.
            this.xfermode =
                PorterDuffXfermode(PorterDuff.Mode.SRC)
            this.style = Paint.Style.STROKE
        })

        // Обрезаем по кругу; если не вышло, возвращаем картинку с рамкой как есть
        return BitmapUtils.getRoundedCornerBitmap(
            scaledPoiBitmap,
            scaledPoiBitmap.width / 2
        ) ?: scaledPoiBitmap
    }

    fun hideLabel() {
        labelMarker?.isVisible = false
    }

    fun hideMarkers() {
        dotMarker?.isVisible = false
        labelMarker?.isVisible = false
    }

    fun updateScale(scale: MarkerScale) {
        // Nothing changes when the scale is the same or the dot is hidden. In those cases
        // this.scale also stays as it was.
        if (scale != this.scale && dotMarker?.isVisible == true) {
            this.scale = scale
            val icon = getIcon(scale)
            dotMarker?.setIcon(icon)
        }
    }

    fun showMarkers(atScale: MarkerScale) {
        if (dotMarker == null) {
            val icon = getIcon(atScale)
            // When the dot is first created it is already drawn at atScale, so the updateScale
            // call below finds no change.
            scale = atScale
            dotMarker = map.addMarker(
                MarkerOptions().apply {
                    draggable(false)
                    visible(false)
                    icon(icon)
                    zIndex(20f)
                    position(basePoi.latLng)
                }
            )
            dotMarker?.tag = this
        }
        // This must come before updateScale, which only swaps the icon of a visible dot. A dot
        // that was hidden at another scale is first shown and then resized.
        dotMarker?.isVisible = true
        updateScale(atScale)
    }
}
