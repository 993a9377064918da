/*
 * Drives the cards screen and the wallet top-up inside the app's main shell under Robolectric,
 * against the in-process server. Each test seeds the server's store directly and inspects it
 * afterwards. Every test signs a fresh login up at the server, sets city 11 params or store fields
 * for the feature it needs, and then opens the main shell. Interaction goes through Compose
 * semantics: nodes are found by their text in any shown window, then tapped or filled through
 * SetText, and some steps call private handlers by name. Each step waits with idleUntil for a
 * visible result, and the assertions then read the store to see what the UI sent.
 */
package app.cards

import addcard.AddOption
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.api.QrUiState
import app.cards.di.CardsFragment
import app.cards.di.CardsViewModel
import app.billet.model.Card
import app.payment.qr.ShowQrFragment
import com.saptco.android.afc.R
import jalladex.FragmentMainSa
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import tags.compose.DialogDisplayCardCompose
import tags.compose.DialogJamaicaScratchCompose
import tags.compose.DialogTagNewCompose
import tags.compose.VCardDialog
import testing.StubServerRule
import testing.callPrivate
import testing.composeNodes
import testing.composeState
import testing.composeText
import testing.composeTextInAnyWindow
import testing.idleUntil
import testing.layOut
import testing.openMainShell
import testing.openTopUp
import testing.openWallet
import testing.postJson
import testing.shownChild
import testing.signUpAtStub
import testing.signUpWithCard
import testing.tap
import testing.textViewTexts
import ui.DialogTopup3Compose

/**
 * The cards screen's own jobs from the main shell: the pay check, buying a virtual card, adding a transport card,
 * blocking and unblocking a card, renaming one;
 * and choosing another card in the wallet's top-up, which a paid checkout then credits.
 */
@RunWith(RobolectricTestRunner::class)
class CardsFromShellTest {

    @get:Rule val stub = StubServerRule()

    private val store get() = stub.server.store()

    /**
     * Navigates to the all-cards state, then waits until the shell shows a CardsFragment as a
     * shown child and returns it.
     */
    private fun cardsScreen(main: FragmentMainSa): CardsFragment {
        main.navigateTo(QrUiState.CARDS_ALL, false)
        idleUntil("the cards screen") { shownChild<CardsFragment>(main) != null }
        return shownChild<CardsFragment>(main)!!
    }

    /** Taps what reads [text] in the windows shown (the screen's, its dialogs'), once shown. */
    private fun click(text: String) {
        // Waits first because screens and dialogs appear only after the looper runs. Tapping
        // before that would fail on the !! of a missing node.
        idleUntil(text) { composeTextInAnyWindow(text) != null }
        tap(composeTextInAnyWindow(text)!!)
    }

    private fun type(label: String, value: String) {
        idleUntil(label) { composeTextInAnyWindow(label) != null }
        // Fills the field whose label reads [label] through its SetText action, the way typing
        // would.
        composeTextInAnyWindow(label)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** A user with a second, empty account named "Travel" beside the main one. */
    private fun userWithTwoAccounts(login: String): Pair<String, Long> {
        // The POST must answer 200 before any UI is opened. The returned pair is the token and the
        // user's id in the store.
        val token = signUpAtStub(stub.server, login)
        assertEquals(200, postJson(stub.server, "/api/v2/accounts", token, """{"name":"Travel"}"""))
        return token to store.userByLogin(login).id
    }

    @Test
    fun payButtonRefusesACardOnAnEmptyAccountAndOpensQrPayForAFundedOne() {
        val login = "966500000041"
        val (token, userId) = userWithTwoAccounts(login)
        // Funds the main account with 20, while "Travel" stays at 0.
        store.accountsOf(userId).single { it.name != "Travel" }.balance = 20.0
        val funded = store.addTag(userId, "7001")
        // Card "7002" is moved onto the empty "Travel" account.
        val empty = store.addTag(userId, "7002").apply { accountId = store.accountsOf(userId).single { it.name == "Travel" }.id }
        // Turns on transport-card QR in the city's params, which the pay check runs under.
        store.city(11).getAsJsonObject("params").addProperty("transportCardQr", "true")
        val (activity, main) = openMainShell(login, token)
        val cards = cardsScreen(main)
        val list = ViewModelProvider(cards)[CardsViewModel::class.java].tagList
        // Waits until the view model's list holds both cards.
        idleUntil("both cards") { list.value.orEmpty().size == 2 }

        tapQr(cards, list.value!!.single { it.cardId == empty.id })
        val refused = activity.getString(R.string.label_insufficient_balance_for_payment)
        // The refusal appears as text inside the warning bar's views.
        idleUntil("the refusal") { refused in textViewTexts(activity.findViewById(R.id.warning_message)) }
        // Each check advances the main looper by 50 ms, so the bar's opening runs on until the bar
        // has height.
        idleUntil("the warning bar open") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); activity.findViewById<View>(R.id.warning_message).height > 0 }
        // No QR pay screen was opened for the card on the empty account.
        assertEquals(null, main.childFragmentManager.fragments.firstOrNull { it is ShowQrFragment })

