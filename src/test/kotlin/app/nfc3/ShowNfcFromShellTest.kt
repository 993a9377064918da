package app.nfc3

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.api.QrUiState
import app.nfc.compose.ShowNfcUi
import bpc.billet.transport.bpclibrary.nfclibrary.HCEService
import nfc.payment.NfcPayment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.composeState
import testing.idleUntil
import testing.layOut
import testing.openMainShell
import testing.signUpWithCard

/** Pay by phone from the main shell: the user's card is shown, its token armed in the HCE service, the touch's result shown. */
@RunWith(RobolectricTestRunner::class)
class ShowNfcFromShellTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun payByPhoneArmsTheCardsTokenAndShowsTheUnpaidTouch() {
        val login = "966500000021"
        // The same login signs up here and opens the shell below.
        val (token, tag) = signUpWithCard(stub.server, login)
        stub.server.store().account(tag.accountId).balance = 20.0
        val params = stub.server.store().city(11).getAsJsonObject("params")
        // City 11's params allow NFC payment and set the card-read disabling flag to false; both
        // values are strings.
        params.addProperty("allowNfcPayTransport", "true"); params.addProperty("disableTransportCardNfcRead", "false")
        // a phone with NFC switched on and host card emulation
        val app = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)

        // Only the main fragment of the returned pair is used.
        val (_, main) = openMainShell(login, token)
        main.navigateTo(QrUiState.SHOW_NFC, false)
        // The child fragment is awaited before it is looked up, since it is not yet present right
        // after navigateTo.
        idleUntil("the pay-by-phone screen") { main.childFragmentManager.fragments.any { it is ShowNfcFragment } }
        val screen = main.childFragmentManager.fragments.filterIsInstance<ShowNfcFragment>().single()
        // The screen's "uiState" state, read from the fragment.
        val ui = screen.composeState<ShowNfcUi>("uiState")
        idleUntil("the user's card and its token") { ui.value.selectedCard != null && !ui.value.loading }
        assertEquals(tag.id, ui.value.selectedCard!!.cardId)

        // The token is awaited only after the screen has been laid out.
        layOut(screen)
        idleUntil("the token armed") { NfcPayment.armedToken() != null }
        val armed = NfcPayment.armedToken()!!
        // The armed token begins with "QR".
        assertTrue(armed.startsWith("QR"))

        // a terminal selects the payment application: it gets the token, and the stand-in reports the touch unpaid
        val reply = Robolectric.buildService(HCEService::class.java).create().get().processCommandApdu(byteArrayOf(0, 0xA4.toByte(), 4, 0), null)
        // The service replies with the token's bytes followed by the two bytes listed here.
        assertArrayEquals(armed.toByteArray() + byteArrayOf(0x90.toByte(), 0), reply)
        // With the fragment as owner, this returns the view model instance the fragment already
        // holds, not a new one.
        val vm = ViewModelProvider(screen)[NfcPaymentViewModel::class.java]
        idleUntil("the touch's result") { vm.uiState.value.terminal != null }
        assertEquals(NfcTerminalEvent.FAILURE, vm.uiState.value.terminal)
        // After the failed touch the screen offers a retry.
        idleUntil("retry offered") { ui.value.showRetry }
    }
}
