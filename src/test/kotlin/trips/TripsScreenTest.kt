package trips

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.domain.helpers.PairString
import jalladex.FragmentMainSa
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.signUpAtStub
import trips2.TripsViewModel

/** Trip history from the main shell: the events menu item lists the user's trips; a trip opens its details. */
@RunWith(RobolectricTestRunner::class)
class TripsScreenTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun eventsMenuItemListsTheTripsAndATripOpensItsDetails() {
        val login = "966500000005"
        val token = signUpAtStub(stub.server, login)
        val trip = stub.server.store().addTrip(stub.server.store().userByLogin(login).id, 0, "DEBIT", "CLOSED", 2.5, 24.7136, 46.6753)
        val (_, main) = testing.openMainShell(login, token)
        val looper = shadowOf(Looper.getMainLooper())
        main.navigateTo(QrUiState.EVENTS, false)
        looper.idle()

        val screen = main.childFragmentManager.fragments.filterIsInstance<TripsComposeFragment>().single()
        val state = ViewModelProvider(screen)[TripsViewModel::class.java].state
        val id = trip.get("id").asLong
        awaitUntil { state.value.items.any { it.id == id } }

        screen.onEventAction(id, true)
        looper.idle()
        assertTrue(screen.childFragmentManager.fragments.any { it is EventDetailsFragment })
    }

    private fun awaitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }
}
