/*
 * Runs the accounts repository under Robolectric against the in-process server. Its config,
 * preferences, network state and logger come from answering(), which maps method names to return
 * values. Local storage is an in-memory list, and the tests inspect that list: a load replaces it,
 * a create adds one entry and a delete removes one by id. The network state reports connected or
 * not, which decides whether a call may go to the server.
 */
package accounts

import account.AccountQueries
import account.MoneyItem
import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.signIn

/**
 * The accounts repository against the in-process server: the list is loaded and stored, a new
 * account is created, an empty account is deleted, and offline calls fail without a request.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsRepoImplTest {
    @get:Rule val stub = StubServerRule()
    /**
     * Lazy, so the sign-in runs inside the test when repo() first needs the token, not when the
     * class is constructed. A second repo() in the same test reuses the same token.
     */
    private val token by lazy { signIn(stub.server, "700000001", "secret") }
    /**
     * The list behind the local queries object below. The tests assert on it directly to see what
     * the repository saved.
     */
    private val stored = mutableListOf<MoneyItem>()

    private fun repo(connected: Boolean = true): AccountsRepoImpl {
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to stub.server.baseUrl()))
        // Both getAccessToken and getRegion answer with the signed-in token.
        val prefs = answering(PreferenceStore::class.java, mapOf("getAccessToken" to token, "getRegion" to token))
        val network = answering(NetworkState::class.java, mapOf("isConnected" to connected))
        val logger = answering(FileCache::class.java)
        val local = object : AccountQueries {
            override suspend fun getAccounts() = stored.toList()
            // saveAccounts replaces the whole list. saveAccount removes any entry with the same id
            // before adding, so saving twice never leaves duplicates. deleteAccount drops every
            // entry with that id.
            override suspend fun saveAccounts(accounts: List<MoneyItem>) { stored.clear(); stored.addAll(accounts) }
            override suspend fun saveAccount(account: MoneyItem) { stored.removeAll { it.id == account.id }; stored.add(account) }
            override suspend fun deleteAccount(accountId: Long) { stored.removeAll { it.id == accountId } }
            override suspend fun getAccountsFor(accountId: Long?) = stored.filter { it.id == accountId }
            override suspend fun getTotalBalance() = stored.sumOf { it.amount }
        }
        // The API is built by the app's own module from the rule's Retrofit, wrapped as the bearer
        // holder it expects.
        val api = AccountModule.provideAccountApi(BearerRetrofitHolder(stub.retrofit))
        return AccountsRepoImpl(network, config, api, prefs, local, answering(AccountDao::class.java), logger)
    }

    @Test
    fun loadCreateAndDelete() = runBlocking {
        val repo = repo()
        // A fresh user has one account on the server, "Main". A successful load stores exactly
        // that one locally.
        val loaded = repo.getAccountsResult()
        assertTrue(loaded is ApiResult.Success)
        assertEquals(listOf("Main"), stored.map { it.name })
        assertTrue(repo.isReady())

        val created = repo.addAccount(MoneyItem().apply { name = "Travel"; currencyCode = "SAR" })
        val account = (created as ApiResult.Success).data
        // The created account is saved locally beside "Main", giving two entries.
        assertEquals(2, stored.size)

        // Deleting the new, empty account answers Success(true) and removes it locally, leaving
        // only "Main".
        assertEquals(true, (repo.deleteAccount(account.id) as ApiResult.Success).data)
        assertEquals(listOf("Main"), stored.map { it.name })
    }

    @Test
    fun offlineCallsFailWithoutARequest() = runBlocking {
        // With connected = false the load returns an error flagged noConnected, and nothing
        // reaches the local list.
        val result = repo(connected = false).getAccountsResult()
        assertTrue(result is ApiResult.Error && result.noConnected)
        assertTrue(stored.isEmpty())
    }
}
