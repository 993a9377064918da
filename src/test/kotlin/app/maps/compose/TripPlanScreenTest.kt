/*
 * Composes the trip planner over a ViewmodelTripPlan built from MapTestKit parts with no device
 * location, once the view model has its container and has finished loading. Tapping the end
 * point's card sends one Boolean to the screen's callback, collected in picks. The "choose from
 * map" button then moves the view model's dialog state to the destination dialog.
 */
package app.maps.compose

import android.content.Context
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.hilt.ViewmodelTripPlan
import app.maproute.AddressRepoRemoteImpl
import app.maproute.MapTestKit
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.idleUntil

/** The trip planner screen: a point's card opens the address chooser, "choose from map" the location picker. */
@RunWith(RobolectricTestRunner::class)
class TripPlanScreenTest {

    @get:Rule val compose = createComposeRule()

    @get:Rule val stub = StubServerRule()
    /**
     * Lazy, so the kit is built inside the test, after the stub rule has been applied.
     */
    private val kit by lazy { MapTestKit(stub) }

    @Test
    fun theEndCardOpensTheChooserAndTheMapButtonThePicker() {
        val location = kit.noLocation
        val vm = ViewmodelTripPlan(
            kit.config, kit.settings, kit.routes(), location, AddressRepoRemoteImpl(kit.app, kit.settings, kit.config), kit.logger
        )
        // Both conditions are awaited, because a container may be present while loading is still
        // under way.
        idleUntil { vm.container.value != null && vm.loading.value == false }
        // Records, in order, each Boolean the screen hands to its third argument.
        val picks = mutableListOf<Boolean>()
        compose.setContent { tripPlanScreen(vm, LocalLifecycleOwner.current, { picks += it }) }

        val context = ApplicationProvider.getApplicationContext<Context>()
        // The second "tap to set" card is the end point's.
        compose.onAllNodesWithText(context.getString(R.string.label_tap_to_set_location))[1].performClick()
        // Exactly one call, carrying false, follows the end card's tap.
        assertEquals(listOf(false), picks)
        // ignoreCase lets the button match whatever letter case it renders the resource text in.
        compose.onNodeWithText(context.getString(R.string.btn_choose_from_map), ignoreCase = true).performClick()
        // The picker opens for the same end point whose card was tapped before.
        assertEquals(ViewmodelTripPlan.DIALOG_DESTINATION, vm.dialogState.value)
    }
}
