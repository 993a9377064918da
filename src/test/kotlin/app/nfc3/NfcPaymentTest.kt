package app.nfc3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import app.api.ImageProcessor
import app.nfc.NfcRepoFactory
import com.garratro.billet.clientv2.data.qr.QrModule
import com.garratro.billet.clientv2.service.HceStateReceiver
import nfc.payment.NfcPayment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.idleUntil
import testing.signUpWithCard

/**
 * Pay by phone: the view model fetches the card's payment token from the server, hands it to the
 * host-card-emulation service and shows the terminal's outcome; the library stand-in reports a
 * touch unpaid, so the payment fails, and succeeds only when the terminal reports it paid.
 */
@RunWith(RobolectricTestRunner::class)
class NfcPaymentTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    /**
     * Restores the default after each test, since this one leaves result 0 in NfcPayment's shared
     * state for later tests.
     */
    @After
    fun tearDown() = NfcPayment.setTerminalResultForTests(NfcPayment.RESULT_UNPAID)

    @Test
    fun tokenGoesToTheHceServiceAndTheTouchIsReported() {
        // A new account with a card; the tag's id selects the card whose token is fetched.
        val (token, tag) = signUpWithCard(server)
        val logger = answering(FileCache::class.java)
        // Both getRegion and accessToken answer with the sign-up token.
        val repoQr = QrModule.provideQrService(
            BearerRetrofitHolder(stub.retrofit),
            answering(NetworkState::class.java, mapOf("isConnected" to true)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token, "accessToken" to token)),
            logger,
            answering(ImageProcessor::class.java),
        )
        // The HCE state receiver is passed by class name.
        val nfc = NfcRepoFactory.create(context, answering(SettingsStore::class.java), logger, HceStateReceiver::class.java.name)
        val vm = NfcPaymentViewModel(nfc, repoQr, context)

        vm.startForTag(tag.id)
        // The token is awaited before a touch is reported, since a touch needs an armed token.
        idleUntil { NfcPayment.armedToken() != null }
        assertNotNull(NfcPayment.armedToken())

        NfcPayment.reportTouch(context)
        idleUntil { vm.uiState.value.terminal != null }
        assertEquals(NfcTerminalEvent.FAILURE, vm.uiState.value.terminal)

        // From here a touch is reported with result 0 instead of RESULT_UNPAID, and the view model
        // shows it as SUCCESS.
        NfcPayment.setTerminalResultForTests(0)
        vm.resetAndStartForTag(tag.id)
        // Both conditions matter: waiting only for the token could leave the earlier FAILURE in
        // the state, so the next wait would pass at once.
        idleUntil { vm.uiState.value.terminal == null && NfcPayment.armedToken() != null }
        NfcPayment.reportTouch(context)
        idleUntil { vm.uiState.value.terminal != null }
        assertEquals(NfcTerminalEvent.SUCCESS, vm.uiState.value.terminal)
    }
}
