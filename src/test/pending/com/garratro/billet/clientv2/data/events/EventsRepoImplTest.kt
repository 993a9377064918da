package com.garratro.billet.clientv2.data.events

// Pending: compiles once AppConfig, AppDatabase (room helper) and testing.StubServerRule are in the
// build (the rule starts the stub server and points the app's configured base URL at it; the user
// signs up through testing.signInAtStub). Drives the trips screen's repository, built by the
// program's own provider, against the stub's /api/v2/uevents.

import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.events.EventEntry
import com.garratro.billet.clientv2.App
import com.garratro.billet.clientv2.data.db.AppDatabase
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
class EventsRepoImplTest {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Graph {
        fun network(): NetworkState
        fun config(): AppConfig
        fun bearer(): BearerRetrofitHolder
        fun creds(): PreferenceStore
        fun db(): AppDatabase
        fun logger(): FileCache
        fun dispatchers(): CoroutineDispatchers
    }

    @get:Rule
    val stub = StubServerRule()

    private fun repo() = EntryPoints.get(ApplicationProvider.getApplicationContext<App>(), Graph::class.java).let {
        EventsApiModule.provideEventsRepository(
            it.network(), it.config(), EventsApiModule.provideEventsApi(it.bearer()), it.creds(), it.db(),
            it.logger(), it.dispatchers()
        )
    }

    @Test
    fun debtsAreReloadedFromTheServerAndStored() = runBlocking {
        val g = EntryPoints.get(ApplicationProvider.getApplicationContext<App>(), Graph::class.java)
        signInAtStub(stub.server, g.creds())
        stub.server.store().addDebt(stub.server.store().userByLogin("966500000001").id, 7L, 3.5)
        val repo = repo()

        val loaded = repo.reloadDebts(10)
        assertTrue(loaded is ApiResult.Success)
        val debt = (loaded as ApiResult.Success).data.single()
        assertEquals(EventEntry.EventStatus.OPEN.value, debt.status)
        assertEquals(3.5, debt.amount, 1e-9)
        // the trips screen's debt warning reads the stored open authorisations
        assertEquals(1, repo.getRecentEvents(1)?.size)
    }
}
