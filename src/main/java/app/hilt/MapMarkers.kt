/*
 * Places and toggles two markers at one address on a Google map: a small accent-colored dot and,
 * drawn above it, a bubble with a title and the address name. showBubble adds the dot first and
 * then the bubble. hideMarkers only hides the markers, so they stay on the map and are reused.
 * clearMarkers removes both, so the next showBubble builds fresh ones. Each marker's tag points
 * back to the MapMarkers that owns it.
 */
package app.hilt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.auth.AppConfig
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.transit.MapAddress
import com.google.android.gms.maps.GoogleMap
import messaging.DensityUtils

class MapMarkers(private val map: GoogleMap, val baseAddress: MapAddress, private val config: AppConfig) {
    /**
     * Null until showBubble first adds the dot, and again after clearMarkers; showDot is the only
     * place that sets it.
     */
    private var dotMarker: Marker? = null
    private var bubbleMarker: Marker? = null

    /**
     * The markers are removed from the map and the references reset. The next showDot or showBubble adds new markers.
     */
    fun clearMarkers() {
        dotMarker?.remove()
        dotMarker = null

        bubbleMarker?.remove()
        bubbleMarker = null
    }

    /**
     * If the dot exists but hideMarkers hid it, showDot is not called, the visibility check fails
     * and nothing is shown; a null result from addMarker also leaves nothing shown.
     */
    fun showBubble(context: Context, title: String) {
        if (dotMarker == null)
            showDot()

        // A bubble is created only while the dot is shown. A reused bubble keeps the
        // title it was first built with.
        if (dotMarker?.isVisible == true) {
            if (bubbleMarker != null) {
                // The bubble already exists, just show it again
                bubbleMarker!!.setVisible(true)
            } else {
                val markerOptions: MarkerOptions = MarkerOptions().apply {
                    // The bubble's bottom centre sits on the address, so the bubble rises above
                    // the point.
                    anchor(0.5f, 1f)
                    draggable(false)
                    icon(MapOverlayManager.createTableBubble(
                        context = context,
                        title = title,
                        header = baseAddress.displayName,
                        content = emptyList(),
                        titleBackground = config.accentColor(),
                    ))
                    visible(false)
                    // 400 keeps the bubble drawn over the dot, which uses 40.
                    zIndex(400f)
                }.position(baseAddress.latLng)
                bubbleMarker = map.addMarker(markerOptions)
                bubbleMarker?.setVisible(true)
                // Code that holds only the Marker can read its owning MapMarkers from the tag.
                bubbleMarker?.tag = this@MapMarkers
            }
        }
    }

    // Filled circle in the accent color with a white outline
    private fun createDotIcon(): BitmapDescriptor {
        val sizePx = DensityUtils.dpToPx(20)
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = config.accentColor()
        paint.style = Paint.Style.FILL
        canvas.drawCircle(sizePx / 2f, sizePx / 2f, sizePx / 2f, paint)

        paint.style = Paint.Style.STROKE
        // The stroke is centred on the circle's edge, so half of it falls outside the bitmap and
        // is clipped; if dpToPx(20) gives 40, the stroke is 10 and a 5 px white ring shows around
        // a fill of radius 15.
        paint.strokeWidth = sizePx / 4f
        paint.color = Color.WHITE
        canvas.drawCircle(sizePx / 2f, sizePx / 2f, sizePx / 2f, paint)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun hideMarkers() {
        dotMarker?.setVisible(false)
        bubbleMarker?.setVisible(false)
    }

    /**
     * Same effect as hideMarkers; the markers stay on the map for reuse.
     */
    fun hideAll() {
        hideMarkers()
    }

    private fun showDot() {
        if (dotMarker == null) {
            val markerOptions = MarkerOptions().apply {
                draggable(false)
                icon(createDotIcon())
                visible(false)
                // An info window for the dot attaches at its top centre.
                infoWindowAnchor(0.5f, 0f)
                zIndex(40f)
            }.position(baseAddress.latLng)

            dotMarker = map.addMarker(markerOptions)?.apply {
                tag = this@MapMarkers
            }
        }

        dotMarker?.setVisible(true)
    }
}
