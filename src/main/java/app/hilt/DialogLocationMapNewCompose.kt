/*
 * Shows a full-screen Google map in a dialog so the user can pick a location: a map tap
 * reverse-geocodes the point and drops a temporary address pin, and a tap on a stop or POI marker
 * selects that marker. Clicking the bottom card returns the choice to the host, which also
 * supplies the route container drawn once the map is ready and a previously chosen point to
 * restore. The map, the overlay renderer and the selected marker stay null until the map is
 * delivered to setupGoogleMap. Compose state (title, card color, loading) drives the overlay UI,
 * and updateMarkerInfo turns the selected marker's tag into the card's text, color and the map's
 * bottom padding.
 */
package app.hilt

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.utils.BitmapUtils
import com.google.android.gms.maps.model.LatLng
import com.saptco.android.afc.R
import app.api.ApiResult
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.auth.AppConfig
import app.auth.SettingsStore
import messaging.DensityUtils
import app.location3.LocationProvider
import app.maps.compose.MapHostView
import app.maps.compose.renderMapIconButton
import app.poi.PoiRepository
import app.poi.PoiItem
import app.transit.BitmapRenderer
import app.transit.MapAddress
import app.transit.RouteContainer
import app.transit.Stop
import app.transit2.GeocoderApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

@AndroidEntryPoint(DialogFragment::class)
class DialogLocationMapNewCompose : Hilt_DialogLocationMapNewCompose() {

    /**
     * Host contract: getMapContainer is read each time the map becomes ready, fetchPoint is
     * awaited on the view lifecycle scope to restore an earlier pick, and onPointSelected receives
     * the confirmed point after the dialog is dismissed.
     */
    interface FromDialogLocationMapNewCompose {
        fun getMapContainer(): RouteContainer?
        suspend fun fetchPoint(dialogId: Int): MapAddress?
        fun onPointSelected(dialogId: Int, point: MapAddress)
    }

    @Inject lateinit var bitmapCache: BitmapRenderer
    @Inject lateinit var config: AppConfig
    @Inject lateinit var repoAddress: GeocoderApi
    @Inject lateinit var repoLocation: LocationProvider
    @Inject lateinit var repoPoi: PoiRepository
    @Inject lateinit var settings: SettingsStore

    /**
     * Read from the arguments bundle and passed back unchanged, so a host can tell several dialogs
     * apart; it stays 0 when no arguments are set.
     */
    private var dialogId: Int = 0
    private lateinit var mListener: FromDialogLocationMapNewCompose
    private var googleMap: GoogleMap? = null
    private var poiRenderer: MapOverlayManager? = null
    /**
     * Either a pin this dialog added itself (tag MapAddress, removed when replaced) or a stop/POI
     * marker created by the renderer, which is only referenced here and never removed.
     */
    private var selectedMarker: Marker? = null
    /**
     * The in-flight geocoding request; a new map tap cancels it, so only the most recent tap can
     * place a pin.
     */
    private var locationJob: Job? = null

