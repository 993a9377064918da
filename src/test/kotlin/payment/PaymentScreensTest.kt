package payment

import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.saptco.android.afc.R
import app.payment.qr.FragmentWalletCompose
import ui.DialogTopup3Compose
import app.api.QrUiState
import app.cards.di.CardsFragment
import app.cards.di.CardsViewModel
import app.payment.qr.ShowQrFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.ui.QrPaymentViewModel
import testing.StubServerRule
import testing.callPrivate
import testing.idleUntil
import testing.openMainShell
import testing.shownChild
import testing.signUpWithCard
import testing.textViewTexts

/** The payment screens from the main shell, each showing its first result from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {

    @get:Rule val stub = StubServerRule()

    private fun userWithCard(login: String): String {
        val (token, tag) = signUpWithCard(stub.server, login)
        stub.server.store().account(tag.accountId).balance = 20.0
        return token
    }

    @Test
    fun qrPaymentFromTheCardsScreenShowsACode() {
        val login = "966500000012"
        val (_, main) = openMainShell(login, userWithCard(login))
        main.navigateTo(QrUiState.CARDS_ALL, false)
        idleUntil("the cards screen") { main.childFragmentManager.fragments.any { it is CardsFragment } }
        val cards = main.childFragmentManager.fragments.filterIsInstance<CardsFragment>().single()
        val tags = ViewModelProvider(cards)[CardsViewModel::class.java].tagList
        idleUntil("the user's card") { !tags.value.isNullOrEmpty() }
        cards.startQr(tags.value!!.single())
        idleUntil("the QR screen") { main.childFragmentManager.fragments.any { it is ShowQrFragment } }
        val qr = main.childFragmentManager.fragments.filterIsInstance<ShowQrFragment>().single()
        val state = ViewModelProvider(qr)[QrPaymentViewModel::class.java].uiState
        idleUntil("a QR code") { state.value.qrBitmap != null }
        assertTrue(state.value.showQr)
    }

    @Test
    fun walletListsTheBalanceAndItsTopUpEndsUnpaid() {
        val login = "966500000013"
        val (activity, main) = openMainShell(login, userWithCard(login))
        main.navigateTo(QrUiState.WALLET, false)
        idleUntil("the wallet") { shownChild<FragmentWalletCompose>(main) != null }
        val wallet = shownChild<FragmentWalletCompose>(main)!!
        idleUntil("the balance") { wallet.callPrivate("getBalanceText") != "" }
        assertTrue(wallet.callPrivate("getBalanceText").toString().contains("20"))

        wallet.onTopup()
        idleUntil("the top-up dialog's cards") { shownChild<DialogTopup3Compose>(wallet)?.callPrivate("getSelectedCard") != null }
        val topup = shownChild<DialogTopup3Compose>(wallet)!!
        topup.callPrivate("onSumChanged", "25"); topup.callPrivate("onCardTypeChanged", "VISA")
        topup.callPrivate("onContinue", topup.callPrivate("getSelectedCard"))
        idleUntil("the checkout started") { shownChild<DialogTopup3Compose>(wallet) == null }
        // back from the checkout: the stand-in never paid, so the top-up is reported canceled
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        val canceled = activity.getString(R.string.msg_topup_canceled)
        idleUntil("the canceled message") { canceled in textViewTexts(activity.findViewById(R.id.warning_message)) }
    }
}
