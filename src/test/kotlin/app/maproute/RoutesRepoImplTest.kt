/*
 * Tests RoutesRepoImpl as MapTestKit.routes builds it. The tests cover loading the city's
 * containers online and again from stored rows offline, a local transfer search, a walking-route
 * search, and recent, home and favourite places. The kit's connected flag drives the connectivity
 * the repository checks, and each repository call may take its own cache.
 */
package app.maproute

import app.api.ApiResult
import app.bitmap.ContentCache
import app.transit.GeoPoint
import app.transit.MapAddress
import app.transit.RouteLeg
import app.transit.SearchPoint
import app.transit.TransitLeg
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

/** The transit repository against the server stand-in and an in-memory map database. */
@RunWith(RobolectricTestRunner::class)
class RoutesRepoImplTest {

    @get:Rule val stub = StubServerRule()
    private val kit by lazy { MapTestKit(stub) }

    @Test
    fun cityRoutesLoadIntoAContainerAndStayStoredOffline() = runBlocking {
        // Online, the city loads as one container holding route "1" with four stop groups.
        val loaded = kit.routes().loadCityContainers(MapTestKit.CITY)
        assertTrue(loaded is ApiResult.Success)
        val container = (loaded as ApiResult.Success).data.single()
        assertEquals(listOf("1"), container.getRoutes().map { it.shortName })
        assertEquals(4, container.getStopPointsByGroup().size)

        // Offline, with an empty cache, the stored rows build the same routes.
        kit.connected = false
        // A new ContentCache rules out in-memory reuse. The same kit keeps the same map database,
        // so only rows stored by the first load can answer.
        val stored = kit.routes(ContentCache()).loadCityContainers(MapTestKit.CITY)
        assertEquals(listOf(401L), (stored as ApiResult.Success).data.single().getRoutes().map { it.serverId })
    }

    @Test
    fun offlineWithoutStoredRoutesIsNoConnection() = runBlocking {
        kit.connected = false
        val result = kit.routes().loadCityContainers(MapTestKit.CITY)
        // With no network and no stored rows the result is an Error with noConnected set, not an
        // empty success.
        assertTrue(result is ApiResult.Error && result.noConnected)
    }

    @Test
    fun localSearchRidesFromTheFirstStopToTheThird() = runBlocking {
        val repo = kit.routes()
        // The city is loaded first so the repository has its routes before the search.
        repo.loadCityContainers(MapTestKit.CITY)
        val paths = repo.findTransferRoutes(
            MapTestKit.CITY,
            SearchPoint(GeoPoint(24.7136, 46.6753), 401000L, "A"),
            SearchPoint(GeoPoint(24.7260, 46.6850), 401002L, "B"),
        )
        // Takes the first path found. Its first Ride leg must be on route "1".
        val legs = (paths as ApiResult.Success).data.first().legs
        assertEquals("1", (legs.first { it is RouteLeg.Ride } as RouteLeg.Ride).routeShortName)
    }

    @Test
    fun serverSearchGivesARideOnTheCityRoute() = runBlocking {
        val repo = kit.routes()
        val container = (repo.loadCityContainers(MapTestKit.CITY) as ApiResult.Success).data.single()
        // The route container from the load is passed in along with the two points and a label,
        // and exactly one plan with one transit leg on route 401 must come back.
        val plans = repo.findWalkingRoutes(LatLng(24.7136, 46.6753), LatLng(24.7320, 46.6900), container, "here")
        val plan = (plans as ApiResult.Success).data.single()
        assertEquals(401L, plan.steps.filterIsInstance<TransitLeg>().single().fromStop.route.serverId)
    }

    @Test
    fun homeIsOnePlaceAndFavouritesAreKept() = runBlocking {
        val repo = kit.routes()
        repo.addOrUpdateRecentPlace(MapAddress.fromAddress("Old home", LatLng(24.70, 46.60)), isHome = true, isWork = false)
        // A second home replaces the first instead of adding another, so only "New home" reads as
        // home below.
        repo.addOrUpdateRecentPlace(MapAddress.fromAddress("New home", LatLng(24.71, 46.61)), isHome = true, isWork = false)
        val recent = repo.addOrUpdateRecentPlace(MapAddress.fromAddress("Shop", LatLng(24.72, 46.62)), isHome = false, isWork = false)!!
        // The favourite flag is set on the place object that addOrUpdateRecentPlace returned.
        repo.setPlaceFavorite(recent, true)

        val places = repo.getFavoritePlaces()!!
        assertEquals(listOf("New home"), places.filter { it.isHome }.map { it.displayName })
        assertEquals(listOf("Shop"), places.filter { it.isFavorite }.map { it.displayName })
    }
}
