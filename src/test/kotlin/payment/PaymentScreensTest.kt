/*
 * Drives the QR payment, wallet and top-up screens inside the shell that openMainShell opens,
 * against the stub server held by StubServerRule. Each test first signs up a user with a card
 * through userWithCard. It then reaches a screen by navigating, tapping, or calling the screen's
 * private handlers with callPrivate. Asynchronous results are awaited with idleUntil. Assertions
 * read view models, shown fragments, view texts, or the orders the server store recorded.
 */
package payment

import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.saptco.android.afc.R
import ui.DialogTopup3Compose
import app.api.QrUiState
import app.cards.di.CardsFragment
import app.cards.di.CardsViewModel
import app.payment.qr.ShowQrFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.garratro.billet.clientv2.utils.UtilsKt
import payment.ui.QrPaymentViewModel
import testing.StubServerRule
import tags.compose.DialogDisplayCardCompose
import testing.callPrivate
import testing.composeText
import testing.idleUntil
import testing.layOut
import testing.openMainShell
import testing.openTopUp
import testing.openWallet
import testing.shownChild
import testing.signUpWithCard
import testing.tap
import testing.tapText
import testing.textViewTexts

/** The payment screens from the main shell, each showing its first result from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {

    /**
     * The rule starts a fresh stub server for each test. Its store is edited before the shell
     * opens, so the app loads the edited data.
     */
    @get:Rule val stub = StubServerRule()

    /**
     * Returns the sign-up token that openMainShell needs. The card's account balance is set to
     * 20.0, which the wallet test looks for as "20".
     */
    private fun userWithCard(login: String): String {
        val (token, tag) = signUpWithCard(stub.server, login)
        stub.server.store().account(tag.accountId).balance = 20.0
        return token
    }

    @Test
    fun qrPaymentFromACardsDialogShowsTheCardsCode() {
        val login = "966500000012"
        val token = userWithCard(login)
        // Sets city 11's transportCardQr parameter before openMainShell, so the shell starts with
        // it already enabled.
        stub.server.store().city(11).getAsJsonObject("params").addProperty("transportCardQr", "true")
        val (_, main) = openMainShell(login, token)
        // Navigates straight to the cards screen instead of tapping through the home screen.
        main.navigateTo(QrUiState.CARDS_ALL, false)
        idleUntil("the cards screen") { main.childFragmentManager.fragments.any { it is CardsFragment } }
        val cards = main.childFragmentManager.fragments.filterIsInstance<CardsFragment>().single()
        // The card list comes from the fragment's own CardsViewModel. The single() call below
        // fails if sign-up produced anything other than exactly one card.
        val tags = ViewModelProvider(cards)[CardsViewModel::class.java].tagList
        idleUntil("the user's card") { !tags.value.isNullOrEmpty() }
        val card = tags.value!!.single()
        // the card opens its dialog; the dialog's QR button is the first of the card's two buttons (QR, NFC)
        idleUntil("the card") { layOut(cards); composeText(cards.requireView(), card.sortKey) != null }
        // The card is found by the Compose text equal to its sortKey, and tapping it opens
        // DialogDisplayCardCompose.
        tap(composeText(cards.requireView(), card.sortKey)!!)
        // Inside the dialog, the node that holds the sortKey text must have exactly two children.
        // Waiting for that count keeps the tap from landing before both buttons exist.
        idleUntil("the dialog's card buttons") { shownChild<DialogDisplayCardCompose>(cards)?.view?.let { composeText(it, card.sortKey) }?.children?.size == 2 }
        tap(composeText(shownChild<DialogDisplayCardCompose>(cards)!!.requireView(), card.sortKey)!!.children.first())
        // The QR screen is matched by its ARG_TAG_ID argument, so a QR fragment for another card
        // does not satisfy this wait.
        idleUntil("the card's QR screen") { shownChild<ShowQrFragment>(main)?.requireArguments()?.getLong("ARG_TAG_ID") == card.cardId }
        val qr = shownChild<ShowQrFragment>(main)!!
        val state = ViewModelProvider(qr)[QrPaymentViewModel::class.java].uiState
        // The bitmap is produced asynchronously, so showQr is checked only after it exists.
        idleUntil("a QR code") { state.value.qrBitmap != null }
        assertTrue(state.value.showQr)
    }

    @Test
    fun walletListsTheBalanceAndItsTopUpEndsUnpaid() {
        val login = "966500000013"
        val (activity, main) = openMainShell(login, userWithCard(login))
        val wallet = openWallet(main)
        // getBalanceText stays empty until the balance arrives. The contains("20") check accepts
        // any formatting of 20.0.
        idleUntil("the balance") { wallet.callPrivate("getBalanceText") != "" }
        assertTrue(wallet.callPrivate("getBalanceText").toString().contains("20"))

        val topup = openTopUp(wallet)
        // Sets the amount to 25 and the card type to VISA through the fragment's own handlers. It
        // then continues with whatever getSelectedCard returns.
        topup.callPrivate("onSumChanged", "25"); topup.callPrivate("onCardTypeChanged", "VISA")
        topup.callPrivate("onContinue", topup.callPrivate("getSelectedCard"))
        // The top-up dialog closing is taken as the sign that checkout has started.
        idleUntil("the checkout started") { shownChild<DialogTopup3Compose>(wallet) == null }
        // back from the checkout: the stand-in never paid, so the top-up is reported canceled
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        // With no payment recorded at the server, the warning_message view must come to show
        // msg_topup_canceled after the resume.
        val canceled = activity.getString(R.string.msg_topup_canceled)
        idleUntil("the canceled message") { canceled in textViewTexts(activity.findViewById(R.id.warning_message)) }
    }

    @Test
    @Config(qualifiers = "ar")
    fun inAnArabicLocaleTheTopUpPrefilledWithTheLastAmountStartsItsCheckout() {
        val login = "966500000014"
        val (activity, main) = openMainShell(login, userWithCard(login))
        // The last amount 2500 is stored before the wallet opens, so the top-up form reads it as
        // its prefill. The order asserted below must then carry 25.0, so 2500 maps to 25.0.
        UtilsKt.settings.setLastAmount(2500)
        val wallet = openWallet(main)
        val topup = openTopUp(wallet)
        topup.callPrivate("onCardTypeChanged", "VISA") // the card type menu's choice
        // Taps the button by its localized continue label, so under the ar qualifier the Arabic
        // string is matched.
        tapText(topup.requireView(), activity.getString(R.string.btn_continue))
        idleUntil("the checkout started") { shownChild<DialogTopup3Compose>(wallet) == null }
        // Exactly one order must be stored at the server, and its amount must be 25.0, coming from
        // the prefilled 2500.
        assertEquals(25.0, stub.server.store().orders.values.single().amount, 0.0)
    }
}
