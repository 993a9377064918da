package app.maps.compose

import android.content.Context
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.bitmap.ContentCache
import app.di.network.PoiModule
import app.di.network.PoiRepoRemoteImpl
import app.hilt.MapViewModel
import app.maproute.AddressRepoRemoteImpl
import app.maproute.MapTestKit
import app.maproute.MarkerBitmapCache
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.idleUntil

/** The standard map screen (its map stays blank under Robolectric): the routes sheet and the map options button. */
@RunWith(RobolectricTestRunner::class)
class MapStdScreenTest {

    @get:Rule val compose = createComposeRule()

    @get:Rule val stub = StubServerRule()
    /**
     * Lazy, so the kit is built on first use inside the test body, after JUnit has applied the
     * stub rule; field initializers run before any rule does.
     */
    private val kit by lazy { MapTestKit(stub) }

    @Test
    fun aRouteTappedInTheSheetIsDrawnAndTheOptionsButtonOpensTheOptions() {
        // The kit's no-location source, so the screen has no device position to use.
        val location = kit.noLocation
        val pois = PoiRepoRemoteImpl(
            kit.connectivity, kit.config, kit.settings, kit.retrofit.create(PoiModule.PoiApi::class.java),
            kit.credentials, kit.images, ContentCache(), kit.logger
        )
        val vm = MapViewModel(
            kit.routes(), AddressRepoRemoteImpl(kit.app, kit.settings, kit.config), pois, kit.config, kit.settings,
            location, MarkerBitmapCache(kit.app), kit.logger
        )
        // The screen is composed only once the route container is non-null, so the sheet has rows
        // to find.
        idleUntil { vm.routeContainerState.value != null }
        compose.setContent { MapStdScreen(vm, LocalLifecycleOwner.current, {}) }

        val route = vm.routeLines.value!!.single()
        // A tap on a route's row draws that route on the map.
        compose.onNodeWithText(route.displayName).performClick()
        // The draw shows up in routesState only after the click is handled, so it is awaited
        // before the check.
        idleUntil { vm.routesState.value!!.isNotEmpty() }
        assertEquals(listOf(route), vm.routesState.value)

        val context = ApplicationProvider.getApplicationContext<Context>()
        // The options button is found by its content description, read from the same string
        // resource the screen uses.
        compose.onNodeWithContentDescription(context.getString(R.string.label_map_options)).performClick()
        // Non-null map options show that the click reached the view model.
        assertNotNull(vm.mapOptions.value)
    }
}
