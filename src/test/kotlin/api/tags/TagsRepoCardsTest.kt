/*
 * Drives the cards repository's bank-card calls against the in-process server. A new user is
 * signed in each time repo() builds the repository. The local tag queries answer with empty lists,
 * so every card the test sees comes from the server's answers. The test also pins the server's
 * duplicate rule: a second card with the same number is refused only while the first one still
 * exists.
 */
package api.tags

import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.billet.model.TagQueries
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
import testing.unconfinedDispatchers
import testing.signIn

/**
 * The cards screen's repository calls against the in-process server: a bank card added from its
 * number and name, renamed through the card display's save, then removed; a second card with the
 * same number is refused.
 */
@RunWith(RobolectricTestRunner::class)
class TagsRepoCardsTest {
    @get:Rule val stub = StubServerRule()

    private fun repo(): TagsRepoImpl {
        val token = signIn(stub.server, "700000002", "secret")
        // The client code "app" and the server's base URL are the only config values answered.
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to stub.server.baseUrl(), "getClientCode" to "app"))
        // Both "region" and "getRegion" answer with the signed-in token.
        val prefs = answering(PreferenceStore::class.java, mapOf("region" to token, "getRegion" to token))
        val api = NetworkModule.provideApiService(BearerRetrofitHolder(stub.retrofit))
        return TagsRepoImpl(
            answering(NetworkState::class.java, mapOf("isConnected" to true)), config, api, prefs,
            answering(TagQueries::class.java, mapOf("getTags" to emptyList<Any>(), "fetchAllTags" to emptyList<Any>(), "getTagsById" to emptyList<Any>())),
            answering(NfcTagDao::class.java), unconfinedDispatchers(), answering(FileCache::class.java)
        )
    }

    @Test
    fun addRenameAndRemoveABankCard() = runBlocking {
        val repo = repo()
        val added = repo.addPaymentCard("4111111111111111", "Work")
        assertTrue(added is ApiResult.Success)
        val card = (added as ApiResult.Success).data
        // The name passed when adding comes back in the card's sortKey.
        assertEquals("Work", card.sortKey)

        card.sortKey = "Travel"
        // updateTag sends the card with its changed sortKey. The answer keeps the same cardId, so
        // the rename changes the existing card instead of creating a new one.
        val saved = repo.updateTag(card)
        assertEquals("Travel", (saved as ApiResult.Success).data.sortKey)
        assertEquals(card.cardId, saved.data.cardId)

        // The same number is refused while the first card exists. After deleteTag it is accepted
        // again, so the duplicate check only counts cards still on the server.
        assertTrue(repo.addPaymentCard("4111111111111111", "Again") is ApiResult.Error)
        assertTrue(repo.deleteTag(card) is ApiResult.Success)
        assertTrue(repo.addPaymentCard("4111111111111111", "Again") is ApiResult.Success)
    }
}
