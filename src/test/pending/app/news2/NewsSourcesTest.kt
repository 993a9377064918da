package app.news2

// Pending: compiles once AppConfig, AppDatabase (room helper), the Retrofit holders and
// testing.StubServerRule are in the build. Drives the news screen's two sources, built by the
// program's own module, against the stub: the city's news arrive localized and the stored copy
// keeps the read marks.

import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.App
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.data.news.NewsRepoModule
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.signInAtStub

@RunWith(RobolectricTestRunner::class)
class NewsSourcesTest {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Graph {
        fun network(): NetworkState
        fun config(): AppConfig
        fun bearer(): BearerRetrofitHolder
        fun creds(): PreferenceStore
        fun settings(): SettingsStore
        fun db(): AppDatabase
        fun logger(): FileCache
        fun dispatchers(): CoroutineDispatchers
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun cityNewsArriveLocalizedAndStoredCopyKeepsReadMarks() = runBlocking {
        val g = EntryPoints.get(ApplicationProvider.getApplicationContext<App>(), Graph::class.java)
        signInAtStub(stub.server, g.creds())
        g.settings().setLanguage("en")
        val remote = NewsRepoModule.provideNewsItemRepo(g.bearer(), g.network(), g.config(), g.creds(), g.settings(), g.logger())
        val local = NewsRepoModule.provideNewsItemLocalRepo(g.db(), g.settings(), g.logger(), g.dispatchers())

        val loaded = remote.observeNewsForCity(11)
        assertTrue(loaded is ApiResult.Success)
        val news = (loaded as ApiResult.Success).data
        assertEquals(listOf("Service update", "New line"), news.map { it.titleCurrent })

        local.replaceStoredNews(news)
        local.addReadNewsId(news[0].id)
        // a reload keeps the read mark of an item already stored
        local.replaceStoredNews((remote.observeNewsForCity(11) as ApiResult.Success).data)
        val stored = local.getStoredNews()!!.associateBy { it.id }
        assertTrue(stored.getValue(news[0].id).isRead)
        assertEquals(false, stored.getValue(news[1].id).isRead)

        val one = remote.observeNewsItem(news[1].id)
        assertEquals("A new line opens next month.", (one as ApiResult.Success).data.descriptionCurrent)
    }
}
