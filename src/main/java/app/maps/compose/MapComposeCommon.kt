/*
 * Hosts a Google Maps MapView inside Compose and binds it to a view model. rememberMapView creates
 * one view and forwards the host lifecycle to it. MapCanvas sets up the map once it loads, moves
 * the camera from view-model LiveData, and drives an overlay manager that draws routes, stops,
 * vehicles and points of interest. Marker taps go back to the view model according to the marker's
 * tag type. MapHostView hands a bare map to a callback, observeState turns LiveData into Compose
 * state, and renderMapIconButton draws a translucent icon button for use over the map.
 */
package app.maps.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MapStyleOptions

import com.saptco.android.afc.R

import app.hilt.BusMarkerController
import app.hilt.MapOverlayManager
import app.hilt.MapViewModel
import app.hilt.PoiMarkerController
import app.hilt.StopMarkerOverlay

import app.transit.RouteContainer

import messaging.DensityUtils

/**
 * Setup runs inside getMapAsync under a DisposableEffect keyed only on mapView and lifecycleOwner,
 * so showNamesOnStops and onMapTap keep the values they had when that effect started; only
 * bottomPadding is re-read later, by the LaunchedEffect below.
 */
@Composable
fun MapCanvas(
    vm: MapViewModel,
    lifecycleOwner: LifecycleOwner,
    modifier: Modifier = Modifier,
    showNamesOnStops: Boolean = false,
    onMapTap: () -> Unit = {},
    bottomPadding: Int = 0,
) {
    val context = LocalContext.current
    val mapView = rememberMapView()
    // Stays null until the map loads; the padding LaunchedEffect keys on it so it runs again once
    // a map exists.
    val mapRef  = remember { mutableStateOf<GoogleMap?>(null) }

    DisposableEffect(mapView, lifecycleOwner) {
        // This one-slot array lets the camera, marker and LiveData callbacks share the current
        // overlay manager and swap it out. It stays empty until routeContainerState delivers a
        // non-null container.
        val overlayRef = arrayOfNulls<MapOverlayManager>(1)
        mapView.getMapAsync { map ->
            mapRef.value = map
            map.setPadding(0, 0, 0, bottomPadding)
            map.uiSettings.apply {
                isScrollGesturesEnabled                   = true
                isCompassEnabled                          = false
                isMapToolbarEnabled                       = false
                isMyLocationButtonEnabled                 = false
                isRotateGesturesEnabled                   = false
                isScrollGesturesEnabledDuringRotateOrZoom = false
                isTiltGesturesEnabled                     = false
                isZoomControlsEnabled                     = true
                isZoomGesturesEnabled                     = true
            }
            // If the style resource fails to load or apply, the map keeps its default look. Dark
            // or light is chosen once, when the map loads.
            runCatching {
                map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        if (vm.settings.isDarkMode()) R.raw.map_style_dark else R.raw.map_style_light,
                    ),
                )
            }
            if (vm.repoLocation.isEnabled()) {
                // Fails without the location permission actually being granted
                runCatching { map.isMyLocationEnabled = true }
            }
            // Sends the settled target and zoom to the view model, then passes the zoom to the
            // overlay manager if one exists.
            fun onCameraIdle() {
                val zoom = map.cameraPosition.zoom
                val target = map.cameraPosition.target
                vm.onMapIdle(target, zoom)
                overlayRef[0]?.setZoom(zoom)
            }
            map.setOnCameraIdleListener(::onCameraIdle)
            // Returning true consumes the tap, so the map's default centering and info window are
            // skipped. Markers with any other tag get the default behaviour.
            map.setOnMarkerClickListener { marker ->
                when (val tag = marker.tag) {
                    is StopMarkerOverlay   -> { vm.selectStop(tag.baseStop);        true }
                    is BusMarkerController -> { vm.toggleTransport(tag.transport);  true }
                    is PoiMarkerController -> { vm.togglePoi(tag.getBasePoi());          true }
                    else -> false
                }
            }
            map.setOnMapClickListener { onMapTap() }

            // Only entries with updateUi set move the camera. For example, animate=true gives a
            // 500 ms animation and false gives an instant jump.
            vm.cameraState.observe(lifecycleOwner) { location ->
                if (location != null && location.updateUi) {
                    val camera = CameraUpdateFactory.newLatLngZoom(location.latLng, location.zoom)
                    if (location.animate) map.animateCamera(camera, 500, null)
                    else                  map.moveCamera(camera)
                }
            }
            // Fits the bounds with a 16 dp margin converted to pixels. It then resets the LiveData
            // to null so the same bounds are not fitted again. The null that this delivers to the
            // observer is skipped by the let.
            vm.mapBounds.observe(lifecycleOwner) { bounds ->
                bounds?.let {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(it, DensityUtils.dpToPx(16)),
                        500, null,
                    )
                    vm.mapBounds.value = null
                }
            }

            // Clears the old manager's drawings and builds a new one for the container, or none if
            // it is null. It then replays the current value of each source so the new manager
            // matches the view model from the start.
            fun buildManager(container: RouteContainer?) {
                overlayRef[0]?.clearAll()
                overlayRef[0] = container?.let {
                    MapOverlayManager(map, container, vm.bitmapCache, vm.config)
                }

                overlayRef[0]?.apply {
                    // Routes are passed as given, possibly null, while the other sources fall back
                    // to an empty set.
                    updateRoutes   (vm.routesState.value?.toSet())
                    updateStops    (vm.stopsState.value?.toSet() ?: emptySet())
                    updateTransports(vm.transportsState.value?.toSet() ?: emptySet())
                    updatePoiItems (vm.poiList.value?.toSet() ?: emptySet())
                    if (showNamesOnStops) showStopNames(context, vm.displayedStops.value?.toSet() ?: emptySet())
                    else                  showStops(context, vm.displayedStops.value?.toSet() ?: emptySet())
                    showTransports(context, vm.displayedTransports.value?.toSet() ?: emptySet())
                    showPoiItems   (context, vm.selectedPois.value?.toSet() ?: emptySet())
                }
            }

            // The observers below forward each change to the current manager and do nothing while
            // there is none. Values that arrive before a manager exists are picked up by
            // buildManager's replay.
            vm.routeContainerState.observe(lifecycleOwner) { buildManager(it) }
            vm.routesState      .observe(lifecycleOwner) { overlayRef[0]?.updateRoutes      (it?.toSet())                          }
            vm.stopsState       .observe(lifecycleOwner) { overlayRef[0]?.updateStops       (it?.toSet() ?: emptySet())            }
            vm.transportsState  .observe(lifecycleOwner) { overlayRef[0]?.updateTransports  (it?.toSet() ?: emptySet())            }
            vm.displayedStops   .observe(lifecycleOwner) { overlayRef[0]?.apply { if (showNamesOnStops) showStopNames(context, it?.toSet() ?: emptySet()) else showStops(context, it?.toSet() ?: emptySet()) } }
            vm.displayedTransports.observe(lifecycleOwner){ overlayRef[0]?.showTransports   (context, it?.toSet() ?: emptySet())   }
            // These transports are added to what the manager already shows rather than replacing
            // it.
            vm.routeTransports  .observe(lifecycleOwner) { overlayRef[0]?.addTransports     (it?.toSet())                          }
            vm.poiList          .observe(lifecycleOwner) { overlayRef[0]?.updatePoiItems    (it?.toSet() ?: emptySet())            }
            vm.selectedPois     .observe(lifecycleOwner) { overlayRef[0]?.showPoiItems      (context, it?.toSet() ?: emptySet())   }
        }

        // Removes this effect's overlays and drops the manager, so no late callback draws on a map
        // that is going away.
        onDispose {
            overlayRef[0]?.clearAll()
            overlayRef[0] = null
        }
    }

    // Re-applies the bottom padding when it changes after the map is ready
    LaunchedEffect(mapRef.value, bottomPadding) {
        mapRef.value?.setPadding(0, 0, 0, bottomPadding)
    }

    // The factory returns the remembered MapView, so recompositions reuse the same view instead of
    // creating a new one.
    AndroidView(factory = { mapView }, modifier = modifier)
}

