/*
 * Builds MapViewModel from MapTestKit parts plus a real POI repository against the rule's server.
 * viewModel() waits until both routes and POIs have loaded before returning. The tests then cover
 * screen changes, switching city, a reused schedule row, POI framing, the location permission, map
 * options and zoom. The granted flag is read by the kit's location provider on each call, so a
 * test can grant permission partway through.
 */
package app.hilt

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.bitmap.ContentCache
import app.di.network.PoiModule
import app.di.network.PoiRepoRemoteImpl
import app.maproute.AddressRepoRemoteImpl
import app.maproute.MapTestKit
import app.maproute.MarkerBitmapCache
import app.transit.TransportStopList
import app.transit.VehicleTrip
import com.google.gson.JsonParser
import com.google.android.gms.maps.model.LatLng
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.idleUntil

/** The standard map's view model: routes, a route's stops, a stop's schedule, POI and zoom. */
@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {

    @get:Rule val stub = StubServerRule()
    /**
     * Lazy, so the kit, which needs the rule's server, is first built inside the test after the
     * rule has started.
     */
    private val kit by lazy { MapTestKit(stub) }
    private var granted = false

    /**
     * The provider reports itself enabled only while granted is true, and granted starts false.
     */
    private val location by lazy { kit.location { granted } }

    private fun viewModel(): MapViewModel {
        val pois = PoiRepoRemoteImpl(
            kit.connectivity, kit.config, kit.settings, kit.retrofit.create(PoiModule.PoiApi::class.java),
            kit.credentials, kit.images, ContentCache(), kit.logger
        )
        val vm = MapViewModel(
            kit.routes(), AddressRepoRemoteImpl(kit.app, kit.settings, kit.config), pois, kit.config, kit.settings,
            location, MarkerBitmapCache(kit.app), kit.logger
        )
        // Waits until both the route container and the POI list are set, so every test starts with
        // data loaded.
        idleUntil { vm.routeContainerState.value != null && vm.poiList.value != null }
        return vm
    }

    @Test
    fun routesListLeadsToARouteAndItsStops() {
        val vm = viewModel()
        assertEquals(ScreenState.ROUTES, vm.screenState.value)
        // single() fails unless the city has exactly one route, the one with short name "1".
        val route = vm.routeLines.value!!.single()
        assertEquals("1", route.shortName)

        vm.onRouteSelect(route)
        assertEquals(ScreenState.ONE_ROUTE, vm.screenState.value)
        // The selected route lists four items, matching the four stop groups the repository test
        // expects for this city.
        assertEquals(4, vm.routeItems.value!!.size)

        vm.selectStop(vm.routeItems.value!!.first())
        assertEquals(ScreenState.SCHEDULE_STOP, vm.screenState.value)
        assertEquals("Line 1 stop 1", vm.stopTitleText.value)

        // Back from a schedule returns to the route, then to the list.
        vm.onBackClick()
        // Going back happens asynchronously, so each step waits for the expected screen before the
        // next click.
        idleUntil { vm.screenState.value == ScreenState.ONE_ROUTE }
        vm.onBackClick()
        idleUntil { vm.screenState.value == ScreenState.ROUTES }
        assertEquals(ScreenState.ROUTES, vm.screenState.value)
    }

    @Test
    fun theLoadedRoutesListEndsLoadingAndShowsTheRouteHeader() {
        val vm = viewModel()
        assertEquals(ScreenState.ROUTES, vm.screenState.value)
        assertEquals(false, vm.isLoading.value)
        assertEquals(View.VISIBLE, vm.routeHeaderVisibility.value)
        assertEquals(View.GONE, vm.stopHeaderVisibility.value)
    }

    @Test
    fun anotherCityShowsNoneOfTheOldCitysVehicles() {
        // Gives the city's one route a running vehicle, then adds a second city, 12, with route
        // 402 named "2", so there is another city to switch to.
        val store = stub.server.store()
        store.routes.single().add("vehicles", JsonParser.parseString(
            """[{"id": "9001", "deviceNum": "bus-9001", "latlon1": {"x": "24.7200", "y": "46.6800"},
                "latlon2": {"x": "24.7136", "y": "46.6753"},
                "workOrder": {"servicePoint": {"name": "Bus 9001", "type": "bus", "active": "true"},
                "service": {"id": "401"}}}]"""
        ))
        store.addRoute(12, 402, "2", "Line 2", arrayOf(doubleArrayOf(21.4858, 39.1925), doubleArrayOf(21.4900, 39.1950)))
        // Vehicles are published only with transport display on, which the wait below relies on.
        kit.settings.setShowTransport(true)
        val vm = viewModel()
        // Confirms the old city's bus is shown before switching, so the later empty list means
        // something.
        idleUntil { vm.transportsState.value?.map { it.displayName } == listOf("Bus 9001") }

        // another city is stored (as the splash's city choice stores it); applying the map options reloads
        kit.settings.setCityId(12)
        vm.publishMapOptions()
        vm.applyMapOptions(vm.mapOptions.value!!)
        val shown = mutableListOf<VehicleTrip>()
        // A new LiveData observer gets the current value at once. The empty list therefore shows
        // that the old city's buses were already cleared when observing began, and that none came
        // back while city 12 loaded.
        vm.transportsState.observeForever { shown += it.orEmpty() }
        idleUntil { vm.routeContainerState.value != null }
        assertEquals(listOf("2"), vm.routeLines.value!!.map { it.shortName })
        assertEquals(emptyList<VehicleTrip>(), shown)
    }

    @Test
    fun aReusedScheduleRowReportsTheTransportNowShown() {
        val vm = viewModel()
        val route = vm.routeLines.value!!.single()
        val stop = route.points.first()
        // Each call builds a one-vehicle schedule on the first stop of the route. Ids 1 and 2 make
        // the two schedules tell apart.
        fun schedule(id: Long) = TransportStopList(
            VehicleTrip(id, route, "Bus $id", "$id", route.serverId, "bus", "bus", stop.latLng, stop.latLng, config = kit.config)
        ).apply { addStop(stop, 120) }
        val reported = mutableListOf<TransportStopList>()
        val adapter = ScheduleAdapter(object : ScheduleAdapter.ScheduleListener {
            override fun onPrimaryAction(scheduleTransport: TransportStopList, item: TransportStopList.ItemStop) {
                reported += scheduleTransport
            }
            override fun onSecondaryAction(scheduleTransport: TransportStopList, item: TransportStopList.ItemStop) {
                reported += scheduleTransport
            }
        }, LayoutInflater.from(kit.app))
        val first = schedule(1)
        val second = schedule(2)
        adapter.setScheduleTransport(first)
        // The row is created and bound for the first schedule, then bound again for the second.
        // Both buttons must report the second schedule, the one now bound, not the schedule the
        // row first showed.
        val row = adapter.createViewHolder(FrameLayout(kit.app), 0)
        adapter.bindViewHolder(row, 0)
        adapter.setScheduleTransport(second)
        adapter.bindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.btn_stops).performClick()
        row.itemView.findViewById<View>(R.id.item_route_root).performClick()
        assertEquals(listOf(second, second), reported)
    }

    @Test
    fun aPointOfInterestIsSelectedAndFramed() {
        val vm = viewModel()
        val poi = vm.poiList.value!!.single()
        vm.selectPoi(poi)
        assertEquals(listOf(poi), vm.selectedPois.value)
        // Selecting a POI also sets map bounds that contain its position.
        assertTrue(vm.mapBounds.value!!.contains(poi.latLng))
    }

    @Test
    fun myLocationWithoutPermissionAsksForIt() {
        val vm = viewModel()
        vm.onMyLocationClick()
        // Without permission the click only flags the denial. No location is fetched because the
        // provider reports itself disabled.
        assertEquals(true, vm.locationPermissionDenied.value)

        granted = true
        // Either result shows that the location was applied to the camera, so the wait accepts new
        // bounds or a camera update.
        vm.onPermissionResult(true)
        idleUntil { vm.mapBounds.value != null || vm.cameraState.value?.updateUi == true }
        assertNotNull(vm.mapBounds.value ?: vm.cameraState.value)
    }

    @Test
    fun mapOptionsWithLinesDrawTheRoutes() {
        val vm = viewModel()
        // The routes are not drawn until map options with lines are applied.
        assertTrue(vm.routesState.value!!.isEmpty())
        vm.publishMapOptions()
        vm.applyMapOptions(vm.mapOptions.value!!.copy(showLines = true))
        idleUntil { vm.routeContainerState.value != null }
        assertEquals(listOf("1"), vm.routesState.value!!.map { it.shortName })
        // Publishing the options again must show the applied showLines, so the dialog reopens with
        // the current choice.
        vm.publishMapOptions()
        assertEquals(true, vm.mapOptions.value!!.showLines)
    }

    @Test
    fun zoomButtonsStepTheCamera() {
        val vm = viewModel()
        // onMapIdle sets the camera zoom to 14. Each button press then steps one level from the
        // last zoom: 14 + 1 = 15, and 15 − 1 − 1 = 13.
        vm.onMapIdle(LatLng(24.72, 46.68), 14f)
        vm.onZoomInClick()
        assertEquals(15f, vm.cameraState.value!!.zoom)
        vm.onZoomOutClick()
        vm.onZoomOutClick()
        assertEquals(13f, vm.cameraState.value!!.zoom)
    }
}
