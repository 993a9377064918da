/*
 * Keeps one set of Google Maps overlays for a single RouteContainer and switches them on or off to
 * match the sets of routes, stops, vehicle trips and POIs that callers pass in. Route and stop
 * overlays are built once in init for every route and stop point of the container. Trip and POI
 * overlays are created on first request and then reused. Each overlay is looked up by its domain
 * object in a per-type map, and each one is created or shown with the current marker scale tier,
 * which setZoom updates and pushes to the existing overlays. The companion object renders small
 * view trees offscreen into bitmaps that can serve as marker icons, and clearAll removes every map
 * object and empties the maps, after which only trip and POI overlays can be recreated.
 */
package app.hilt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import com.garratro.billet.clientv2.domain.helpers.PairString
import com.garratro.billet.clientv2.utils.BitmapUtils

import app.auth.AppConfig
import app.format.FormatUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import app.poi.PoiItem
import com.saptco.android.afc.R
import app.transit.BitmapRenderer
import app.transit.MapAddress
import app.transit.MarkerScale
import app.transit.RouteContainer
import app.transit.Stop
import app.transit.TransitLine
import app.transit.VehicleTrip

import java.util.Date

import kotlin.math.max

import messaging.DensityUtils

import com.google.android.gms.maps.GoogleMap

/**
 * Manages the lifecycle of all map overlays for a single [RouteContainer].
 *
 * Each overlay type ([RouteOverlay], [StopOverlay], [BusMarkerController],
 * [PoiOverlay]) wraps its respective map primitives behind a uniform
 * show / update / hide interface keyed by the corresponding domain object.
 * Call sites pass a target set; items missing from it are hidden and the
 * items in it are shown.
 *
 * Scale tracking: when the map zoom changes, [setZoom] notifies the route,
 * stop, transport and POI overlays so they can swap icon sizes without a
 * full re-selection pass.
 */
