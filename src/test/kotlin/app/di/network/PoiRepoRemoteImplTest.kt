/*
 * Checks PoiRepoRemoteImpl built from MapTestKit's collaborators plus one ContentCache shared by
 * every repo() call. Because the cache outlives each repository instance, points fetched online by
 * one instance are served offline by a later one.
 */
package app.di.network

import app.api.ApiResult
import app.bitmap.ContentCache
import app.maproute.MapTestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule

/** The POI repository against the POI endpoint of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PoiRepoRemoteImplTest {

    @get:Rule val stub = StubServerRule()
    /**
     * by lazy defers building the kit to its first use in the test body, after the rule has been
     * applied.
     */
    private val kit by lazy { MapTestKit(stub) }
    private val cache = ContentCache()

    private fun repo() = PoiRepoRemoteImpl(
        kit.connectivity, kit.config, kit.settings, kit.retrofit.create(PoiModule.PoiApi::class.java),
        kit.credentials, kit.images, cache, kit.logger
    )

    @Test
    fun storedPointsAreServedOfflineAndWithoutThemThereIsNoConnection() = runBlocking {
        kit.connected = false
        val none = repo().getPoiItems(MapTestKit.CITY, false)
        // Nothing is cached yet, so offline the request fails with noConnected.
        assertTrue(none is ApiResult.Error && none.noConnected)

        kit.connected = true
        // This online fetch fills the shared cache; its result is not checked.
        repo().getPoiItems(MapTestKit.CITY, false)
        kit.connected = false
        val cached = repo().getPoiItems(MapTestKit.CITY, false)
        // A new instance, offline, returns the cached point's titles.
        assertEquals(listOf("Central Station"), (cached as ApiResult.Success).data.map { it.titleText })
    }
}