    /**
     * Mirrors what is currently drawn; onTipsClick uses the emptiness of this set and poiItems to
     * decide whether to hide or show overlays.
     */
    private val stops = mutableSetOf<Stop>()
    private val poiItems = mutableSetOf<PoiItem>()
    private val locationTitle = mutableStateOf("")
    /**
     * ARGB color of the bottom card; it starts as the primary color in onCreate.
     */
    private val markerColor = mutableIntStateOf(0)
    private val loading = mutableStateOf(false)

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires; a denial animates to the configured default location over
     * 500 ms.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                moveToCurrentLocation()
            } else {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLng(config.getDefaultLocation()),
                    500, null
                )
            }
        }

    /**
     * Skips the permission prompt when the location provider reports itself enabled; otherwise the
     * launcher result decides between the current and the default location.
     */
    private fun checkLocationPermission() {
        if (repoLocation.isEnabled()) {
            moveToCurrentLocation()
        } else {
            permissionLauncher.launch(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity takes precedence over the parent fragment; if neither implements
        // the contract, attaching fails immediately instead of failing later at the first
        // callback.
        mListener = if (context is FromDialogLocationMapNewCompose) context
        else parentFragment as? FromDialogLocationMapNewCompose
            ?: throw RuntimeException(
                "${DialogLocationMapNewCompose::class.simpleName} can be attached only to " +
                    "${FromDialogLocationMapNewCompose::class.simpleName} implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MainDialogWide)

        arguments?.let {
            dialogId = it.getInt(ARG_KEY)
        }

        // Gives the card a valid color before any marker has been selected.
        markerColor.intValue = config.getPrimaryColor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view tree lifecycle, so it
            // does not outlive the dialog's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BilletTheme.applyTheme(settings.isDarkTheme()) {
                    LocationMapContent()
                }
            }
        }
    }

    @Composable
    fun LocationMapContent() {
        // Children of the Box are drawn in order, so the buttons, spinner and card all sit above
        // the map.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            // Full-bleed map, BEHIND everything.
            MapHostView(
                modifier = Modifier.fillMaxSize(),
                onMapReady = { setupGoogleMap(it) }
            )

            renderMapIconButton(
                R.drawable.ic_close_black_24dp,
                null,
                { dismiss() },
                Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
            )

            // Button stack pinned to the top end.
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                renderMapIconButton(
                    R.mipmap.ic_tooltip_black_128px,
                    null,
                    ::onTipsClick
                )

                renderMapIconButton(
                    R.drawable.ic_crosshair_black_24,
                    null,
                    { checkLocationPermission() }
                )
            }

            // Loading indicator below the button stack.
            if (loading.value) {
                // The 120 dp top padding places the spinner below the two stacked 8 dp-spaced
                // buttons on the right.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 120.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }

            // Selected location card pinned to the bottom; a click confirms the selection.
            if (locationTitle.value.isNotEmpty()) {
                // The card is shown only while the title is non-empty; updateMarkerInfo sets it to
                // an empty string when nothing is selected.
                Surface(
                    onClick = ::confirmSelection,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = Color(markerColor.intValue),
                    contentColor = if (BitmapUtils.isDarkColor(markerColor.intValue)) Color.White
                    else Color.Black
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.label_selected_location),
                                style = MaterialTheme.typography.labelMedium
                            )
                            Text(
                                text = locationTitle.value,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_chevron_right_black_24dp),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }

    companion object {

        const val ARG_KEY = "ARG_DIALOG_ID"

        /**
         * The id travels in the arguments bundle, so it survives the fragment being recreated.
         */
        fun show(fm: FragmentManager, dialogId: Int) {
            val dialog = DialogLocationMapNewCompose()
            val args = Bundle().apply {
                putInt(ARG_KEY, dialogId)
            }
            dialog.arguments = args
            dialog.show(fm, DialogLocationMapNewCompose::class.qualifiedName)
        }

    }

    /**
     * Replaces the local set and redraws it; passing an empty set clears the POI overlay. Must run
     * while attached, because requireContext throws otherwise.
     */
    fun updatePoiItems(values: Set<PoiItem>) {
        poiItems.clear()
        poiItems.addAll(values)
        poiRenderer?.showPoiItems(requireContext(), poiItems)
    }

    fun updateStops(values: Set<Stop>) {
        stops.clear()
        stops.addAll(values)
        poiRenderer?.showStops(requireContext(), stops)
    }

    /**
     * Uses the saved city, falling back to the configured default; any non-success result yields
     * an empty list, so a failed request simply shows no POIs.
     */
    suspend fun getPoiItems(): List<PoiItem> {
        val stationId = settings.getCityId() ?: config.defaultCityId
        return when (val result = repoPoi.getPoiItems(stationId, true)) {
            is ApiResult.Success -> result.data
            else -> emptyList()
        }
    }

    fun showPoi() {
        // Runs on the view lifecycle scope, so the fetch is cancelled if the dialog's view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            poiRenderer?.updatePoiItems(getPoiItems().toSet())
        }
    }

    /**
     * Only a MapAddress pin is removed here; stop and POI markers belong to the renderer. The old
     * selection is cleared before geocoding, so a failed lookup leaves nothing selected and the
     * final updateMarkerInfo(null) hides the card.
     */
    fun listenerMapClick(latLng: LatLng) {
        // Drop the previous temporary address marker.
        selectedMarker?.let { marker ->
            if (marker.tag is MapAddress) {
                marker.remove()
            }
        }
        selectedMarker = null
        locationJob?.cancel()
        locationJob = viewLifecycleOwner.lifecycleScope.launch {
            loading.value = true
            when (val r = repoAddress.getAddress(latLng)) {
                is ApiResult.Success -> {
                    // A blank geocoder answer is replaced by the generic label so the card still
                    // appears for the new pin.
                    val locationText =
                        r.data.let { text ->
                            if (text.isNullOrBlank()) getString(R.string.label_selected_location)
                            else text
                        }
                    googleMap?.let { map ->
                        val markerOptions = MarkerOptions().apply {
                            position(latLng)
                            // The z-index of 10 keeps the pin above the stop and POI markers drawn
                            // by the renderer.
                            zIndex(10f)
                        }
                        val marker = map.addMarker(markerOptions)
                        marker?.let {
                            it.tag = MapAddress.fromAddress(locationText, latLng)
                            selectedMarker = it
                            // Clears the stop and POI overlays so that only the new pin remains
                            // visible.
                            updateStops(emptySet())
                            updatePoiItems(emptySet())
                        }
                    }
                }
                is ApiResult.Error, null -> {}
            }
            locationJob = null
            loading.value = false
            updateMarkerInfo(selectedMarker)
        }
    }

    fun handleMarkerClick(marker: Marker): Boolean {
        // Untagged markers return false, leaving the map's default marker-click handling in place;
        // every tagged marker returns true and consumes the click.
        val tag = marker.tag ?: return false
        when (tag) {
            is MapAddress -> {
                // Tapping the current address pin deselects it and hides the card.
                marker.remove()
                selectedMarker = null
                updateMarkerInfo(null)
            }
            is StopMarkerOverlay -> {
                // Inside this lambda the name refers to the previous selection, not to the tapped
                // marker.
                selectedMarker?.let { marker ->
                    if (marker.tag is MapAddress) {
                        marker.remove()
                    }
                }
                selectedMarker = marker
                updateMarkerInfo(marker)
                // Narrows the stop overlay to the tapped stop and hides POIs, so the selection
                // stands alone on the map.
                updateStops(setOf(tag.baseStop))
                updatePoiItems(emptySet())
            }
            is PoiMarkerController -> {
                selectedMarker?.let { marker ->
                    if (marker.tag is MapAddress) {
                        marker.remove()
                    }
                }
                selectedMarker = marker
                updateMarkerInfo(marker)
                updatePoiItems(setOf(tag.getBasePoi()))
                updateStops(emptySet())
            }
        }
        return true
    }

    fun moveCameraToBounds(container: RouteContainer) {
        val map = googleMap ?: return
        val bounds = container.boundsOf(container.getRoutes()) ?: return
        // moveCamera with a bounds update can throw before the map view has been laid out; the
        // catch then centers on the bounds without zooming to fit.
        try {
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds, DensityUtils.dpToPx(48)
                )
            )
        } catch (e: Exception) {
            map.moveCamera(CameraUpdateFactory.newLatLng(bounds.center))
        }
    }

    /**
     * A failed fetch or a success with no data both fall back to the configured default location
     * before animating the camera for 500 ms.
     */
    fun moveToCurrentLocation() = viewLifecycleOwner.lifecycleScope.launch {
        val location = when (val r = repoLocation.fetchLocation()) {
            is ApiResult.Success -> r.data ?: config.getDefaultLocation()
            is ApiResult.Error, null -> config.getDefaultLocation()
        }
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLng(location), 500, null
        )
    }

    fun confirmSelection() {
        val mark = selectedMarker ?: return
        // Converts whichever kind of marker is selected into a MapAddress; a marker with any other
        // tag returns early and leaves the dialog open.
        val point = when (val tag = mark.tag) {
            is MapAddress -> tag
            is StopMarkerOverlay -> MapAddress.fromStop(tag.baseStop)
            is PoiMarkerController -> MapAddress.fromPoi(tag.getBasePoi())
            else -> return
        }
        dismiss()
        mListener.onPointSelected(dialogId, point)
    }

    /**
     * Without a container from the host, renderMap is never called, so no click listeners are
     * installed and map taps select nothing.
     */
    private fun setupGoogleMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Resets any bottom padding left over from a previously shown card.
        googleMap.setPadding(0, 0, 0, 0)
        with(googleMap.uiSettings) {
            isScrollGesturesEnabled = true
            isCompassEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
            isScrollGesturesEnabledDuringRotateOrZoom = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = true
            isZoomGesturesEnabled = true
        }
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                if (settings.isDarkTheme())
                    R.raw.gmap_style_dark
                else
                    R.raw.gmap_style_light
            )
        )
        mListener.getMapContainer()?.let {
            renderMap(it)
        }
    }

    fun onTipsClick() {
        // Acts as a toggle: if anything is drawn, both overlays are cleared; otherwise stops
        // inside the visible region are shown and POIs are fetched asynchronously.
        if (poiItems.isNotEmpty() || stops.isNotEmpty()) {
            updateStops(emptySet())
            updatePoiItems(emptySet())
        } else {
            googleMap?.let { map ->
                poiRenderer
                    ?.getContainer()?.let {
                        val latLngBounds = map.projection.visibleRegion.latLngBounds
                        updateStops(it.getPointsInBounds(latLngBounds).toSet())
                    }
                viewLifecycleOwner.lifecycleScope.launch {
                    updatePoiItems(getPoiItems().toSet())
                }
            }
        }
    }

    fun renderMap(container: RouteContainer) {
        // Clears the previous renderer's overlays before replacing it; if the map is still null it
        // returns after clearing, leaving no renderer drawing.
        poiRenderer?.clearAll()
        val map = googleMap ?: return
        poiRenderer = MapOverlayManager(
            map = map, container = container,
            bitmapCache = bitmapCache,
            config = config
        )
        poiRenderer?.updateStops(
            container.getStopPoints().toSet())
        poiRenderer?.updatePoiItems(poiItems.toSet())
        if (config.isPoiEnabled()) {
            showPoi()
        }
        // Listeners are installed after the renderer exists, because the click handlers rely on it
        // to redraw stops and POIs.
        map.setOnMapClickListener {
            listenerMapClick(it)
        }
        map.setOnMarkerClickListener {
            handleMarkerClick(it)
        }
        moveCameraToBounds(container)
        // Restore the point previously chosen for this dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            mListener.fetchPoint(dialogId)?.let { point ->
                val nearestPoi = poiRenderer?.getContainer()?.stopsFor(point)?.firstOrNull()
                if (nearestPoi != null) {
                    // The renderer may not find a marker for the stop; the selection is then null
                    // and updateMarkerInfo below hides the card.
                    selectedMarker = poiRenderer?.getStopMarkerItem(nearestPoi)
                    selectedMarker?.let {
                        updateStops(setOf(nearestPoi))
                    }
                } else {
                    selectedMarker = googleMap?.addMarker(
                        MarkerOptions().apply {
                            position(point.latLng)
                            zIndex(10f)
                        }
                    )?.also {
                        it.tag = point
                    }
                }
                updateMarkerInfo(selectedMarker)
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(point.latLng))
            }
        }
    }

    fun updateMarkerInfo(marker: Marker?) {
        val tag = marker?.tag
        // Example: a stop whose route color is 0 yields its display name paired with 0, which the
        // next lines replace with the primary color; a null marker yields an empty title, which
        // hides the card.
        val (text, color) = when (tag) {
            is MapAddress -> {
                tag.displayName to config.getPrimaryColor()
            }
            is StopMarkerOverlay -> {
                tag.baseStop.displayName to tag.baseStop.route.color
            }
            is PoiMarkerController -> {
                tag.getBasePoi().titleText to config.getPoiColor()
            }
            else -> "" to config.getPrimaryColor()
        }
        locationTitle.value = text
        markerColor.intValue = color.takeIf { it != 0 } ?: config.getPrimaryColor()
        // Keep the map content clear of the bottom card while it is shown.
        googleMap?.let {
            // 80 dp of bottom padding keeps the map's controls and centering clear of the card; it
            // returns to 0 when the title is empty.
            it.setPadding(
                0, 0, 0, if (text.isEmpty()) 0
                else DensityUtils.dpToPx(80)
            )
        }
    }
}
