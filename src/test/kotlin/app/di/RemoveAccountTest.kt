package app.di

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.signUpAtStub

/**
 * What the remove-account dialog calls, through the support API the program's API module builds,
 * against the server stand-in: the code is sent for the chosen channel, a wrong code is refused
 * and the user stays, the right one removes the account.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveAccountTest {

    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    private fun support(token: String?, online: Boolean = true): SupportApi {
        return ApiModule.provideAuthRepository(
            ApiModule.provideBearerApi(BearerRetrofitHolder(stub.retrofit)),
            ApiModule.provideBasicApi(BasicRetrofitHolder(stub.retrofit)),
            answering(NetworkState::class.java, mapOf("isConnected" to online)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token)),
            answering(CoroutineDispatchers::class.java, mapOf("getDefault" to Dispatchers.Default)),
            answering(FileCache::class.java),
        )
    }

    @Test
    fun accountIsRemovedOnlyWithTheCodeSentForIt() = runBlocking {
        val support = support(signUpAtStub(server))

        assertTrue(support.getRemoveUserAccountCode("SMS") is ApiResult.Success)
        val code = server.store().lastOtp("966500000001")
        val wrong = if (code == "0000") "1111" else "0000"

        assertTrue(support.removeUserAccount(wrong) is ApiResult.Error)
        // still signed in: another code can be asked for
        assertTrue(support.getRemoveUserAccountCode("SMS") is ApiResult.Success)

        assertTrue(support.removeUserAccount(server.store().lastOtp("966500000001")) is ApiResult.Success)
        // the account and its tokens are gone
        assertTrue(support.getRemoveUserAccountCode("SMS") is ApiResult.Error)
    }

    @Test
    fun offlineNothingIsSent() = runBlocking {
        val result = support("t", online = false).getRemoveUserAccountCode("SMS")
        assertTrue(result is ApiResult.Error && result.noConnected)
    }
}
