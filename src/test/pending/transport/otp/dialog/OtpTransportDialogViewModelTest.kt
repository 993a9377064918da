package transport.otp.dialog

// Pending: compiles once AppConfig, SettingsStore, PhoneCountryLookup and RegionCatalog are bound
// in the build. The rules of the remove-account dialog's channel picker: while the SMS timeout
// runs, the active channel is not the default and cannot be picked.

import androidx.test.core.app.ApplicationProvider
import app.auth.AppConfig
import app.auth.PhoneCountryLookup
import app.auth.RegionCatalog
import app.auth.SettingsStore
import com.garratro.billet.clientv2.App
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtpTransportDialogViewModelTest {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Graph {
        fun config(): AppConfig
        fun settings(): SettingsStore
        fun phones(): PhoneCountryLookup
        fun regions(): RegionCatalog
    }

    private val g get() = EntryPoints.get(ApplicationProvider.getApplicationContext<App>(), Graph::class.java)

    @Test
    fun activeChannelIsSkippedAndLockedWhileTheSmsTimeoutRuns() {
        val regions = g.regions().getAllRegions()
        val active = regions.first { it.isActive }
        val other = regions.first { !it.isActive }
        val ordered = listOf(active, other)
        g.settings().setSmsRequestedAt(System.currentTimeMillis())

        val vm = OtpTransportDialogViewModel(g.config(), g.settings(), g.phones())
        vm.setTransports(ordered, "966500000001")
        assertTrue(vm.hasRemainingTime())
        assertEquals(other.code, vm.uiState.value.selectedCode)
        assertEquals(ordered.size, vm.uiState.value.items.size)
        assertTrue(vm.uiState.value.numberDisplay.isNotEmpty())
    }

    @Test
    fun withoutATimeoutTheFirstChannelIsChosen() {
        val regions = g.regions().getAllRegions()
        g.settings().setSmsRequestedAt(0L)
        val vm = OtpTransportDialogViewModel(g.config(), g.settings(), g.phones())
        vm.setTransports(regions, "966500000001")
        assertEquals(regions[0].code, vm.uiState.value.selectedCode)
        vm.selectTransport(regions.last().code)
        assertEquals(regions.last().code, vm.getSelectedTransport()?.code)
    }
}