/**
 * Seeded with the current value so the first frame already has data. remember(this) gives a fresh
 * state when the LiveData instance changes, and the observer is removed when the effect is
 * disposed.
 */
@Composable
fun <T> LiveData<T>.observeState(owner: LifecycleOwner): State<T?> {
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        this@observeState.observe(owner, observer)
        object : DisposableEffectResult {
            override fun dispose() = this@observeState.removeObserver(observer)
        }
    }
    return state
}

/**
 * Creates one MapView per composition and drives its lifecycle from the host LifecycleOwner.
 */
@Composable
fun rememberMapView(): MapView {
    val context = LocalContext.current
    val mapView = remember { MapView(context) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    DisposableEffect(lifecycle, mapView) {

        // Guards against calling onDestroy twice, since both ON_DESTROY and disposal call
        // destroyOnce.
        var destroyed = false

        // The map view may be destroyed by ON_DESTROY or by leaving the composition, whichever comes first
        fun destroyOnce() {
            if (!destroyed) {
                destroyed = true
                mapView.onDestroy()
            }
        }

        // A newly added observer receives the events that lead up to the host's current state. A
        // view created while the host is already resumed therefore still gets onCreate, onStart
        // and onResume in order. onCreate gets no saved state.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE  -> mapView.onCreate(null)
                Lifecycle.Event.ON_START   -> mapView.onStart()
                Lifecycle.Event.ON_RESUME  -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE   -> mapView.onPause()
                Lifecycle.Event.ON_STOP    -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> destroyOnce()
                else -> { }
            }
        }

        lifecycle.addObserver(observer)
        // The observer is removed before destroying, so no later lifecycle event reaches a
        // destroyed view.
        onDispose {
            lifecycle.removeObserver(observer)
            destroyOnce()
        }
    }

    return mapView
}

@Composable
fun MapHostView(
    modifier: Modifier = Modifier,
    onMapReady: (GoogleMap) -> Unit,
) {
    // onMapReady runs once the map has loaded. Disposal has nothing of its own to undo, because
    // the view's teardown happens in rememberMapView.
    val mapView = rememberMapView()
    DisposableEffect(mapView) {
        mapView.getMapAsync { onMapReady(it) }
        object : DisposableEffectResult {
            override fun dispose() = Unit
        }
    }
    AndroidView(factory = { mapView }, modifier = modifier)
}

/**
 * icon is a drawable resource id. It draws a 48 dp button with a 24 dp white icon on the theme's
 * primary colour at 60% opacity, so the map stays partly visible behind it.
 */
@Composable
fun renderMapIconButton(
    icon               : Int,
    contentDescription : String?,
    onClick            : () -> Unit,
    modifier           : Modifier         = Modifier,
) {
    FilledIconButton(
        onClick    = onClick,
        modifier   = modifier.size(48.dp),
        colors     = IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
            contentColor   = Color.White,
        ),
    ) {
        Icon(
            painter            = painterResource(icon),
            contentDescription = contentDescription,
            modifier           = Modifier.size(24.dp),
        )
    }
}
