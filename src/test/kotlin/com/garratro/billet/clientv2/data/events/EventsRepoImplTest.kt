/*
 * Builds the events repository through EventsApiModule, from answering() objects that return the
 * given values for the named methods and from the rule's Retrofit and database. The test adds one
 * debt of 3.5 on the server for a signed-up user. It checks that reloadDebts returns it as open
 * with that amount, and that getRecentEvents(1) then reads one stored entry.
 */
package com.garratro.billet.clientv2.data.events

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.di3.BearerRetrofitHolder
import app.events.EventEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.signUpAtStub

/**
 * The events repository behind trips, debts and the remove-account debt check, built by the
 * program's events module, against the server stand-in's /api/v2/uevents.
 */
@RunWith(RobolectricTestRunner::class)
class EventsRepoImplTest {

    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    @Test
    fun debtsAreReloadedFromTheServerAndStored() = runBlocking {
        val token = signUpAtStub(server)
        // The debt is keyed by the id of the user stored under the signed-up login; 7L and 3.5 are
        // the next two arguments, and 3.5 comes back as the amount.
        server.store().addDebt(server.store().userByLogin("966500000001").id, 7L, 3.5)
        val repo = EventsApiModule.provideEventsRepository(
            answering(NetworkState::class.java, mapOf("isConnected" to true)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            EventsApiModule.provideEventsApi(BearerRetrofitHolder(stub.retrofit)),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token)),
            stub.db,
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
