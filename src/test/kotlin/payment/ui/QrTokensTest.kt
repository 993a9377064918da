package payment.ui

import app.api.ApiResult
import app.api.FileCache
import app.api.ImageProcessor
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.qr.QrModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.signUpWithCard

/**
 * The QR payment screen's codes, through the program's QR module against the server stand-in: each
 * fetch of the screen's refresh loop gives the card a new code that is still valid; a card that is
 * not the user's gets an error.
 */
@RunWith(RobolectricTestRunner::class)
class QrTokensTest {

    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    @Test
    fun cardGetsRotatingCodes() = runBlocking {
        val (token, tag) = signUpWithCard(server)
        val repoQr = QrModule.provideQrService(
            BearerRetrofitHolder(stub.retrofit),
            answering(NetworkState::class.java, mapOf("isConnected" to true)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token, "accessToken" to token)),
            answering(FileCache::class.java),
            answering(ImageProcessor::class.java),
        )

        val first = (repoQr.fetchTokens(tag.id, null) as ApiResult.Success).data
        val next = (repoQr.fetchTokens(tag.id, null) as ApiResult.Success).data
        assertEquals(1, first.size)
        assertTrue(first.single().stopMillis > System.currentTimeMillis())
        assertTrue(first.single().token != next.single().token)

        assertTrue(repoQr.fetchTokens(tag.id + 1000, null) is ApiResult.Error)
    }
}