class MapOverlayManager(
    private val map: GoogleMap,
    private val container: RouteContainer,
    private val bitmapCache: BitmapRenderer,
    private val config: AppConfig
) {
    /**
     * Holds constants and bitmap builders that need only a Context, so they can be called without
     * a manager instance.
     */
    companion object {
        const val ICON_UNIT_SPACING = 8

        // Dimension constants
        const val SIZE_XXL = 400f
        const val SIZE_XL  = 300f
        const val SIZE_L   = 200f
        const val SIZE_M   = 100f
        const val SIZE_S   = 40f
        const val SIZE_XS  = 30f
        const val SIZE_XXS = 20f
        const val SIZE_MIN = 10f
        const val SCALE_UNIT = 1f
        const val BUBBLE_ICON_SIZE = 32

        // ── Bitmap bubble helpers ─────────────────────────────────────────────

        fun createTextBubble(context: Context, text: String): BitmapDescriptor {
            // The bubble is a vertical stack of a rounded white label, a tail image and an 8dp
            // spacer, centred horizontally so the tail sits under the middle of the label.
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_HORIZONTAL
            }

            // Text View
            val textView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                this.text = text
                // COMPLEX_UNIT_PX means the size is read as raw pixels, so DensityUtils.sp(16f)
                // has to return a pixel value here.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp(16f))
                DensityUtils.applyBold(this, true)
                // Long text is cut to two lines and ends in an ellipsis rather than widening the
                // bubble past the measure cap below.
                maxLines = 2
                ellipsize = android.text.TextUtils.TruncateAt.END
                setTextColor(Color.BLACK)
                setPadding(
                    DensityUtils.dp(12),
                    DensityUtils.dp(4),
                    DensityUtils.dp(12),
                    DensityUtils.dp(4)
                )
                background = DensityUtils.background(Color.WHITE, 8f)
            }
            container.addView(textView)

            // Tail ImageView
            val tail = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp(32),
                    DensityUtils.dp(16)
                )
                setImageResource(R.drawable.map_bubble_tail)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            container.addView(tail)

            // Bottom Spacing
            val bottomSpace = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(DensityUtils.dp(8), DensityUtils.dp(8))
            }
            // The spacer is measured with the rest, so its 8dp are part of the bitmap height below
            // the tail.
            container.addView(bottomSpace)

            // Measure and Layout
            container.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(
                    (context.resources.displayMetrics.widthPixels / 1.5f).toInt(),
                    android.view.View.MeasureSpec.AT_MOST
                ),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            )

            // The width may grow only up to two thirds of the screen (AT_MOST), and the height is
            // unconstrained, so a 1080px-wide display caps the bubble at 720px and long text wraps
            // instead.
            val w = container.measuredWidth
            val h = container.measuredHeight

            // Without layout the children have no positions, so draw would not place them; the
            // measured size is reused so the bitmap matches the view exactly.
            container.layout(0, 0, w, h)


            // Draw to a Bitmap
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // The canvas draws straight into the ARGB_8888 bitmap, which keeps the area outside
            // the rounded label and tail transparent.
            val canvas = Canvas(bitmap)
            container.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        /**
         * Builds a card-style bubble as a table: a coloured title row, a white subheader row, one
         * row per content pair, then a tail row and a spacer row, rendered offscreen like
         * createTextBubble but capped at 200dp wide.
         */
        fun createTableBubble(
            context: Context,
            title: String,
            header: String?,
            content: List<PairString>,
            titleBackground: Int,
            titleMaxLines: Int = 2,
            headerMaxLines: Int = 2
        ): BitmapDescriptor {
            // Root Table Layout
            val rootTable = TableLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // Each row gets fresh wrap-content params, so rows size to their cells and the table
            // lines up the columns.
            fun createRow(): TableRow {
                return TableRow(context).apply {
                    layoutParams = TableLayout.LayoutParams(
                        TableLayout.LayoutParams.WRAP_CONTENT,
                        TableLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }

            // With no content pairs the table has one column, so the title, subheader, tail and
            // spacer span one column; otherwise they span both label and value columns.
            val totalColumns = if (content.isEmpty()) 1 else 2

            // --- Title Header ---
            val headerRow = createRow()
            // Only the top corners are rounded, so the title row joins the square white rows below
            // it and the card closes with the last content row.
            headerRow.background = DensityUtils.background(
                titleBackground, 8f,
                bottomStart = false, bottomEnd = false
            )
            val titleParams = TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
            ).apply {
                span = totalColumns
            }
            val titleView = TextView(context).apply {
                layoutParams = titleParams
                text = title
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp(14).toFloat())
                DensityUtils.applyBold(this, true)
                gravity = Gravity.CENTER_HORIZONTAL
                maxLines = titleMaxLines
                ellipsize = android.text.TextUtils.TruncateAt.END
                // The title text colour is picked for contrast: white on a background BitmapUtils
                // treats as dark, black otherwise.
                val textColor = if (BitmapUtils.isDarkColor(titleBackground)) Color.WHITE else Color.BLACK
                setTextColor(textColor)
                setPadding(DensityUtils.dp(12), DensityUtils.dp(4), DensityUtils.dp(12), DensityUtils.dp(4))
            }
            headerRow.addView(titleView)
            rootTable.addView(headerRow)

            // --- Subheader ---
            val subheaderRow = createRow()
            // The subheader row is always added; a null header leaves an empty TextView that still
            // takes its vertical padding.
            subheaderRow.setBackgroundColor(Color.WHITE)
            val subheaderParams = TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
            ).apply {
                span = totalColumns
            }
            val subheaderView = TextView(context).apply {
                layoutParams = subheaderParams
                text = header
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp(14).toFloat())
                DensityUtils.applyBold(this, true)
                maxLines = headerMaxLines
                ellipsize = android.text.TextUtils.TruncateAt.END
                setTextColor(Color.BLACK)
                setPadding(DensityUtils.dp(12), DensityUtils.dp(4), DensityUtils.dp(12), DensityUtils.dp(4))
            }
            subheaderRow.addView(subheaderView)
            rootTable.addView(subheaderRow)

            // --- Data Rows ---
            var maxFirstRowLength = 0
            var maxLastRowLength = 0

            // Rows are added in list order; column 0 shows entry.first and column 1 shows
            // entry.second.
            for (i in content.indices) {
                val entry = content[i]
                val row = createRow()
                // Only the last content row gets rounded bottom corners to close the card; with
                // empty content no row gets them, and the card ends with the square subheader row.
                if (i == content.size - 1) {
                    row.background = DensityUtils.background(
                        Color.WHITE, 8f,
                        topStart = false, topEnd = false
                    )
                } else {
                    row.setBackgroundColor(Color.WHITE)
                }

                for (col in 0 until totalColumns) {
                    val textValue = if (col == 0) entry.first else entry.second
                    // These maxima are updated on every column pass with the same values, so they
                    // end up as the longest first and second strings across all entries.
                    maxFirstRowLength = max(maxFirstRowLength, entry.first.length)
                    maxLastRowLength = max(maxLastRowLength, entry.second.length)

                    val cellParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    val cellView = TextView(context).apply {
                        layoutParams = cellParams
                        text = textValue
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp(14).toFloat())
                        maxLines = 2
                        ellipsize = android.text.TextUtils.TruncateAt.END
                        setTextColor(Color.DKGRAY)
                        setPadding(DensityUtils.dp(12), DensityUtils.dp(4), DensityUtils.dp(12), DensityUtils.dp(4))
                    }
                    row.addView(cellView)
                }
                rootTable.addView(row)
            }

            // Column shrink-ability for content rows
            if (maxFirstRowLength > 0 && maxLastRowLength > 0) {
                // The column with the longer longest string may shrink to fit the 200dp cap, and a
                // tie picks column 1; for example "Stop" (4) against "12:30" (5) makes column 1
                // shrinkable. If either maximum is 0, no column shrinks.
                rootTable.setColumnShrinkable(if (maxFirstRowLength > maxLastRowLength) 0 else 1, true)
            }

            // --- Tail ImageView ---
            val tailRow = createRow()
            val tailParams = TableRow.LayoutParams(
                DensityUtils.dp(32),
                DensityUtils.dp(16)
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // The tail spans every column and is centred, so it sits under the middle of the
                // card whether there are one or two columns.
                span = totalColumns
            }
            tailRow.addView(ImageView(context).apply {
                layoutParams = tailParams
                setImageResource(R.drawable.map_bubble_tail)
                scaleType = ImageView.ScaleType.FIT_CENTER
            })
            rootTable.addView(tailRow)

            // --- Bottom Spacing ---
            val spacingRow = createRow()
            val spacingParams = TableRow.LayoutParams(
                DensityUtils.dp(16),
                DensityUtils.dp(16)
            ).apply {
                // The spacer spans all columns and adds 16dp of empty height under the tail.
                span = totalColumns
            }
            spacingRow.addView(android.view.View(context).apply { layoutParams = spacingParams })
            rootTable.addView(spacingRow)

            // Measure and Layout
            rootTable.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(DensityUtils.dp(200), android.view.View.MeasureSpec.AT_MOST),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            )

            // The width is limited by the AT_MOST 200dp spec from the measure call, which is what
            // forces the shrinkable column to wrap or ellipsize.
            val width = rootTable.measuredWidth
            val height = rootTable.measuredHeight
            rootTable.layout(0, 0, width, height)

            // Draw to Bitmap
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            rootTable.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    // All stops of the container
    val stops = container.getStopPoints()

    // ── Overlay maps ──────────────────────────────────────────────────────
    private val routeOverlays = mutableMapOf<TransitLine, RoutePolylineOverlay>()
    /**
     * Every overlay map is keyed by its domain object, so a lookup finds an overlay only for an
     * equal key, by that type's equals and hashCode.
     */
    private val stopOverlays  = mutableMapOf<Stop, StopMarkerOverlay>()
    private val transportOverlays    = mutableMapOf<VehicleTrip, BusMarkerController>()
    private val poiOverlays   = mutableMapOf<PoiItem, PoiMarkerController>()
    private val vehicleOverlays = mutableMapOf<MapAddress, MapMarkers>()

    // ── Per-route color cache ─────────────────────────────────────────────
    private val routeColors = mutableMapOf<Long, Int>()

    /**
     * The starting tier comes from zoom 15, and each overlay is created with the tier current at
     * that moment until setZoom changes it.
     */
    private var zoomLevel: MarkerScale = MarkerScale.fromZoom(15f)

    // ── Initialization ────────────────────────────────────────────────────

    init {
        // Populate color cache and build all route overlays
        for (route in container.getRoutes()) {
            // Every route of the container gets a polyline overlay up front, and its colour is
            // stored under the route's serverId.
            routeOverlays[route] =
                RoutePolylineOverlay(map, route, zoomLevel)
            routeColors[route.serverId] = route.color
        }

        for (stop in container.getStopPoints()) {
            // A stop overlay is built for every stop point; the same container call also fills the
            // stops list that updateStops, showStops and showStopNames walk.
            stopOverlays[stop] = StopMarkerOverlay(map, container, stop, zoomLevel, bitmapCache)
        }

    }

    // ── Zoom / scale management ───────────────────────────────────────────

    /**
     * Called whenever the map camera changes.
     * Only propagates to overlays when the discrete [MarkerScale] tier changes.
     */
    fun setZoom(newZoom: Float) {
        val newScale = MarkerScale.fromZoom(newZoom)
        // The tiers are compared by reference, so propagation is skipped only when fromZoom
        // returns the very same instance as the current tier.
        if (newScale === zoomLevel) return
        zoomLevel = newScale

        routeOverlays.forEach { (_, v) -> v.setScale(zoomLevel) }
        stopOverlays.forEach  { (_, v) -> v.setScale(zoomLevel) }
        transportOverlays.forEach  { (_, v) -> v.setScale(zoomLevel) }
        poiOverlays.forEach   { (_, v) -> v.updateScale(zoomLevel) }
    }

    // ── Mutation methods ──────────────────────────────────────────────────

    fun updateRoutes(routes: Set<TransitLine>?) {
        // Null means no change and leaves all polylines as they are, while an empty set hides
        // every visible one.
        if (routes == null) return
        // filterKeys builds a new map, so hiding overlays does not touch routeOverlays while it is
        // being read.
        for (overlay in routeOverlays.filterKeys { it !in routes }.values) {
            if (overlay.isVisible()) overlay.hide()
        }
        for (route in routes) {
            val overlay = routeOverlays[route]
            // Routes that had no overlay built in init are ignored, and visible ones are not shown
            // again.
            if (overlay != null && !overlay.isVisible()) overlay.show(zoomLevel)
        }
    }

    fun updateStops(items: Set<Stop>) {
        // Stops outside the target set lose all their markers; the walk uses the stops list taken
        // at construction, not the keys of stopOverlays.
        for (stop in stops.filter { it !in items }) {
            stopOverlays[stop]?.hideAll()
        }
        for (stop in items) {
            stopOverlays[stop]?.show(zoomLevel)
        }
    }

    /**
     * Hides the bubbles of stops not listed, then shows a bubble for each listed stop with its
     * route's display name and colour and its stop name.
     */
    fun showStops(context: Context, stopsToDisplay: Set<Stop>) {
        for (stop in stops.filter { it !in stopsToDisplay }) {
            stopOverlays[stop]?.hideBubble()
        }
        for (stop in stopsToDisplay) {
            val overlay = stopOverlays[stop] ?: continue
            val transport = stop.route
            val routeName = transport.displayName
            // A missing stop name becomes an empty string so the bubble is still drawn.
            val stopName = stop.stopDisplayName ?: ""
            overlay.showBubble(context, routeName, stopName, null, transport.color )
        }
    }

    /**
     * Uses the same hiding path as showStops, but listed stops get only a plain text label with
     * the stop name.
     */
    fun showStopNames(context: Context, stopsToDisplay: Set<Stop>) {
        for (stop in stops.filter { it !in stopsToDisplay }) {
            stopOverlays[stop]?.hideBubble()
        }
        for (stop in stopsToDisplay) {
            val overlay = stopOverlays[stop] ?: continue
            val stopName = stop.stopDisplayName ?: ""
            overlay.showText(context, stopName)
        }
    }

    /**
     * Overlays for listed trips are created on demand; trips whose routeServerId is not found in
     * the container get no overlay and stay off the map.
     */
    fun updateTransports(transports: Set<VehicleTrip>) {
        for (overlay in transportOverlays.filterKeys { it !in transports }.values) {
            overlay.hideMarkers()
        }
        for (trip in transports) {
            getOrCreateTransportOverlay(trip)?.showMarkers(zoomLevel)
        }
    }

    /**
     * Hides the info windows of trips not listed, then shows an info window for each listed trip,
     * optionally with its upcoming stop times.
     */
    fun showTransports(context: Context, transports: Set<VehicleTrip>) {
        for (overlay in transportOverlays.filterKeys { it !in transports }.values) {
            overlay.hideInfoWindow()
        }
        // The schedule window sets how many stop rows each info window shows; 0 turns the schedule
        // off, and extraInfo is then null.
        val stopScheduleCount = config.scheduleWindow()
        val now = System.currentTimeMillis()
        for (trip in transports) {
            val extraInfo = if (stopScheduleCount != 0) {
                // A null schedule gives null extraInfo; otherwise only the last stopScheduleCount
                // items are kept.
                trip.buildStopSchedule(stopScheduleCount)?.itemsView
                    ?.takeLast(stopScheduleCount)
                    ?.map {s->
                        val seconds = s.seconds.toDouble()
                        // Round the remaining time up to whole minutes
                        val computedTime = now + Math.ceil(seconds / 60.0).toLong() * 60 * 1000;
                        // The remaining seconds are rounded up to whole minutes before being added
                        // to now: 90 seconds gives ceil(1.5) = 2, so the time shown is now plus
                        // 120000 ms.
                        PairString(s.stop.displayName, FormatUtils.formatTime(Date(computedTime)))
                    }
            } else {
                null
            }
            // A null overlay means the trip's route is not in the container, so no info window is
            // shown for it.
            val overlay = getOrCreateTransportOverlay(trip)
            if (overlay != null) {
                val transport = trip.route
                overlay.showInfoWindow(context, transport.displayName, trip.displayNumber, extraInfo, transport.color)
            }
        }
    }

    /**
     * Null is ignored. New trips get an overlay built with the trip's own route, without the
     * container lookup used by getOrCreateTransportOverlay, and trips that already have one are
     * refreshed with updateFromTransport.
     */
    fun addTransports(transports: Set<VehicleTrip>?) {
        if (transports != null) {
            for (t in transports) {
                val overlay = transportOverlays[t]
                if (overlay == null) {
                    transportOverlays[t] = BusMarkerController(map, t, t.route, zoomLevel, bitmapCache)
                } else
                    overlay.updateFromTransport(t)

            }
        }
    }

    /**
     * POI overlays are always created on demand, so every listed item ends up with a shown marker.
     */
    fun updatePoiItems(poiItems: Set<PoiItem>) {
        for (overlay in poiOverlays.filterKeys { it !in poiItems }.values) {
            overlay.hideMarkers()
        }
        for (poiItem in poiItems) {
            getOrCreatePoiOverlay(poiItem).showMarkers(zoomLevel)
        }
    }

    /**
     * Items not listed lose only their label; their markers stay as updatePoiItems left them.
     */
    fun showPoiItems(context: Context, poiItems: Set<PoiItem>) {
        for (overlay in poiOverlays.filterKeys { it !in poiItems }.values) {
            overlay.hideLabel()
        }
        for (poiItem in poiItems) {
            getOrCreatePoiOverlay(poiItem).showLabel(context)
        }
    }


    // ── Lifecycle ─────────────────────────────────────────────────────────

    fun clearAll() {
        // Hide all route polylines
        for (item in routeOverlays.values) item.removePolyline()
        // Neither the route map nor the stop map is refilled after this, so route and stop calls
        // then find no overlays, while trip and POI overlays are rebuilt on the next request.
        routeOverlays.clear()

        // Hide all active markers
        for (item in stopOverlays.values) item.clearMarkers()
        stopOverlays.clear()

        for (item in transportOverlays.values) item.clearMarkers()
        transportOverlays.clear()

        for (item in poiOverlays.values) item.clearMarkers()
        poiOverlays.clear();

        for (item in vehicleOverlays.values) item.clearMarkers()
        vehicleOverlays.clear();
    }

    // ── POI overlay accessor ──────────────────────────────────────────────

    private fun getOrCreatePoiOverlay(poiItem: PoiItem): PoiMarkerController =
        poiOverlays.computeIfAbsent(poiItem) { PoiMarkerController(map, poiItem, zoomLevel, config) }

    // ── Transport overlay helpers ─────────────────────────────────────────────

    private fun getOrCreateTransportOverlay(busItem: VehicleTrip): BusMarkerController? {
        // An overlay is cached only once the trip's route is found in the container, so a trip
        // whose route is missing is looked up again on every call.
        var overlay = transportOverlays[busItem]
        if (overlay == null) {
            val route = container.getRoute(busItem.routeServerId) ?: return null
            overlay = BusMarkerController(map, busItem, route, zoomLevel, bitmapCache)
            transportOverlays[busItem] = overlay
        }
        return overlay
    }

    // ── Stop overlay helpers ──────────────────────────────────────────────

    fun getStopMarkerItem(stop: Stop): Marker? =
        stopOverlays[stop]?.stopMarker

    /**
     * Returns the container this manager was built from, the same one whose routes and stops
     * filled the overlay maps.
     */
    fun getContainer(): RouteContainer = container
}
