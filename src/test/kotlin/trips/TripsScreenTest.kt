/*
 * Drives the trip history screen end to end inside the main shell, against the stub server. Each
 * test signs a fresh login up and seeds trips, debts or city params in the stub's store before
 * opening the shell. It then reaches the screen's fragments and their view models through the
 * child fragment managers. Because lists, receipts and sheets load asynchronously, the tests poll
 * with idleUntil instead of asserting at once. The FileProvider root cache is cleared around every
 * test, so the PDF share resolves against the current test's directories.
 */
package trips

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import app.events.EventEntry
import com.garratro.billet.commonlib.control.MessageBar
import com.saptco.android.afc.R
import dialogs.DialogShowHtml
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.callPrivate
import testing.idleUntil
import testing.layOut
import testing.openMainShell
import testing.openScreen
import testing.signUpAtStub
import testing.tapText
import trips2.EventDetailsViewModel
import trips2.EventListViewModel
import trips2.TripsViewModel
import trips2.ViewmodelEventFilterCompose

/**
 * Trip history from the main shell: the events menu item lists the user's trips and warns of a debt; the filter
 * sheet narrows the list; today's open trips open as a group; a trip opens its details with its receipts.
 */
@RunWith(RobolectricTestRunner::class)
class TripsScreenTest {

    /**
     * A fresh stub server for each test; its store is where the trips, debts and city params are
     * seeded.
     */
    @get:Rule val stub = StubServerRule()

    /** FileProvider keeps each authority's roots in a static cache, while each test here has its own cache directory. */
    @Before @After
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * Ids of the real event rows in the current list state. Day headers and group rows are
     * skipped, so the assertions compare only trips and debts.
     */
    private fun shownIds(vm: TripsViewModel) = vm.state.value.items.filter { !it.isHeader && !it.isGroup }.map { it.id }

