/*
 * Drives the cards screen end to end under Robolectric against a stub server. It signs up a user
 * and seeds one card and one closed debit trip, then opens the main shell on the all-cards
 * destination. From there it walks to the add-card dialog, then to the trip's details and its QR
 * ticket. The card list and the event details are read through ViewModelProvider keyed on their
 * fragments, so the test observes the view models scoped to those fragments. Each step waits with
 * idleUntil because fragment commits and server replies arrive asynchronously.
 */
package app.cards

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import app.cards.di.CardsFragment
import app.cards.di.CardsViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.saptco.android.afc.R
import qrticket.DialogShowQrTicket
import tags.compose.DialogTagNewCompose
import testing.StubServerRule
import testing.composeTextInAnyWindow
import testing.idleUntil
import testing.openMainShell
import testing.signUpAtStub
import testing.tap
import trips.EventDetailsFragment
import trips2.EventDetailsViewModel

/** The "my tags" menu item: lists the user's cards, opens the add-card dialog, and a ride's details, which offer its QR ticket. */
@RunWith(RobolectricTestRunner::class)
class CardsScreenTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun myTagsListsTheCardAndOpensTheAddCardDialogAndAnEvent() {
        val login = "966500000007"
        // The token returned here is what openMainShell uses to open the shell as this user.
        val token = signUpAtStub(stub.server, login)
        val store = stub.server.store()
        val userId = store.userByLogin(login).id
        val tag = store.addTag(userId, "7001")
        // The ticket step at the end waits for canQr, so the city's params get allowQrReceipt
        // before the shell loads anything.
        store.city(11).getAsJsonObject("params").addProperty("allowQrReceipt", "true")
        // The trip's id opens its details later, and its parameters.qr string is the value the
        // ticket dialog must carry.
        val trip = store.addTrip(userId, 0, "DEBIT", "CLOSED", 2.5, 24.7136, 46.6753)
        val (_, main) = openMainShell(login, token)
        main.navigateTo(QrUiState.CARDS_ALL, false)
        // Idling the main looper commits the navigation's fragment transaction; single() below
        // throws if no CardsFragment, or more than one, is attached.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = main.childFragmentManager.fragments.filterIsInstance<CardsFragment>().single()
        val cards = ViewModelProvider(screen)[CardsViewModel::class.java].tagList
        // The list value may be null before the first load, hence orEmpty; the wait ends once a
        // card with the seeded tag's id appears.
        idleUntil("the card list") { cards.value.orEmpty().any { it.cardId == tag.id } }

        screen.onScratchSelected(false)
        idleUntil("the add-card dialog") { screen.childFragmentManager.fragments.any { it is DialogTagNewCompose } }

        // The details fragment is only attached after this call, so it is looked up after another
        // idle.
        screen.onEventOpened(trip.get("id").asLong)
        shadowOf(Looper.getMainLooper()).idle()
        val details = screen.childFragmentManager.fragments.filterIsInstance<EventDetailsFragment>().single()
        val event = ViewModelProvider(details)[EventDetailsViewModel::class.java]
        idleUntil("the QR ticket offered") { event.uiStateFlow.value.actions.canQr }
        // The button is found by its visible text, resolved from the details' own context so it
        // matches the shown resources.
        val offer = details.requireContext().getString(R.string.qr_ticket_title)
        idleUntil("the QR ticket button") { composeTextInAnyWindow(offer) != null }
        // The non-null assertion relies on the wait just above having seen this text.
        tap(composeTextInAnyWindow(offer)!!)
        idleUntil("the QR ticket") { details.childFragmentManager.fragments.any { it is DialogShowQrTicket } }
        val ticket = details.childFragmentManager.fragments.filterIsInstance<DialogShowQrTicket>().single()
        // The dialog's argQr argument must equal the qr string the stub server stored in the
        // trip's parameters.
        assertEquals(trip.getAsJsonObject("parameters").get("qr").asString, ticket.requireArguments().getString(DialogShowQrTicket.argQr))
    }
}
