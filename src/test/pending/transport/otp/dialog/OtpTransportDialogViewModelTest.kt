package transport.otp.dialog

// Pending: the view model is a Hilt view model, so it joins the build once AppConfig, SettingsStore
// and PhoneCountryLookup are bound in the Hilt graph (AppProviders); the test itself needs no graph.

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AppConfig
import app.auth.PhoneCountryLookup
import app.auth.SettingsStore
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.channel.EmailChannel
import support.channel.NullChannel

/**
 * The rules of the remove-account dialog's channel picker, over the app's own support channels:
 * while the SMS timeout of an earlier request runs, the active first channel is not the default
 * and cannot be picked.
 */
@RunWith(RobolectricTestRunner::class)
class OtpTransportDialogViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Answers the named members; any other member gives its type's zero value. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> answering(type: Class<T>, answers: Map<String, Any?>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when {
                method.name in answers -> answers[method.name]
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                method.returnType == java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T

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