    /**
     * One closed DEBIT trip of 2.5 is seeded. The city's showMenuActions param is set, so the
     * details sheet offers the appeal that the end of the test taps.
     */
    @Test
    fun eventsMenuItemListsTheTripsAndATripOpensItsDetailsWithItsReceipts() {
        val login = "966500000005"
        val token = signUpAtStub(stub.server, login)
        // The trip's JSON from the store supplies the id and the order number that the screen is
        // later checked against.
        val trip = stub.server.store().addTrip(stub.server.store().userByLogin(login).id, 0, "DEBIT", "CLOSED", 2.5, 24.7136, 46.6753)
        stub.server.store().city(11).getAsJsonObject("params").addProperty("showMenuActions", "true")
        val (activity, main) = openMainShell(login, token)
        // navigateTo only schedules the fragment change, so the main looper is idled before the
        // screen is looked up.
        val looper = shadowOf(Looper.getMainLooper())
        main.navigateTo(QrUiState.EVENTS, false)
        looper.idle()

        // single() fails the test if the shell holds no trips screen or more than one.
        val screen = main.childFragmentManager.fragments.filterIsInstance<TripsComposeFragment>().single()
        val state = ViewModelProvider(screen)[TripsViewModel::class.java].state
        val id = trip.get("id").asLong
        // The list fills after a load, so this polls until the seeded trip's id is among the
        // items.
        idleUntil("the trip") { state.value.items.any { it.id == id } }

        // Opens the details for the trip as a child of the screen; the looper is idled so that
        // transaction commits before the fragment is looked up.
        screen.onEventAction(id, true)
        looper.idle()
        val details = screen.childFragmentManager.fragments.filterIsInstance<EventDetailsFragment>().single()
        val event = ViewModelProvider(details)[EventDetailsViewModel::class.java]
        // Receipts are only requested once the event has loaded into the details state.
        idleUntil("the event") { event.uiStateFlow.value.event != null }
        event.onHtmlReceipt()
        idleUntil("the HTML receipt") { details.childFragmentManager.fragments.any { it is DialogShowHtml } }
        val html = details.childFragmentManager.fragments.filterIsInstance<DialogShowHtml>().single()
        // The HTML reaches the dialog through its ARG_HTML argument; the trip's ordernumber in it
        // ties the receipt to the seeded trip.
        assertTrue(html.requireArguments().getString("ARG_HTML")!!.contains(trip.get("ordernumber").asString))

        event.onPdfReceiptClicked()
        var chooser: Intent? = null
        // nextStartedActivity takes the next started intent off the shadow's queue. Polling on it
        // therefore consumes the PDF chooser, and the later wait sees only the appeal.
        idleUntil("the PDF viewer chooser") { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        // A chooser wraps the real intent in EXTRA_INTENT; the untyped getter is deprecated, hence
        // the suppression.
        @Suppress("DEPRECATION") val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // An authority of the package name plus ".provider" shows the PDF was shared as a
        // FileProvider content URI.
        assertEquals(activity.packageName + ".provider", view.data!!.authority)

        // the sheet's appeal, which the city's menu actions offer, hands the event to the shell's support mail
        idleUntil("the appeal button") { tapText(details.requireView(), activity.getString(R.string.label_share_opinion)) }
        // The appeal also arrives wrapped in a chooser, and its text names the event as "eventId:
        // <id>".
        idleUntil("the appeal mail") { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        @Suppress("DEPRECATION") val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("eventId: $id"))
    }

    /**
     * One DEBIT trip and one debt of 3.5 are seeded, and both must be listed before the filter is
     * applied.
     */
    @Test
    fun aDebtIsWarnedOfAndAnAppliedFilterNarrowsTheTripsUntilARefreshBringsNewOnes() {
        val login = "966500000041"
        val token = signUpAtStub(stub.server, login)
        val store = stub.server.store()
        val user = store.userByLogin(login).id
        val trip = store.addTrip(user, 0, "DEBIT", "CLOSED", 2.5, 24.7136, 46.6753).get("id").asLong
        val debt = store.addDebt(user, 0, 3.5).get("id").asLong
        val (activity, main) = openMainShell(login, token)
        val screen = openScreen(main, QrUiState.EVENTS) as TripsComposeFragment
        val trips = ViewModelProvider(screen)[TripsViewModel::class.java]
        // Compared as a set, because only membership matters here, not the row order.
        idleUntil("the trips") { shownIds(trips).toSet() == setOf(trip, debt) }
        // The shell's MessageBar shows its text in its first child, which is matched against
        // msg_debt_found.
        val warning = activity.findViewById<MessageBar>(R.id.warning_message).getChildAt(0) as TextView
        idleUntil("the debt warning") { warning.text.toString() == activity.getString(R.string.msg_debt_found) }

        // openFilter and applyAndDismiss are private, so they are invoked through callPrivate.
        screen.callPrivate("openFilter")
        idleUntil("the filter sheet") { screen.childFragmentManager.fragments.any { it is FragmentEventFilterCompose } }
        val sheet = screen.childFragmentManager.fragments.filterIsInstance<FragmentEventFilterCompose>().single()
        // Selecting only the DEBIT action group keeps the trip and drops the debt, as the next
        // wait expects.
        ViewModelProvider(sheet)[ViewmodelEventFilterCompose::class.java].toggleTagGroup(EventEntry.EventAction.DEBIT.groupId.toLong())
        sheet.callPrivate("applyAndDismiss")
        idleUntil("the filtered list") { shownIds(trips) == listOf(trip) }
        assertTrue(trips.state.value.isFiltered)

        // This second DEBIT trip shows up only after onRefresh. The refreshed set is the two trips
        // without the debt, so the DEBIT filter still holds after the refresh.
        val later = store.addTrip(user, 0, "DEBIT", "CLOSED", 1.0, 24.7136, 46.6753).get("id").asLong
        trips.onRefresh()
        idleUntil("the new trip") { shownIds(trips).toSet() == setOf(trip, later) }
    }

    /**
     * Two OPEN TAP trips of 0.0 are seeded. With the city's todayHeaderEnabled param set, they
     * appear as one group row plus their own two rows.
     */
    @Test
    fun todaysOpenTripsShowAsOneGroupThatListsThem() {
        val login = "966500000042"
        val token = signUpAtStub(stub.server, login)
        val store = stub.server.store()
        val user = store.userByLogin(login).id
        val taps = List(2) { store.addTrip(user, 0, "TAP", "OPEN", 0.0, 24.7136, 46.6753).get("id").asLong }
        store.city(11).getAsJsonObject("params").addProperty("todayHeaderEnabled", "true")
        val (activity, main) = openMainShell(login, token)
        val screen = openScreen(main, QrUiState.EVENTS) as TripsComposeFragment
        val trips = ViewModelProvider(screen)[TripsViewModel::class.java]
        // Both conditions are awaited together: a group row exists, and exactly two non-header,
        // non-group rows are shown.
        idleUntil("today's group") { trips.state.value.items.any { it.isGroup } && shownIds(trips).size == 2 }

        // The group row is reached by tapping its text, so the screen's view is laid out first.
        layOut(screen)
        // The row is found by the banner_loading text; tapping it opens an EventListFragment.
        idleUntil("today's row") { tapText(screen.requireView(), activity.getString(R.string.banner_loading)) }
        idleUntil("the grouped events") { screen.childFragmentManager.fragments.any { it is EventListFragment } }
        val list = screen.childFragmentManager.fragments.filterIsInstance<EventListFragment>().single()
        val listed = ViewModelProvider(list)[EventListViewModel::class.java].stateFlow
        idleUntil("the listed events") { !listed.value.loading }
        // Compared as sets, so the grouped list must hold exactly the two seeded taps in any
        // order.
        assertEquals(taps.toSet(), listed.value.events.map { it.id }.toSet())
    }
}