        tapQr(cards, list.value!!.single { it.cardId == funded.id })
        // The QR pay screen's ARG_TAG_ID argument names the funded card.
        idleUntil("the card's QR pay screen") { shownChild<ShowQrFragment>(main)?.requireArguments()?.getLong("ARG_TAG_ID") == funded.id }
    }

    /** Taps the QR button of [card] on the cards screen: the first of the card's two buttons (QR, NFC). */
    private fun tapQr(cards: CardsFragment, card: Card) {
        // Lays the screen out on each check so the card's row is measured. The row found by the
        // card's sortKey must have exactly two children, QR then NFC.
        idleUntil("the card's buttons") { layOut(cards); composeText(cards.requireView(), card.sortKey)?.children.orEmpty().size == 2 }
        tap(composeText(cards.requireView(), card.sortKey)!!.children.first())
    }

    @Test
    fun virtualCardIsBoughtFromTheAccountAndALongPressCopiesItsNumber() {
        val login = "966500000042"
        val token = signUpAtStub(stub.server, login)
        val userId = store.userByLogin(login).id
        store.city(11).getAsJsonObject("params").addProperty("virtualCardNumberCopy", "true")
        // A fresh user has exactly one account, and it is given a balance of 25.
        val account = store.accountsOf(userId).single().apply { balance = 25.0 }
        // a fare sold as a virtual card (its purchase rule says so), priced 10 like the day pass it copies
        store.fares.add(store.fares[0].deepCopy().apply {
            // The copy gets its own fare id, 203.
            getAsJsonObject("fare").addProperty("id", "203")
            getAsJsonObject("fareRules").getAsJsonObject("PURCHASE").addProperty("value1", "virtual_card")
        })
        val (_, main) = openMainShell(login, token)
        val cards = cardsScreen(main)

        // Calls the private add handler with VIRTUAL, as the add menu's choice would.
        cards.callPrivate("onAddCard", AddOption.VIRTUAL)
        // Waits until the dialog's "account" state is loaded.
        idleUntil("the virtual card dialog") { shownChild<VCardDialog>(cards)?.composeState<Any?>("account")?.value != null }
        val dialog = shownChild<VCardDialog>(cards)!!
        dialog.composeState<String>("name").value = "Daily"
        // The card name is set in the dialog's state, then the private buy runs.
        dialog.callPrivate("buy")
        idleUntil("the bought card") { shownChild<VCardDialog>(cards) == null }
        assertEquals("virtual_card", store.tagsOf(userId).single().type)
        // 25 - 10 = 15 left after the purchase.
        assertEquals(15.0, account.balance, 0.001)

        // a long press on the bought card copies the number the server issued it
        idleUntil("the bought card on the screen") { layOut(cards); composeText(cards.requireView(), "Daily") != null }
        composeText(cards.requireView(), "Daily")!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        val clipboard = cards.requireContext().getSystemService(ClipboardManager::class.java)
        // The copied text equals the alias the server stored on the bought card.
        assertEquals(store.tagsOf(userId).single().alias, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun transportCardIsRefusedAtTheServersLimitThenSavedOnTheChosenAccount() {
        val login = "966500000043"
        val (token, userId) = userWithTwoAccounts(login)
        store.city(11).getAsJsonObject("params").apply {
            addProperty("menuContent", "CARDS_ALL,ACCOUNTS")
            // A mask of ten digits. The ten-digit number typed later shows as "70010-02003".
            addProperty("transportCardMaskNumber", "##########")
        }
        // A limit of 0 makes the first add fail with err_saving_card_9.
        store.maxTagsPerUser = 0
        val (activity, main) = openMainShell(login, token)
        val cards = cardsScreen(main)
        cards.callPrivate("onAddCard", AddOption.TRANSPORT)
        // the scratch-code choice: two pictured options, each with room on the screen
        idleUntil("the scratch-code choice") {
            // Lays the dialog out before counting nodes that have a content description and a
            // non-zero height. The choice has two such pictured options.
            shownChild<DialogJamaicaScratchCompose>(cards)?.requireView()?.let { layOut(it); composeNodes(it) }.orEmpty()
                .count { SemanticsProperties.ContentDescription in it.config && it.size.height > 0 } == 2
        }
        click(activity.getString(R.string.label_card_without_scratch_code))
        idleUntil("the add-card dialog") { shownChild<DialogTagNewCompose>(cards) != null }

        // The account field starts on "Main". Tapping it and then "Travel" picks the second
        // account.
        click("Main")
        click("Travel")
        click(activity.getString(R.string.btn_continue))
        type(activity.getString(R.string.d_tag_new_number_label), "7001002003")
        type(activity.getString(R.string.d_tag_new_scratch_label), "12345")
        click(activity.getString(R.string.btn_add))
        val limit = activity.getString(R.string.err_saving_card_9)
        idleUntil("the card limit") { composeTextInAnyWindow(limit) != null }

        // With the limit raised, Add is pressed again in the same dialog without retyping the
        // number or scratch code.
        store.maxTagsPerUser = 5
        click(activity.getString(R.string.btn_add))
        idleUntil("the saved card") { store.tagsOf(userId).isNotEmpty() }
        // The card is saved on the "Travel" account chosen in the dialog.
        assertEquals(store.accountsOf(userId).single { it.name == "Travel" }.id, store.tagsOf(userId).single().accountId)
        // its ten digits show in two groups of five
        idleUntil("the card's number") { layOut(cards); composeText(cards.requireView(), "70010-02003") != null }
    }

    @Test
    fun aCardsDialogBlocksTheCardAndThenUnblocksIt() {
        val login = "966500000045"
        val (token, card) = signUpWithCard(stub.server, login, "7005")
        val (_, main) = openMainShell(login, token)
        val cards = cardsScreen(main)
        val list = ViewModelProvider(cards)[CardsViewModel::class.java].tagList
        idleUntil("the card") { list.value.orEmpty().isNotEmpty() }
        // Two rounds. "Block card" must set the server's status to TAG_LOCKED, then "Unblock card"
        // must set it back to TAG_ACTIVE, and each round reopens the card's dialog.
        for ((button, status) in listOf("Block card" to Store.TAG_LOCKED, "Unblock card" to Store.TAG_ACTIVE)) {
            cards.callPrivate("onCardClick", list.value!!.single())
            click(button)
            idleUntil("the card's status after $button") { card.status == status }
            // the list, refreshed as a pull does, shows the card as the server now has it
            ViewModelProvider(cards)[CardsViewModel::class.java].refresh()
            idleUntil("the refreshed card") { list.value.orEmpty().singleOrNull()?.locked == (status == Store.TAG_LOCKED) }
        }
    }

    @Test
    fun aCardsDialogRenamesTheCardOnTheServer() {
        val login = "966500000047"
        val (token, card) = signUpWithCard(stub.server, login, "7006")
        val (activity, main) = openMainShell(login, token)
        val cards = cardsScreen(main)
        val list = ViewModelProvider(cards)[CardsViewModel::class.java].tagList
        idleUntil("the card") { list.value.orEmpty().isNotEmpty() }
        cards.callPrivate("onCardClick", list.value!!.single())
        idleUntil("the card's dialog") { shownChild<DialogDisplayCardCompose>(cards)?.view != null }
        shownChild<DialogDisplayCardCompose>(cards)!!.startRename() // the dialog's card click
        type(activity.getString(R.string.card_name), "Work")
        click(activity.getString(R.string.btn_save))
        // The name is changed on the server's own card record.
        idleUntil("the renamed card") { card.name == "Work" }
        // The rename left a single card, so it did not add a second one.
        assertEquals(1, store.tagsOf(card.userId).size)
    }

    @Test
    fun topUpTakesTheCardChosenInTheCardChooserAndAPaidOneCreditsItsAccount() {
        val login = "966500000044"
        val (token, userId) = userWithTwoAccounts(login)
        store.addTag(userId, "7001")
        store.addTag(userId, "7002").accountId = store.accountsOf(userId).single { it.name == "Travel" }.id
        val (activity, main) = openMainShell(login, token)
        val wallet = openWallet(main)
        val topup = openTopUp(wallet)
        // the chooser's rows show the cards' numbers (the stand-in's cards carry no display name)
        val first = (topup.callPrivate("getSelectedCard") as Card).formatForDisplay(true)
        // Whichever of the two numbers is not preselected, since the preselected card is not
        // fixed.
        val other = if (first == "7001") "7002" else "7001"

        click(first) // the form's card row opens the chooser
        click(other)
        click(activity.getString(R.string.btn_continue))
        idleUntil("the other card") { (topup.callPrivate("getSelectedCard") as Card?)?.formatForDisplay(true) == other }
        // The chooser has closed once only the chosen number is shown and the first one is gone.
        idleUntil("the chooser closed") { composeTextInAnyWindow(other) != null && composeTextInAnyWindow(first) == null }

        // 25 paid for the chosen card: its account gets 25, the other none
        type(activity.getString(R.string.d_topup_stt_amount_label, "SAR"), "25")
        topup.callPrivate("onCardTypeChanged", "VISA") // the card type menu's choice (its popup never settles here)
        click(activity.getString(R.string.btn_continue))
        idleUntil("the checkout started") { shownChild<DialogTopup3Compose>(wallet) == null }
        // Marks the checkout that was just started as paid.
        store.markPaid(store.orders.keys.last())
        // Pause, a VIEW intent with the app's payment result scheme, then resume: the return an
        // external payment page delivers to the activity.
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(activity)
            callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(activity.packageName + ".hyperpay.scheme://result")))
            callActivityOnResume(activity)
        }
        val chosen = store.account(store.tagsOf(userId).single { it.code == other }.accountId)
        idleUntil("the chosen card's account credited") { chosen.balance == 25.0 }
        // Sorted, the balances are 0.0 and 25.0, so the other card's account was not credited.
        assertEquals(listOf(0.0, 25.0), store.accountsOf(userId).map { it.balance }.sorted())
    }

    @Test
    fun aTopUpOfOneFifteenAsksTheServerForOneFifteen() {
        val login = "966500000046"
        val (activity, main) = openMainShell(login, signUpWithCard(stub.server, login).first)
        val wallet = openWallet(main)
        val topup = openTopUp(wallet)
        type(activity.getString(R.string.d_topup_stt_amount_label, "SAR"), "1.15")
        topup.callPrivate("onCardTypeChanged", "VISA") // as above
        click(activity.getString(R.string.btn_continue))
        idleUntil("the checkout started") { shownChild<DialogTopup3Compose>(wallet) == null }
        // The order stored by the server holds 1.15 as typed, within 0.001.
        assertEquals(1.15, store.orders.values.last().amount, 0.001)
    }
}
