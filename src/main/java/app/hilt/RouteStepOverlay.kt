/*
 * Shows one route leg on a Google map: a marker overlay for each stop, made once in init at XXL
 * scale, and a polyline through the leg's points. The polyline is only created on the first
 * showWithColor call that has enough points. Later calls recolour it and show it again. hide keeps
 * all map objects for reuse, while release removes the polyline and clears the stop markers.
 */
package app.hilt

import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import app.transit.BitmapRenderer
import app.transit.MarkerScale
import app.transit.RouteLeg3
import com.garratro.billet.clientv2.utils.BitmapUtils
import com.google.android.gms.maps.GoogleMap
import messaging.dpToPx

/** Шаг маршрута с линией и маркерами остановок; [show]/[hide] переключают видимость. */
class RouteStepOverlay(
    private val map: GoogleMap,
    private val baseStep: RouteLeg3,
    bitmapCache: BitmapRenderer
) {

    private val stepMarkers: List<StopMarkerOverlay>
    private var polyline: Polyline? = null
    /**
     * Uses the leg's colour with a factor of 0.5.
     */
    private val grayColor = BitmapUtils.toGrayColor(baseStep.color, 0.5f)

    fun release() {
        polyline?.remove()
        polyline = null
        // The stop overlays stay in the list after release, but their map markers are cleared.
        stepMarkers.forEach { it.clearMarkers() }
    }

    fun show() {
        showWithColor(baseStep.color)
    }

    fun getBaseStep() = baseStep


    init {
        stepMarkers = baseStep.stops.map {
            StopMarkerOverlay(map, null, it, MarkerScale.XXL, bitmapCache)
        }
    }

    fun hide() {
        polyline?.isVisible = false
        stepMarkers.forEach { it.hideAll() }
    }

    /** Показывает маркеры остановок и, если точек хотя бы две, линию шага цветом [color]. */
    fun showWithColor(color: Int) {
        stepMarkers.forEach { it.show(MarkerScale.XXL) }
        // A leg with fewer than two points has its stop markers shown but no line drawn.
        if (baseStep.mapPoints.size < 2) return
        if (polyline == null) {
            polyline = map.addPolyline(
                PolylineOptions().apply {
                    color(color)
                    width(8f.dpToPx())
                    addAll(baseStep.mapPoints)
                    visible(true)

                    val isVisible = baseStep.isVisible
                    // The dash pattern (8 dp dash, 2 dp gap) is set only when the polyline is
                    // created. If the leg's isVisible changes later, the existing line keeps its
                    // pattern.
                    if (isVisible) pattern(
                        listOf(
                            Dash(8f.dpToPx()),
                            Gap(2f.dpToPx())
                        )
                    )

                }
            )
        } else {
            if (polyline?.color != color) {
                // Only the colour changes on an existing line. Its points, width and pattern stay
                // as they were first created.
                polyline?.setColor(color)
            }
            polyline?.isVisible = true
        }
    }

}
