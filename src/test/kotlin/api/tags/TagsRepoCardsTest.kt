package api.tags

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.billet.model.TagQueries
import app.di3.BearerRetrofitHolder
import com.google.gson.JsonParser
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * The cards screen's repository calls against the in-process server: a bank card added from its
 * number and name, renamed through the card display's save, then removed; a second card with the
 * same number is refused.
 */
@RunWith(RobolectricTestRunner::class)
class TagsRepoCardsTest {
    private lateinit var server: StubServer
    private lateinit var token: String

    @Before
    fun setUp() {
        server = StubServer().start(0)
        server.store().addUser("700000002", "secret")
        val answer = OkHttpClient().newCall(
            Request.Builder().url("${server.baseUrl()}/oauth/token")
                .header("Authorization", Credentials.basic("app", "app"))
                .post(FormBody.Builder().add("grant_type", "password")
                    .add("username", "700000002").add("password", "secret").build())
                .build()
        ).execute().body!!.string()
        token = JsonParser.parseString(answer).asJsonObject["access_token"].asString
    }

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name)
        } as T

    private fun repo(): TagsRepoImpl {
        val config = fake<AppConfig> {
            when (it) {
                "getBaseUrl" -> server.baseUrl()
                "getClientCode" -> "app"
                else -> null
            }
        }
        val prefs = fake<PreferenceStore> { if (it == "region" || it == "getRegion") token else null }
        val dispatchers = object : CoroutineDispatchers {
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val unconfined = Dispatchers.Unconfined
            override val mainImmediate: MainCoroutineDispatcher get() = Dispatchers.Main.immediate
        }
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val api = NetworkModule.provideApiService(BearerRetrofitHolder(retrofit))
        return TagsRepoImpl(
            fake<NetworkState> { if (it == "isConnected") true else null }, config, api, prefs,
            fake<TagQueries> { emptyList<Any>() }, fake<NfcTagDao> { null }, dispatchers, fake<FileCache> { null }
        )
    }

    @Test
    fun addRenameAndRemoveABankCard() = runBlocking {
        val repo = repo()
        val added = repo.addPaymentCard("4111111111111111", "Work")
        assertTrue(added is ApiResult.Success)
        val card = (added as ApiResult.Success).data
        assertEquals("Work", card.sortKey)

        card.sortKey = "Travel"
        val saved = repo.archiveTag(card)
        assertEquals("Travel", (saved as ApiResult.Success).data.sortKey)
        assertEquals(card.cardId, saved.data.cardId)

        assertTrue(repo.addPaymentCard("4111111111111111", "Again") is ApiResult.Error)
        assertTrue(repo.deleteTag(card) is ApiResult.Success)
        assertTrue(repo.addPaymentCard("4111111111111111", "Again") is ApiResult.Success)
    }
}
