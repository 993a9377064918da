/*
 * Builds FaqViewModel by hand from BinaryModule's real providers, wired to the rule's Retrofit and
 * database. Every other dependency is answered with fixed values. Each test waits for the UI state
 * to leave Loading before asserting, and only the case with no FAQ binary id is covered here.
 */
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
 * The FAQ screen's view model against the server stand-in: without a configured binary it shows an
 * error (the configured FAQ is shown from the shell in SideScreensTest).
 */
@RunWith(RobolectricTestRunner::class)
class FaqViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    private fun viewModel(faqBinaryId: Long?): FaqViewModel {
        // The config is given values only for the base URL and the FAQ binary id. Passing null for
        // the id is how a test builds a view model with no FAQ configured.
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl(), "getFaqBinaryId" to faqBinaryId))
        val binaries = BinaryModule.provideBinaryRepo(
            answering(NetworkState::class.java, mapOf("isConnected" to true)), config,
            BinaryModule.provideBinaryApi(BearerRetrofitHolder(stub.retrofit)),
            answering(PreferenceStore::class.java, mapOf("getUserToken" to signUpAtStub(server))),
            AppProviders.provideImageStore(stub.db), answering(FileCache::class.java))
        return FaqViewModel(context, config, answering(SettingsStore::class.java, mapOf("languageCodeValue" to "en")), binaries)
    }

    /**
     * Blocks until the state is anything but Loading and then returns it. Tests therefore assert
     * on a settled state, whether Error or something else.
     */
    private fun settled(vm: FaqViewModel): FaqUiState {
        idleUntil("the FAQ") { vm.uiState.value != FaqUiState.Loading }
        return vm.uiState.value
    }

    @Test
    fun withoutAConfiguredFaqAnErrorIsShown() {
        assertTrue(settled(viewModel(null)) is FaqUiState.Error)
    }
}
