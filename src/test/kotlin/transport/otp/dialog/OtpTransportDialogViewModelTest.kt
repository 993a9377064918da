package transport.otp.dialog

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AppConfig
import app.auth.PhoneCountryLookup
import app.auth.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.channel.EmailChannel
import support.channel.NullChannel
import testing.answering

/**
 * The rules of the remove-account dialog's channel picker, over the app's own support channels:
 * while the SMS timeout of an earlier request runs, the active first channel is not the default
 * and cannot be picked.
 */
@RunWith(RobolectricTestRunner::class)
class OtpTransportDialogViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun viewModel(smsRequestedAt: Long) = OtpTransportDialogViewModel(
        answering(AppConfig::class.java, mapOf("getSmsTimeoutSeconds" to 60)),
        answering(SettingsStore::class.java, mapOf("getSmsRequestedAt" to smsRequestedAt)),
        answering(PhoneCountryLookup::class.java, mapOf("maskNumberOrEmail" to "9665*****01")),
    )

    @Test
    fun whileTheSmsTimeoutRunsTheActiveFirstChannelIsSkipped() {
        val email = EmailChannel(context)
        val none = NullChannel()
        val vm = viewModel(System.currentTimeMillis())
        vm.setTransports(listOf(email, none), "966500000001")

        assertTrue(vm.hasRemainingTime())
        val state = vm.uiState.value
        assertEquals(none.code, state.selectedCode)
        assertEquals(listOf(email.code, none.code), state.items.map { it.code })
        assertEquals(email.order, state.items[0].descriptionRes)
        assertEquals("9665*****01", state.numberDisplay)
        // a second call while the picker is shown keeps the first list
        vm.setTransports(listOf(none), "x")
        assertEquals(2, vm.uiState.value.items.size)
    }

    @Test
    fun withoutATimeoutTheFirstChannelIsChosenAndAnyCanBePicked() {
        val email = EmailChannel(context)
        val none = NullChannel()
        val vm = viewModel(0L)
        vm.setTransports(listOf(email, none), "966500000001")
        assertEquals(email.code, vm.uiState.value.selectedCode)

        vm.setError(7)
        vm.selectTransport(none.code)
        assertEquals(none.code, vm.getSelectedTransport()?.code)
        // picking clears the error bar
        assertNull(vm.uiState.value.errorRes)
    }
}
