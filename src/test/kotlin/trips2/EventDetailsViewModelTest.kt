/*
 * Tests the event details view model and the grouped-events list view model against a trip seeded
 * in the stub server's store. The events and payment repositories are built by hand over the
 * stub's Retrofit and database, and every other collaborator is an answering proxy returning fixed
 * values. One events repository instance is shared by the payment repository, the details model
 * and the list model. The list model is only built after reloadEvents has filled that repository.
 */
package trips2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import account.AccountQueries
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.billet.model.TagQueries
import app.bitmap.BuildConfigProvider
import app.di3.BearerRetrofitHolder
import app.payment.PaymentModule
import app.transit2.TransitRepository
import com.garratro.billet.clientv2.data.events.EventsApiModule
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
 * An event's details against the server stand-in: its rows and map position (the receipts, QR ticket
 * and appeal run from the shell in TripsScreenTest and CardsScreenTest); and the grouped events sheet
 * listing stored events by their ids.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailsViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    @get:Rule val stub = StubServerRule()
    /**
     * Read through the rule on each access, so it is always the server of the running test.
     */
    private val server get() = stub.server

    @Test
    fun detailsShowTheEventsRowsAndWhereItWasPaid() {
        // No login is passed here, and the next line finds the new user as 966500000001.
        val token = signUpAtStub(server)
        val user = server.store().userByLogin("966500000001").id
        val trip = server.store().addTrip(user, 0, "DEBIT", "CLOSED", 2.5, 24.7136, 46.6753)
        val tripId = trip.get("id").asLong
        val online = answering(NetworkState::class.java, mapOf("isConnected" to true))
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl()))
        // Both getRegion and region answer with the bearer token.
        val creds = answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token))
        // Real Unconfined, IO and Default dispatchers, so the repository work leaves the test
        // thread and its results are awaited with idleUntil.
        val dispatchers = answering(CoroutineDispatchers::class.java, mapOf("getUnconfined" to Dispatchers.Unconfined, "getIo" to Dispatchers.IO, "getDefault" to Dispatchers.Default))
        val logger = answering(FileCache::class.java)
        // The real events repository over the stub's Retrofit, wrapped in BearerRetrofitHolder,
        // and the stub's database.
        val events = EventsApiModule.provideEventsRepository(online, config, EventsApiModule.provideEventsApi(BearerRetrofitHolder(stub.retrofit)), creds, stub.db, logger, dispatchers)
        val payments = PaymentModule.providePaymentRepository(
            context, online, config, PaymentModule.providePaymentApi(BearerRetrofitHolder(stub.retrofit)), creds, dispatchers, events, logger,
            answering(BuildConfigProvider::class.java, mapOf("getApplicationId" to context.packageName)),
        )
        // The handle carries the trip id and show-actions true, which the assertion on
        // actions.show below reflects.
        val vm = EventDetailsViewModel(
            SavedStateHandle(mapOf(EventDetailsViewModel.ARG_EVENT_ID_KEY to tripId, EventDetailsViewModel.ARG_SHOW_ACTIONS_KEY to true)),
            answering(SettingsStore::class.java, mapOf("currentLanguage" to "en")),
            events,
            answering(TransitRepository::class.java, mapOf("getConfig" to emptyMap<String, String>())),
            answering(TagQueries::class.java, mapOf("getTagsById" to emptyList<Any>())),
            answering(AccountQueries::class.java, mapOf("getAccountsFor" to emptyList<Any>())),
            payments,
            answering(FilterFlags::class.java, mapOf("isVisible" to true, "getHasDateRange" to true, "isClosed" to true)),
        )
        // Loading ends asynchronously, so this polls until the loading flag drops.
        idleUntil { !vm.uiStateFlow.value.loading }
        val state = vm.uiStateFlow.value
        assertEquals(tripId, state.event?.id)
        // One detail row shows the trip id as its text.
        assertTrue(state.rows.any { it.value == tripId.toString() })
        assertTrue(state.actions.show && state.actions.canAppeal)
        // the map shows where the trip was paid
        assertEquals(24.7136, state.mapPosition!!.latitude, 1e-4)
        assertEquals(46.6753, state.mapPosition!!.longitude, 1e-4)

        // the grouped events sheet lists the stored events it is given, skipping unknown ids
        assertTrue(runBlocking { events.reloadEvents() } != null)
        // The id 999999 is not in the store, so only the trip comes back. The handle carries only
        // the ids, and showActions is false.
        val list = EventListViewModel(SavedStateHandle(mapOf(EventListViewModel.EVENT_IDS_KEY to longArrayOf(tripId, 999_999L))), events)
        idleUntil { !list.stateFlow.value.loading }
        assertEquals(listOf(tripId), list.stateFlow.value.events.map { it.id })
        assertFalse(list.showActions)
    }
}
