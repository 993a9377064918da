package app.poi2

import app.bitmap.ContentCache
import app.di.network.PoiModule
import app.di.network.PoiRepoRemoteImpl
import app.maproute.MapTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.idleUntil

/** The POI screen's view model over the POI endpoint of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PoiViewModelTest {

    @get:Rule val stub = StubServerRule()
    /**
     * Lazy, so the kit is built inside the test, after the stub rule has been applied.
     */
    private val kit by lazy { MapTestKit(stub) }

    /**
     * Each call builds a new view model, with a new repository and ContentCache.
     */
    private fun viewModel() = PoiViewModel(
        kit.app, kit.config,
        PoiRepoRemoteImpl(
            kit.connectivity, kit.config, kit.settings, kit.retrofit.create(PoiModule.PoiApi::class.java),
            kit.credentials, kit.images, ContentCache(), kit.logger
        )
    )

    @Test
    fun cardsShowTheServersPointsWithTheirPhotos() {
        val vm = viewModel()
        // Any state but Loading ends the wait, and the cast below fails the test if the state is
        // Error.
        idleUntil { vm.stateFlow.value !is PoiState.Loading }
        val content = vm.stateFlow.value as PoiState.Content
        assertEquals(listOf("Central Station"), content.items.map { it.title })
        assertEquals("The main hub.", content.items.single().description)
        // A non-null bitmap shows the card's photo was fetched and decoded.
        assertNotNull(content.items.single().bitmap)
    }

    @Test
    fun aRepeatedPointIsShownOnce() {
        // Appends a deep copy of the first point, so the server lists the same point twice.
        kit.server.store().pois.add(kit.server.store().pois.first().deepCopy())
        val vm = viewModel()
        idleUntil { vm.stateFlow.value !is PoiState.Loading }
        assertEquals(1, (vm.stateFlow.value as PoiState.Content).items.size)
    }

    @Test
    fun withoutAConnectionTheScreenShowsAnError() {
        // Set before the view model is built, so the repository sees no connection on its first
        // load.
        kit.connected = false
        val vm = viewModel()
        idleUntil { vm.stateFlow.value !is PoiState.Loading }
        assertTrue(vm.stateFlow.value is PoiState.Error)
    }
}
