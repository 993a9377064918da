package app.charts

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.openMainShell
import testing.signUpAtStub
import trips.TripsComposeFragment
import trips2.TripsViewModel

/** The trip charts from the trips screen: its chart button opens the sheet with the trips grouped by type, fare and localized fare. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TripChartsFromShellTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun chartButtonOfTheTripsScreenShowsTheTripsGroupedByTypeFareAndLocalizedFare() {
        val login = "966500000081"
        val token = signUpAtStub(stub.server, login)
        stub.server.store().city(11).getAsJsonObject("params").addProperty("hideTripChart", "false")
        val user = stub.server.store().userByLogin(login).id
        // both rides at the first fare, the day pass; the debit one's fare named otherwise in English
        stub.server.store().addTrip(user, 0, "DEBIT", "CLOSED", 2.5, 24.7136, 46.6753).apply {
            add("fare", JsonObject().apply { add("localizationMap", JsonObject().apply { addProperty("en", "Day") }) })
        }
        stub.server.store().addTrip(user, 0, "TAP", "OPEN", 0.0, 24.7136, 46.6753)
        val (_, main) = openMainShell(login, token)
        settle("home screen") { main.childFragmentManager.fragments.isNotEmpty() }
        main.navigateTo(QrUiState.EVENTS, false)
        settle("trips screen") { main.childFragmentManager.fragments.any { it is TripsComposeFragment } }
        val screen = main.childFragmentManager.fragments.filterIsInstance<TripsComposeFragment>().single()
        val trips = ViewModelProvider(screen)[TripsViewModel::class.java].state
        settle("trips") { trips.value.items.isNotEmpty() && !trips.value.isRefreshing }
        assertTrue(trips.value.showChart)

        FragmentChartEvents.show(screen.childFragmentManager) // what the trips screen's chart button does
        settle("charts") { screen.childFragmentManager.fragments.any { it is FragmentChartEvents } }
        val sheet = screen.childFragmentManager.fragments.filterIsInstance<FragmentChartEvents>().single()
        settle("legends") { texts(sheet).any { it == "Day 1" } }
        // each chart's title, then its legend: a group and its count of trips
        val legend = Regex(".+ \\d+")
        assertEquals(
            listOf("Chart by transaction type", "Debit 1", "Tap 1", "Chart by card", "Day pass 2", "Chart by fare", "Day 1", "Day pass 1"),
            texts(sheet).filter { it.startsWith("Chart by") || legend.matches(it) },
        )
    }

    private fun texts(sheet: FragmentChartEvents): List<String> {
        val root = (sheet.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** Lets frames, fragment commits and server replies through (the clock moves a frame at a time) until [done] holds. */
    private fun settle(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }
}
