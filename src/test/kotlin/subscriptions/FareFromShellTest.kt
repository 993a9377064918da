package subscriptions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import app.subscriptions.compose.SubscriptionRowUi
import com.saptco.android.afc.R
import jalladex.DialogChooseFarePeriodSaCompose
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.idleUntil
import testing.openMainShell
import testing.openScreen
import testing.signUpAtStub
import trips.EventDetailsFragment

/** Buying a period fare from the main shell's fare store: fare list, options, review, the purchase at the stand-in, the new ticket's row. */
@RunWith(RobolectricTestRunner::class)
class FareFromShellTest {

    @get:Rule val stub = StubServerRule()

    @After fun settle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T : Fragment> shown(host: Fragment): T? =
        host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /** Calls a member the screen's own buttons call; the test reaches it as a tap would. */
    private fun Any.tap(name: String, vararg args: Any?): Any? =
        javaClass.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }.invoke(this, *args)

    private fun Any.field(name: String): Any? =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun dayPassIsBoughtFromTheCardsAccount() {
        val login = "966500000041"
        val token = signUpAtStub(stub.server, login)
        val store = stub.server.store()
        val tag = store.addTag(store.userByLogin(login).id, "7041")
        store.account(tag.accountId).balance = 25.0
        val (activity, main) = openMainShell(login, token)
        val fares = openScreen(main, QrUiState.STORE_FARE) as FragmentSubscriptionsCompose
        fares.tap("onPurchase")
        idleUntil("the period chooser") { shown<DialogChooseFarePeriodSaCompose>(fares) != null }
        val periods = shown<DialogChooseFarePeriodSaCompose>(fares)!!
        periods.showPeriodPicker(null, 0, false)
        idleUntil("the fare list") { shown<DialogPurchaseFareCompose>(periods) != null }
        val list = shown<DialogPurchaseFareCompose>(periods)!!
        idleUntil("the fares") { ViewModelProvider(list)[PurchaseFareViewModel::class.java].fareList.value != null }

        list.onPurchase(0) // the day pass, the first row
        @Suppress("UNCHECKED_CAST")
        idleUntil("the options with the card") { (shown<DialogPurchaseFareOptionsCompose>(list)?.field("tagId") as MutableState<Long>?)?.value == tag.id }
        val dayPass = list.getSelectedFare()!!
        shown<DialogPurchaseFareOptionsCompose>(list)!!.tap("onNext", dayPass)
        idleUntil("the review") { shown<DialogPurchaseFareReviewCompose>(list) != null }
        shown<DialogPurchaseFareReviewCompose>(list)!!.tap("onPurchaseClicked", dayPass) // terms accepted

        val bought = activity.getString(R.string.msg_ticket_purchased_refreshing)
        idleUntil("the purchase message") { bought in texts(activity.findViewById(R.id.info_message)) }
        assertEquals(15.0, store.account(tag.accountId).balance, 0.001)
        // the store lists the ticket; opening its row shows the purchase
        @Suppress("UNCHECKED_CAST") val rows = fares.field("rows") as MutableState<List<SubscriptionRowUi>>
        idleUntil("the ticket's row") { rows.value.size == 1 }
        fares.tap("onRowClick", rows.value.single().id)
        idleUntil("the purchase's details") { shown<EventDetailsFragment>(fares) != null }
        activity.finish()
    }
}
