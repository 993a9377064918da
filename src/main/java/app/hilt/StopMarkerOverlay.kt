/*
 * Keeps two markers for one stop on a GoogleMap: the stop icon, and a bubble above it that holds
 * either a table or plain text. Both markers are added lazily, tagged with this overlay, and kept
 * until clearMarkers. Show must run first, because the bubble calls return while there is no
 * visible stop marker. Stop icons are rendered once per scale and cached. Both bubble kinds share
 * contentHash, so repeating the same content just reveals the existing bubble.
 */
package app.hilt

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.transit.BitmapRenderer
import app.transit.MarkerScale
import app.transit.RouteContainer
import app.transit.Stop
import com.garratro.billet.clientv2.domain.helpers.PairString
import com.google.android.gms.maps.GoogleMap
import messaging.dpToPx

/**
 * Represents a decoration for existing [Stop] object.
 */
internal class StopMarkerOverlay(
    private val map: GoogleMap,
    private val container: RouteContainer?,
    val baseStop: Stop,
    initialScale: MarkerScale,
    private val bitmapCache: BitmapRenderer
) {
    /**
     * Only show sets this and only clearMarkers clears it; other code can read it but not replace
     * it.
     */
    var stopMarker: Marker? = null
        private set

    private var bubbleMarker: Marker? = null

    /**
     * Hash of the content the current bubble was built from; it stays null until a bubble is first
     * built.
     */
    private var contentHash: Int? = null

    private var scale: MarkerScale = initialScale

    // ------------------- Markers / Icons -------------------
    private val iconCache = mutableMapOf<MarkerScale, BitmapDescriptor>()

    // ------------------- Bubbles -------------------

    fun showBubble(
        context: Context,
        title: String,
        header: String?,
        content: List<PairString>?,
        titleBackground: Int
    ) {
        val marker = stopMarker ?: return
        // A bubble appears only while the stop marker is shown. Without a stop
        // marker, nothing happens.
        if (!marker.isVisible) {
            return
        }

        val storedHash = contentHash
        val bubbleMarker = bubbleMarker

        val newHash = computeContentHash(
            title,
            header,
            content,
            titleBackground
        )
        // The stored hash counts only while a bubble marker exists. After clearMarkers the bubble
        // is null, so a new one is always built.
        if (bubbleMarker != null && storedHash != null) {
            if (newHash == storedHash) {
                bubbleMarker.isVisible = true
                return
            }
        }

        // The old bubble is removed before a replacement is added, so each stop has at most one
        // bubble.
        bubbleMarker?.remove()
        // The bottom-center anchor puts the bubble's tip on the stop position, so it sits above
        // the icon. Its z-index of 300 puts it over stop markers, which use 30.
        this.bubbleMarker = MarkerOptions().let { options ->
            options.anchor(0.5f, 1f)
            options.draggable(false)
            options.icon(MapOverlayManager.createTableBubble(
                context = context,
                title = title,
                header = header,
                content = content ?: listOf(),
                titleBackground = titleBackground
            ))
            options.visible(false)
            options.zIndex(300f)
            options.position(baseStop.latLng)
            map.addMarker(options)
        }?.also {
            it.isVisible = true
        }
        // The tag links the bubble back to this overlay, in the same way as the stop marker's tag.
        this.bubbleMarker?.tag = this@StopMarkerOverlay
        this.contentHash = newHash
    }

    fun showText(
        context: Context,
        text: String
    ) {
        val marker = stopMarker ?: return
        if (!marker.isVisible) {
            return
        }

        val storedHash = contentHash
        val bubbleMarker = bubbleMarker

        // A text bubble's hash is simply the text's hash. It goes in the same field as table
        // hashes.
        val newHash = text.hashCode()
        if (bubbleMarker != null && storedHash != null) {
            if (newHash == storedHash) {
                bubbleMarker.isVisible = true
                return
            }
        }

        bubbleMarker?.remove()
        this.bubbleMarker = MarkerOptions().let { options ->
            options.anchor(0.5f, 1f)
            options.draggable(false)
            options.icon(MapOverlayManager.createTextBubble(
                context = context,
                text = text
            ))
            options.visible(false)
            options.zIndex(300f)
            options.position(baseStop.latLng)
            map.addMarker(options)
        }?.also {
            it.isVisible = true
        }
        this.bubbleMarker?.tag = this@StopMarkerOverlay
        this.contentHash = newHash
    }

    fun hideBubble() {
        // The marker and its hash are kept, so a later call with the same content only makes it
        // visible again.
        bubbleMarker?.isVisible = false
    }

    fun hideAll() {
        // Markers are hidden, not removed, so a later show reuses the same stop marker.
        stopMarker?.let { it.isVisible = false }
        bubbleMarker?.let { it.isVisible = false }
    }

    fun clearMarkers() {
        stopMarker?.remove()
        stopMarker = null
        bubbleMarker?.remove()
        bubbleMarker = null
    }

    fun show(atScale: MarkerScale) {
        if (stopMarker == null) {
            // The marker is added hidden with the icon for atScale and revealed below. Recording
            // atScale here makes the setScale call at the end return at once when the marker is
            // first created.
            getIconForScale(atScale).also { icon ->
                scale = atScale
                MarkerOptions().let { options ->
                    options.draggable(false)
                    options.visible(false)
                    options.icon(icon)
                    options.zIndex(30f)
                    options.position(baseStop.latLng)
                    map.addMarker(options)
                }?.also {
                    it.tag = this@StopMarkerOverlay
                    stopMarker = it
                }
            }
        }

        stopMarker?.let {
            it.isVisible = true
        }

        setScale(scale = atScale)
    }

    fun setScale(scale: MarkerScale) {
        // The check compares references. A call made while the marker is hidden leaves scale
        // unchanged, so the next show applies the new icon.
        if (scale === this.scale) {
            return
        }

        // Only a shown marker takes the new icon
        stopMarker?.also { marker ->
            if (marker.isVisible) {
                this.scale = scale
                stopMarker?.setIcon(getIconForScale(scale))
            }
        }
    }

    private fun computeContentHash(
        title: String,
        header: String?,
        content: List<PairString>?,
        titleBackground: Int
    ): Int {
        // The hash is a sum of the title hash, the header hash if there is one, each pair's first
        // and second hashes, and titleBackground as a raw value. For example, a title hash of 10
        // with no header, no content and a background of 5 gives 15.
        var hash = title.hashCode()
        header?.let { hash += header.hashCode() }
        content?.forEach {
            hash += it.first.hashCode()
            hash += it.second.hashCode()
        }
        hash += titleBackground
        return hash
    }

    // ------------------- Markers -------------------

    private fun getIconForScale(scaleType: MarkerScale): BitmapDescriptor = iconCache
        .getOrElse(key = scaleType, defaultValue = {
            BitmapDescriptorFactory.fromBitmap(
                bitmapCache.renderStopMarkers(
                    colors = container?.getRouteColorsForStop(baseStop) ?: listOf(baseStop.route.color),
                    scale = scaleType,
                    stopBaseSizePx = ICON_SIZE.dpToPx()
                )
            ).also {
                // On a cache miss, the icon is rendered at a 16 dp base size. It uses every route
                // color the container lists for this stop, or just the stop's own route color when
                // there is no container. The result is stored so each scale is rendered only once.
                iconCache[scaleType] = it
            }
        })

    companion object {
        const val ICON_SIZE = 16
    }

}
