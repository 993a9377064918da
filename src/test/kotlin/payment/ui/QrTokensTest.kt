/*
 * Builds the QR service through QrModule.provideQrService, with a Retrofit bound to the stub
 * server and interface stubs made by answering, and calls the service directly with no screen. The
 * first test checks that each of two fetches for the user's card returns one token valid beyond
 * now, that the two tokens differ, and that another card id yields ApiResult.Error. The second
 * test routes requests through an OkHttp interceptor that records each request body, so the JSON
 * of the staff card request can be inspected.
 */
package payment.ui

import app.api.ApiResult
import app.api.FileCache
import app.api.ImageProcessor
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.qr.QrModule
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import testing.StubServerRule
import testing.answering
import testing.signUpWithCard

/**
 * The QR payment screen's codes, through the program's QR module against the server stand-in: each
 * fetch of the screen's refresh loop gives the card a new code that is still valid; a card that is
 * not the user's gets an error. A staff card request names its user by id.
 */
@RunWith(RobolectricTestRunner::class)
class QrTokensTest {

    @get:Rule val stub = StubServerRule()
    /**
     * Declared as a getter, so each access reads the server of the running test's rule.
     */
    private val server get() = stub.server

    @Test
    fun cardGetsRotatingCodes() = runBlocking {
        val (token, tag) = signUpWithCard(server)
        val repoQr = qrService(stub.retrofit, token)

        // The result is cast directly, so a failed fetch throws a ClassCastException here.
        val first = (repoQr.fetchTokens(tag.id, null) as ApiResult.Success).data
        val next = (repoQr.fetchTokens(tag.id, null) as ApiResult.Success).data
        assertEquals(1, first.size)
        assertTrue(first.single().stopMillis > System.currentTimeMillis())
        assertTrue(first.single().token != next.single().token)

        // tag.id + 1000 names a card that this sign-up did not create, so the fetch must be an
        // ApiResult.Error.
        assertTrue(repoQr.fetchTokens(tag.id + 1000, null) is ApiResult.Error)
    }

    @Test
    fun staffCardRequestNamesTheUserById() = runBlocking {
        val (token, _) = signUpWithCard(server)
        val sent = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Buffer().also { chain.request().body?.writeTo(it) }.readUtf8().let(sent::add)
            chain.proceed(chain.request())
        }.build()
        // newBuilder keeps the stub's base URL and converters and swaps only the HTTP client.
        val repoQr = qrService(stub.retrofit.newBuilder().client(client).build(), token)

        repoQr.getStaffCardQr(userId = 42L)
        // Exactly one request must have gone out. Its user object must hold only id, and the value
        // must read as "42"; asString gives that whether it was sent as a number or a string.
        val user = JsonParser.parseString(sent.single()).asJsonObject.getAsJsonObject("user")
        assertEquals(setOf("id"), user.keySet())
        assertEquals("42", user.get("id").asString)
    }

    /**
     * PreferenceStore answers both getRegion and accessToken with the token. FileCache and
     * ImageProcessor get stubs with no canned answers.
     */
    private fun qrService(retrofit: Retrofit, token: String) = QrModule.provideQrService(
        BearerRetrofitHolder(retrofit),
        answering(NetworkState::class.java, mapOf("isConnected" to true)),
        answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
        answering(PreferenceStore::class.java, mapOf("getRegion" to token, "accessToken" to token)),
        answering(FileCache::class.java),
        answering(ImageProcessor::class.java),
    )
}
