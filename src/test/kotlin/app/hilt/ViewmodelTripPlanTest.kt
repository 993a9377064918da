/*
 * Builds ViewmodelTripPlan over the kit's routes repository, a location fixed at the city centre
 * and a real address repository. It waits until the route container is set and loading is false.
 * The tests cover a local search between stops with its recent places, a server search that fails,
 * the same point at both ends, current location with swap, and the home dialog. The config
 * parameter lets a test delegate to the kit's config while overriding one method.
 */
package app.hilt

import app.auth.AppConfig
import app.maproute.MapTestKit
import app.transit.MapAddress
import app.transit.TransitLeg
import app.maproute.AddressRepoRemoteImpl
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.idleUntil

/** The trip planner's view model: points, places and the search, over the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ViewmodelTripPlanTest {

    @get:Rule val stub = StubServerRule()
    private val kit by lazy { MapTestKit(stub) }

    /**
     * Enabled by default, and it always returns 24.7136, 46.6753, the point the current-location
     * test asserts.
     */
    private val location by lazy { kit.location() }

    private fun viewModel(config: AppConfig = kit.config): ViewmodelTripPlan {
        val vm = ViewmodelTripPlan(
            config, kit.settings, kit.routes(), location, AddressRepoRemoteImpl(kit.app, kit.settings, kit.config), kit.logger
        )
        idleUntil { vm.container.value != null && vm.loading.value == false }
        return vm
    }

    @Test
    fun searchBetweenTwoStopsFindsTheRide() {
        val vm = viewModel()
        val stops = vm.container.value!!.getStopPoints()
        vm.addStop(MapAddress.fromRoutePointStop(stops[0]))
        vm.addStop(MapAddress.fromRoutePointStop(stops[2]))
        vm.onSearchClick()
        // Waits for either result so a failed search ends the wait too. The !! below then fails
        // the test if it was an error.
        idleUntil { vm.searchResult.value != null || vm.errorMessage.value != null }
        val plan = vm.searchResult.value!!.path.first()
        assertEquals("1", plan.steps.filterIsInstance<TransitLeg>().first().fromStop.route.shortName)
        // Both ends are kept as recent places, and a deleted one is gone once the list reloads.
        val recent = vm.recentPlaces.value!!
        assertEquals(2, recent.size)
        vm.onRecentDelete(recent.first())
        // Compares by identity because the reloaded list is a new object, not the same list
        // changed in place.
        idleUntil { vm.recentPlaces.value !== recent }
        // Deleting the first recent place leaves only the last.
        assertEquals(listOf(recent.last().displayName), vm.recentPlaces.value!!.map { it.displayName })
    }

    @Test
    fun aServerSearchThatFailsStopsLoading() {
        // Turns server routing on. The search then fails once connectivity is off below.
        val vm = viewModel(object : AppConfig by kit.config { override fun isServerRoutingEnabled() = true })
        val stops = vm.container.value!!.getStopPoints()
        vm.addStop(MapAddress.fromRoutePointStop(stops[0]))
        vm.addStop(MapAddress.fromRoutePointStop(stops[2]))
        kit.connected = false
        vm.onSearchClick()
        idleUntil { vm.errorMessage.value != null }
        // The error path must also reset loading, or the screen would keep its spinner.
        assertEquals(false, vm.loading.value)
    }

    @Test
    fun theSamePointTwiceIsRefused() {
        val vm = viewModel()
        val place = MapAddress.fromAddress("Here", LatLng(24.70, 46.60))
        vm.setStartStop(place)
        vm.setEndStop(place)
        // The duplicate check runs inside onSearchClick before any loading, so the assertions need
        // no wait.
        vm.onSearchClick()
        assertNotNull(vm.errorMessage.value)
        assertNull(vm.searchResult.value)
    }

    @Test
    fun currentLocationBecomesTheStartAndSwapMovesIt() {
        val vm = viewModel()
        vm.setCurrentLocation("My location", "Selected place")
        vm.onLocationClick()
        idleUntil { vm.startStop.value != null }
        assertEquals(LatLng(24.7136, 46.6753), vm.startStop.value!!.latLng)
        // Only the start was set, so after the swap the start is empty and the end holds the
        // location.
        vm.swapStops()
        assertNull(vm.startStop.value)
        assertEquals(LatLng(24.7136, 46.6753), vm.endStop.value!!.latLng)
    }

    @Test
    fun homeDialogOpensEmptyUntilAHomeIsSet() {
        val vm = viewModel()
        // setPlaceHome and getLocationForDialog are called from runBlocking, which waits for them
        // on the test thread.
        kotlinx.coroutines.runBlocking {
            assertNull(vm.getLocationForDialog(ViewmodelTripPlan.DIALOG_HOME))
            vm.setPlaceHome(MapAddress.fromAddress("Home", LatLng(24.71, 46.61)))
            assertEquals("Home", vm.getLocationForDialog(ViewmodelTripPlan.DIALOG_HOME)!!.displayName)
        }
    }
}
