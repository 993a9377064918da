package app.di

// Pending: compiles once AppConfig, the Retrofit holders and testing.StubServerRule are in the build.
// Drives what the remove-account dialog calls (the support API from the program's own module):
// the code is sent for the chosen channel, a wrong code is refused with the wrong-code error and
// the right one removes the account.

import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.api.SupportApi
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.bitmap.ApiModule
import app.di3.BasicRetrofitHolder
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.App
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInAtStub

@RunWith(RobolectricTestRunner::class)
class RemoveAccountTest {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Graph {
        fun network(): NetworkState
        fun config(): AppConfig
        fun bearer(): BearerRetrofitHolder
        fun basic(): BasicRetrofitHolder
        fun creds(): PreferenceStore
        fun logger(): FileCache
        fun dispatchers(): CoroutineDispatchers
    }

    @get:Rule
    val stub = StubServerRule()

    private fun support(g: Graph): SupportApi = ApiModule.provideAuthRepository(
        ApiModule.provideBearerApi(g.bearer()), ApiModule.provideBasicApi(g.basic()),
        g.network(), g.config(), g.creds(), g.dispatchers(), g.logger()
    )

    @Test
    fun accountIsRemovedOnlyWithTheCodeSentForIt() = runBlocking {
        val g = EntryPoints.get(ApplicationProvider.getApplicationContext<App>(), Graph::class.java)
        signInAtStub(stub.server, g.creds())
        val support = support(g)

        assertTrue(support.getRemoveUserAccountCode("SMS") is ApiResult.Success)
        val code = stub.server.store().lastOtp("966500000001")
        val wrong = if (code == "0000") "1111" else "0000"

        val refused = support.removeUserAccount(wrong)
        assertTrue(refused is ApiResult.Error)
        // still signed in: another code can be asked for
        assertTrue(support.getRemoveUserAccountCode("SMS") is ApiResult.Success)

        val again = stub.server.store().lastOtp("966500000001")
        assertTrue(support.removeUserAccount(again) is ApiResult.Success)
        // the account and its tokens are gone
        assertTrue(support.getRemoveUserAccountCode("SMS") is ApiResult.Error)
    }
}
