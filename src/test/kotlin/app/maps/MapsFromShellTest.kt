package app.maps

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import app.hilt.DialogLocationMapNewCompose
import app.hilt.MapOptionsDialog
import app.hilt.MapViewModel
import app.hilt.SearchResultsMapDialog
import app.hilt.ViewmodelTripPlan
import app.maps.di.DialogTripPlanCompose
import app.poi2.PoiFragment
import app.poi2.PoiState
import app.poi2.PoiViewModel
import choosemap.DialogChooseMapAddressCompose
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import qh.DialogMapStdCompose
import testing.StubServerRule
import testing.composeText
import testing.idleUntil
import testing.layOut
import testing.openMainShell
import testing.pumpUntil
import testing.signUpAtStub
import testing.tap

/** The map jobs from the main shell: the POI menu item, and the map and trip planner its cards open. */
@RunWith(RobolectricTestRunner::class)
class MapsFromShellTest {

    @get:Rule val stub = StubServerRule()

    private fun openPoi(login: String): PoiFragment {
        val (_, main) = openMainShell(login, signUpAtStub(stub.server, login))
        main.navigateTo(QrUiState.POI_SA, false)
        idleUntil("POI screen") { main.childFragmentManager.fragments.any { it is PoiFragment } }
        return main.childFragmentManager.fragments.filterIsInstance<PoiFragment>().single()
    }

    private inline fun <reified T : Fragment> shown(parent: Fragment): T {
        pumpUntil("${T::class.simpleName}") { parent.childFragmentManager.fragments.any { it is T && it.view != null } }
        return parent.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Taps what reads [text] in [root] once it is composed. */
    private fun tapWhenShown(root: () -> View, text: String) {
        pumpUntil(text) { composeText(root(), text) != null }
        tap(composeText(root(), text)!!)
    }


    @Test
    fun poiMenuItemListsThePointsWhoseButtonsOpenTheMapAndTheTripPlanner() {
        val screen = openPoi("966500000071")
        val state = ViewModelProvider(screen)[PoiViewModel::class.java].stateFlow
        idleUntil("points") { state.value !is PoiState.Loading }
        assertEquals(listOf("Central Station"), (state.value as PoiState.Content).items.map { it.title })

        // The card's "route" button: the map loads the server's routes and selects the point.
        tapWhenShown({ layOut(screen); screen.requireView() }, screen.getString(R.string.label_route))
        val mapDialog = shown<DialogMapStdCompose>(screen)
        val map = ViewModelProvider(mapDialog)[MapViewModel::class.java]
        pumpUntil("routes") { map.routeContainerState.value != null && map.routeLines.value != null }
        assertTrue(map.routeLines.value!!.isNotEmpty())
        pumpUntil("the point selected") { map.selectedPois.value?.map { it.id } == listOf(301L) }

        // The map's options button: in the options dialog, all routes switched on and applied draws them.
        map.publishMapOptions()
        shown<MapOptionsDialog>(mapDialog)
        val options = { ShadowDialog.getLatestDialog().window!!.decorView }
        tapWhenShown(options, screen.getString(R.string.lbl_switch_show_all_routes))
        tapWhenShown(options, screen.getString(R.string.btn_apply))
        pumpUntil("routes drawn") { map.routeContainerState.value != null && map.routesState.value.orEmpty().isNotEmpty() }
        assertEquals(listOf("1"), map.routesState.value!!.map { it.shortName })

        // The card's "journey planning" button: the planner loads the same routes, with the point as the end.
        tapWhenShown({ layOut(screen); screen.requireView() }, screen.getString(R.string.btn_journey_planning_case))
        val plan = ViewModelProvider(shown<DialogTripPlanCompose>(screen))[ViewmodelTripPlan::class.java]
        pumpUntil("trip planner") { plan.container.value != null && plan.loading.value == false }
        assertEquals("Central Station", plan.endStop.value?.displayName)

    }

    @Test
    fun tripPlannerTakesItsPointsFromItsDialogsAndListsTheFoundRoutes() {
        val screen = openPoi("966500000072")
        DialogTripPlanCompose.show(screen.childFragmentManager, 301L)
        val planner = shown<DialogTripPlanCompose>(screen)
        val plan = ViewModelProvider(planner)[ViewmodelTripPlan::class.java]
        pumpUntil("trip planner") { plan.container.value != null && plan.loading.value == false }

        // The start and end fields: the address chooser lists the stops; the one tapped and confirmed is taken.
        fun choose(origin: Boolean, stop: String) {
            planner.setPickingOrigin(origin)
            val chooser = shown<DialogChooseMapAddressCompose>(planner)
            tapWhenShown({ chooser.requireView() }, stop)
            tapWhenShown({ chooser.requireView() }, screen.getString(R.string.btn_continue))
            pumpUntil("the chooser to close") { chooser.view == null }
        }
        choose(true, "Line 1 stop 1")
        choose(false, "Line 1 stop 3")
        assertEquals(listOf("Line 1 stop 1", "Line 1 stop 3"), listOf(plan.startStop, plan.endStop).map { it.value?.displayName })

        // The destination's map button opens the location picker for the destination.
        plan.openDestinationDialog()
        val picker = shown<DialogLocationMapNewCompose>(planner)
        assertEquals(ViewmodelTripPlan.DIALOG_DESTINATION, picker.requireArguments().getInt(DialogLocationMapNewCompose.ARG_KEY))

        // Search: the results dialog lists the routes found, riding line 1.
        plan.onSearchClick()
        val results = shown<SearchResultsMapDialog>(planner)
        pumpUntil("found routes") { composeText(results.requireView(), "1") != null }
    }
}
