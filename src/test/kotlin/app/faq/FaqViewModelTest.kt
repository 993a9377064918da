package app.faq

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.binary.BinaryModule
import app.di2.AppProviders
import app.di3.BearerRetrofitHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.idleUntil
import testing.signUpAtStub

/**
 * The FAQ screen's view model against the server stand-in: it downloads the binary the country's
 * configuration names and shows its entries in the user's language; without a configured binary
 * it shows an error.
 */
@RunWith(RobolectricTestRunner::class)
class FaqViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    private fun viewModel(faqBinaryId: Long?): FaqViewModel {
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl(), "getFaqBinaryId" to faqBinaryId))
        val binaries = BinaryModule.provideBinaryRepo(
            answering(NetworkState::class.java, mapOf("isConnected" to true)), config,
            BinaryModule.provideBinaryApi(BearerRetrofitHolder(stub.retrofit)),
            answering(PreferenceStore::class.java, mapOf("getUserToken" to signUpAtStub(server))),
            AppProviders.provideImageStore(stub.db), answering(FileCache::class.java))
        return FaqViewModel(context, config, answering(SettingsStore::class.java, mapOf("languageCodeValue" to "en")), binaries)
    }

    private fun settled(vm: FaqViewModel): FaqUiState {
        idleUntil("the FAQ") { vm.uiState.value != FaqUiState.Loading }
        return vm.uiState.value
    }

    @Test
    fun theConfiguredFaqIsShownInTheUsersLanguage() {
        val params = server.store().countries[0].getAsJsonObject("params")
        val state = settled(viewModel(params.get("faqBinaryId").asLong))
        val items = (state as FaqUiState.Content).items
        assertEquals(1, items.size)
        assertEquals("How do I top up?", items[0].question)
        assertEquals("Open the wallet and choose top-up.", items[0].answer)
    }

    @Test
    fun withoutAConfiguredFaqAnErrorIsShown() {
        assertTrue(settled(viewModel(null)) is FaqUiState.Error)
    }
}
