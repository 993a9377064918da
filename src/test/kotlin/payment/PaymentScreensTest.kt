package payment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import testing.idleUntil
import testing.openMainShell
import testing.signUpAtStub

/** The payment screens from the main shell, each showing its first result from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {

    @get:Rule val stub = StubServerRule()

    private fun userWithCard(login: String): String {
        val token = signUpAtStub(stub.server, login)
        val tag = stub.server.store().addTag(stub.server.store().userByLogin(login).id, "7001")
        stub.server.store().account(tag.accountId).balance = 20.0
        return token
    }

    private inline fun <reified T : Fragment> shown(host: Fragment): T? =
        host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /** Calls a member the screen's own buttons call; the tests reach it as a tap would. */
    private fun Any.tap(name: String, vararg args: Any?): Any? =
        javaClass.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }.invoke(this, *args)

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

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
        idleUntil("the wallet") { shown<FragmentWalletCompose>(main) != null }
        val wallet = shown<FragmentWalletCompose>(main)!!
        idleUntil("the balance") { wallet.tap("getBalanceText") != "" }
        assertTrue(wallet.tap("getBalanceText").toString().contains("20"))

        wallet.onTopup()
        idleUntil("the top-up dialog's cards") { shown<DialogTopup3Compose>(wallet)?.tap("getSelectedCard") != null }
        val topup = shown<DialogTopup3Compose>(wallet)!!
        topup.tap("onSumChanged", "25"); topup.tap("onCardTypeChanged", "VISA")
        topup.tap("onContinue", topup.tap("getSelectedCard"))
        idleUntil("the checkout started") { shown<DialogTopup3Compose>(wallet) == null }
        // back from the checkout: the stand-in never paid, so the top-up is reported canceled
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        val canceled = activity.getString(R.string.msg_topup_canceled)
        idleUntil("the canceled message") { canceled in texts(activity.findViewById(R.id.warning_message)) }
    }
}
