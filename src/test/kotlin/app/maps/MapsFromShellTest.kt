package app.maps

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import app.hilt.MapViewModel
import app.hilt.ViewmodelTripPlan
import app.maps.di.DialogTripPlanCompose
import app.poi2.PoiFragment
import app.poi2.PoiState
import app.poi2.PoiViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qh.DialogMapStdCompose
import testing.StubServerRule
import testing.idleUntil
import testing.openMainShell
import testing.signUpAtStub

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

    private inline fun <reified T : Fragment> shown(screen: PoiFragment): T {
        pump("${T::class.simpleName}") { screen.childFragmentManager.fragments.any { it is T } }
        return screen.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Like idleUntil, one task at a time: the map dialogs keep asking for frames, so the looper is never idle. */
    private fun pump(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    @Test
    fun poiMenuItemListsThePointsWhoseButtonsOpenTheMapAndTheTripPlanner() {
        val screen = openPoi("966500000071")
        val state = ViewModelProvider(screen)[PoiViewModel::class.java].stateFlow
        idleUntil("points") { state.value !is PoiState.Loading }
        assertEquals(listOf("Central Station"), (state.value as PoiState.Content).items.map { it.title })

        // What the card's "route" button does: the map loads the server's routes.
        DialogMapStdCompose.show(screen.childFragmentManager, 301L)
        val map = ViewModelProvider(shown<DialogMapStdCompose>(screen))[MapViewModel::class.java]
        pump("routes") { map.routeContainerState.value != null && map.routeStops.value != null }
        assertTrue(map.routeStops.value!!.isNotEmpty())

        // What the card's "journey planning" button does: the planner loads the same routes.
        DialogTripPlanCompose.show(screen.childFragmentManager, 301L)
        val plan = ViewModelProvider(shown<DialogTripPlanCompose>(screen))[ViewmodelTripPlan::class.java]
        pump("trip planner") { plan.container.value != null && plan.loading.value == false }

        // Close what the test opened, so that no map frame or timer outlives it.
        screen.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissNow() }
        screen.requireActivity().finish()
        repeat(50) { val looper = shadowOf(Looper.getMainLooper()); if (!looper.isIdle) looper.runOneTask() }
    }
}
