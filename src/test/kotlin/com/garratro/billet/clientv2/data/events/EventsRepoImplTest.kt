package com.garratro.billet.clientv2.data.events

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.events.EventEntry
import com.garratro.billet.clientv2.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import testing.answering
import testing.signUpAtStub

/**
 * The events repository behind trips, debts and the remove-account debt check, built by the
 * program's events module, against the server stand-in's /api/v2/uevents.
 */
@RunWith(RobolectricTestRunner::class)
class EventsRepoImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: StubServer
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        server = StubServer().start(0)
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun debtsAreReloadedFromTheServerAndStored() = runBlocking {
        val token = signUpAtStub(server)
        server.store().addDebt(server.store().userByLogin("966500000001").id, 7L, 3.5)
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/").addConverterFactory(GsonConverterFactory.create()).build()
        val repo = EventsApiModule.provideEventsRepository(
            answering(NetworkState::class.java, mapOf("isConnected" to true)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            EventsApiModule.provideEventsApi(BearerRetrofitHolder(retrofit)),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token)),
            db,
            answering(FileCache::class.java),
            answering(CoroutineDispatchers::class.java, mapOf("getUnconfined" to Dispatchers.Unconfined, "getIo" to Dispatchers.IO)),
        )

        val loaded = repo.reloadDebts(10)
        assertTrue(loaded is ApiResult.Success)
        val debt = (loaded as ApiResult.Success).data.single()
        assertEquals(EventEntry.EventStatus.OPEN.value, debt.status)
        assertEquals(3.5, debt.amount, 1e-9)
        // the debt warnings read the stored open authorisations
        assertEquals(1, repo.getRecentEvents(1)?.size)
    }
}
