package app.news2

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.bitmap.MessageBusImpl
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.news.NewsRepoModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The news screen's two sources, built by the program's own news module, against the server
 * stand-in: the city's news arrive in the user's language, and storing a reloaded list keeps the
 * read marks.
 */
@RunWith(RobolectricTestRunner::class)
class NewsSourcesTest {

    @get:Rule val stub = StubServerRule()
    /**
     * A getter, so the server is read from the rule at each use, after the rule has set it up.
     */
    private val server get() = stub.server

    @Test
    fun cityNewsArriveLocalizedAndAReloadKeepsTheReadMarks() = runBlocking {
        val token = signUpAtStub(server)
        val network = answering(NetworkState::class.java, mapOf("isConnected" to true))
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl()))
        val creds = answering(PreferenceStore::class.java, mapOf("getRegion" to token))
        // Takes a map of language to text and returns its "en" entry, or null when given null.
        val pickEnglish: (Any?) -> Any? = { (it as Map<*, *>?)?.get("en") }
        val settings = answering(SettingsStore::class.java,
            mapOf("localize" to pickEnglish, "resolveLocalized" to pickEnglish, "getLanguage" to "en"))
        val logger = answering(FileCache::class.java, emptyMap())
        val dispatchers = answering(CoroutineDispatchers::class.java, mapOf("getUnconfined" to Dispatchers.Unconfined))
        val bearer = BearerRetrofitHolder(stub.retrofit)

        val remote = NewsRepoModule.provideNewsItemRepo(bearer, network, config, creds, settings, logger)
        val local = NewsRepoModule.provideNewsItemLocalRepo(stub.db, settings, logger, dispatchers)

        val loaded = remote.fetchNewsForCity(11)
        assertTrue(loaded is ApiResult.Success)
        val news = (loaded as ApiResult.Success).data
        // Titles arrive in the server's order, each resolved to its English text.
        assertEquals(listOf("Service update", "New line"), news.map { it.titleCurrent })
        assertEquals("A new line opens next month.", news[1].descriptionCurrent)

        local.replaceStoredNews(news)
        local.addReadNewsId(news[0].id)
        // Replacing the stored list with a fresh copy from the server must keep the marks: the
        // first item stays read and the second stays unread.
        local.replaceStoredNews((remote.fetchNewsForCity(11) as ApiResult.Success).data)
        val stored = local.getStoredNews()!!.associateBy { it.id }
        assertTrue(stored.getValue(news[0].id).isRead)
        assertFalse(stored.getValue(news[1].id).isRead)

        // A single item fetched by id is localized the same way.
        val one = remote.fetchNewsItem(news[1].id)
        assertEquals("New line", (one as ApiResult.Success).data.titleCurrent)
    }

    @Test
    fun theScreensViewModelListsTheNewsAndOpensThePushedOne() {
        val token = signUpAtStub(server)
        val pickEnglish: (Any?) -> Any? = { (it as Map<*, *>?)?.get("en") }
        val settings = answering(SettingsStore::class.java,
            mapOf("localize" to pickEnglish, "resolveLocalized" to pickEnglish, "getLanguage" to "en"))
        // getCityId gives 11, the city whose list the view model is expected to show.
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl(), "getCityId" to 11L))
        val logger = answering(FileCache::class.java, emptyMap())
        val remote = NewsRepoModule.provideNewsItemRepo(
            BearerRetrofitHolder(stub.retrofit),
            answering(NetworkState::class.java, mapOf("isConnected" to true)), config,
            answering(PreferenceStore::class.java, mapOf("getRegion" to token)), settings, logger)
        val local = NewsRepoModule.provideNewsItemLocalRepo(stub.db, settings, logger,
            answering(CoroutineDispatchers::class.java, mapOf("getUnconfined" to Dispatchers.Unconfined)))
        // The id of the second item, "New line", serves as the pushed news.
        val pushed = (runBlocking { remote.fetchNewsForCity(11) } as ApiResult.Success).data[1].id
        // a push names a news item before the screen opens
        val bus = MessageBusImpl(false, logger)
        // Posted before the view model is built, so the view model must pick up an id that is
        // already waiting.
        bus.postNewsId(pushed)

        val vm = NewsViewModel(remote, local, config, bus, logger)
        idleUntil("the news") { vm.loading.value == false }
        assertEquals(listOf("Service update", "New line"), vm.newsList.value!!.map { it.titleCurrent })
        // The pushed item is selected once the list has loaded.
        assertEquals(pushed, vm.selectedItemLive.value!!.id)
        // the pushed id is handled once
        assertEquals(null, bus.newsIdFlow.value)
    }

    @Test
    fun offlineTheListIsNotAskedFor() = runBlocking {
        // Only the connected flag is set, to false; the other collaborators supply nothing.
        val remote = NewsRepoModule.provideNewsItemRepo(
            BearerRetrofitHolder(stub.retrofit),
            answering(NetworkState::class.java, mapOf("isConnected" to false)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            answering(PreferenceStore::class.java, emptyMap()),
            answering(SettingsStore::class.java, emptyMap()),
            answering(FileCache::class.java, emptyMap()),
        )
        val result = remote.fetchNewsForCity(11)
        // The repository answers with an Error flagged noConnected instead of a list.
        assertTrue(result is ApiResult.Error && result.noConnected)
    }
}
