package accounts

import account.AccountQueries
import account.MoneyItem
import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import com.google.gson.JsonParser
import java.lang.reflect.Proxy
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
 * The accounts repository against the in-process server: the list is loaded and stored, a new
 * account is created, an empty account is deleted, and offline calls fail without a request.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsRepoImplTest {
    private lateinit var server: StubServer
    private lateinit var token: String
    private val stored = mutableListOf<MoneyItem>()

    @Before
    fun setUp() {
        server = StubServer().start(0)
        server.store().addUser("700000001", "secret")
        val answer = OkHttpClient().newCall(
            Request.Builder().url("${server.baseUrl()}/oauth/token")
                .header("Authorization", Credentials.basic("app", "app"))
                .post(FormBody.Builder().add("grant_type", "password")
                    .add("username", "700000001").add("password", "secret").build())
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

    private fun repo(connected: Boolean = true): AccountsRepoImpl {
        val config = fake<AppConfig> { if (it == "getBaseUrl") server.baseUrl() else null }
        val prefs = fake<PreferenceStore> { if (it == "getAccessToken" || it == "getRegion") token else null }
        val network = fake<NetworkState> { if (it == "isConnected") connected else null }
        val logger = fake<FileCache> { null }
        val local = object : AccountQueries {
            override suspend fun getAccounts() = stored.toList()
            override suspend fun saveAccounts(accounts: List<MoneyItem>) { stored.clear(); stored.addAll(accounts) }
            override suspend fun saveAccount(account: MoneyItem) { stored.removeAll { it.id == account.id }; stored.add(account) }
            override suspend fun deleteAccount(accountId: Long) { stored.removeAll { it.id == accountId } }
            override suspend fun getAccountsFor(accountId: Long?) = stored.filter { it.id == accountId }
            override suspend fun getTotalBalance() = stored.sumOf { it.amount }
        }
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val api = AccountModule.provideAccountApi(BearerRetrofitHolder(retrofit))
        return AccountsRepoImpl(network, config, api, prefs, local, fake<AccountDao> { null }, logger)
    }

    @Test
    fun loadCreateAndDelete() = runBlocking {
        val repo = repo()
        val loaded = repo.getAccountsResult()
        assertTrue(loaded is ApiResult.Success)
        assertEquals(listOf("Main"), stored.map { it.name })
        assertTrue(repo.isReady())

        val created = repo.addAccount(MoneyItem().apply { name = "Travel"; currencyCode = "SAR" })
        val account = (created as ApiResult.Success).data
        assertEquals(2, stored.size)

        assertEquals(true, (repo.isAccountActive(account.id) as ApiResult.Success).data)
        assertEquals(listOf("Main"), stored.map { it.name })
    }

    @Test
    fun offlineCallsFailWithoutARequest() = runBlocking {
        val result = repo(connected = false).getAccountsResult()
        assertTrue(result is ApiResult.Error && result.noConnected)
        assertTrue(stored.isEmpty())
    }
}
