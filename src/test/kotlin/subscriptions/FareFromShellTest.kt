/*
 * Buys a day pass through the main shell's fare store on Robolectric against the stub server. Each
 * step opens the next dialog as a child fragment of the one before: store, period chooser, fare
 * list, options, review. The test waits for each child with idleUntil and calls its private
 * handlers by reflection. It then checks the message, the debited account and the new ticket's
 * row.
 */
package subscriptions

import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import app.subscriptions.compose.SubscriptionRowUi
import com.saptco.android.afc.R
import jalladex.DialogChooseFarePeriodSaCompose
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.callPrivate
import testing.composeState
import testing.idleUntil
import testing.openMainShell
import testing.openScreen
import testing.shownChild
import testing.signUpWithCard
import testing.textViewTexts
import trips.EventDetailsFragment

/** Buying a period fare from the main shell's fare store: fare list, options, review, the purchase at the stand-in, the new ticket's row. */
@RunWith(RobolectricTestRunner::class)
class FareFromShellTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun dayPassIsBoughtFromTheCardsAccount() {
        val login = "966500000041"
        val (token, tag) = signUpWithCard(stub.server, login, "7041")
        val store = stub.server.store()
        // 25 less the 10.0 day pass leaves the 15.0 asserted after the purchase.
        store.account(tag.accountId).balance = 25.0
        val (activity, main) = openMainShell(login, token)
        val fares = openScreen(main, QrUiState.STORE_FARE) as FragmentSubscriptionsCompose
        fares.callPrivate("onPurchase")
        idleUntil("the period chooser") { shownChild<DialogChooseFarePeriodSaCompose>(fares) != null }
        val periods = shownChild<DialogChooseFarePeriodSaCompose>(fares)!!
        periods.showPeriodPicker(null, 0, false)
        idleUntil("the fare list") { shownChild<DialogPurchaseFareCompose>(periods) != null }
        val list = shownChild<DialogPurchaseFareCompose>(periods)!!
        // ViewModelProvider on the dialog returns the view model the dialog itself uses, so this
        // waits for that dialog's fare load from the server.
        idleUntil("the fares") { ViewModelProvider(list)[PurchaseFareViewModel::class.java].fareList.value != null }

        list.onPurchase(0) // the day pass, the first row
        // The purchase must not go on until the options dialog has put the signed-up card into its
        // tagId state.
        idleUntil("the options with the card") { shownChild<DialogPurchaseFareOptionsCompose>(list)?.composeState<Long>("tagId")?.value == tag.id }
        val dayPass = list.getSelectedFare()!!
        shownChild<DialogPurchaseFareOptionsCompose>(list)!!.callPrivate("onNext", dayPass)
        idleUntil("the review") { shownChild<DialogPurchaseFareReviewCompose>(list) != null }
        // Calling the handler directly skips the terms checkbox.
        shownChild<DialogPurchaseFareReviewCompose>(list)!!.callPrivate("onPurchaseClicked", dayPass) // terms accepted

        val bought = activity.getString(R.string.msg_ticket_purchased_refreshing)
        idleUntil("the purchase message") { bought in textViewTexts(activity.findViewById(R.id.info_message)) }
        assertEquals(15.0, store.account(tag.accountId).balance, 0.001)
        // the store lists the ticket; opening its row shows the purchase
        val rows = fares.composeState<List<SubscriptionRowUi>>("rows")
        // The ticket's row shows up only once the store's rows state is filled again after the
        // purchase.
        idleUntil("the ticket's row") { rows.value.size == 1 }
        fares.callPrivate("onRowClick", rows.value.single().id)
        idleUntil("the purchase's details") { shownChild<EventDetailsFragment>(fares) != null }
    }
}
