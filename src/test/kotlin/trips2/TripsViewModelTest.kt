/*
 * Tests TripsViewModel in two setups. The first uses real events and profile repositories over the
 * stub server. The second uses an answering repository that hands out a fixed stored-event list
 * and an empty events flow. The first test collects the model's eventFlow on the main dispatcher
 * until an effect arrives, then reads the listed items. The second drives sorting and filtering
 * over fixed dates and reads the list as a shape: "H" for each header and the id for each event.
 * Dates are whole epoch days in UTC plus hours, with HOUR and DAY given in milliseconds.
 */
package trips2

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.CountryRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di.modules.UserApiModule
import app.di3.BearerRetrofitHolder
import app.events.EventEntry
import app.events.EventRepository
import app.events.PrimaryComparator
import app.images.ImageStore
import com.garratro.billet.clientv2.data.events.EventsApiModule
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.idleUntil
import testing.signUpAtStub
import trips.NewsFilter

/**
 * The trip history's view model: the trips the server holds are reloaded, stored and listed by
 * day, a debt is warned of; and the rules by which the list is filtered, sorted and grouped.
 */
@RunWith(RobolectricTestRunner::class)
class TripsViewModelTest {

    /**
     * A fresh stub server for each test.
     */
    @get:Rule val stub = StubServerRule()

    @Test
    fun tripsAreReloadedFromTheServerListedByDayAndADebtIsWarnedOf() {
        val server = stub.server
        // Signed up without a login; the next line finds the user as 966500000001.
        val token = signUpAtStub(server)
        val user = server.store().userByLogin("966500000001").id
        server.store().addTrip(user, 0, "DEBIT", "CLOSED", 2.5, 24.7136, 46.6753)
        server.store().addTrip(user, 0, "TAP", "OPEN", 0.0, 24.7136, 46.6753)
        // Three entries are seeded: a closed DEBIT of 2.5, an open TAP of 0.0 and a debt of 3.5.
        // The debt is listed with the action AUTHORIZATION, as the action set asserted below
        // shows.
        server.store().addDebt(user, 0, 3.5)
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl()))
        val online = answering(NetworkState::class.java, mapOf("isConnected" to true))
        val creds = answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token))
        val logger = answering(FileCache::class.java)
        // Only the Unconfined and IO dispatchers are answered here.
        val events = EventsApiModule.provideEventsRepository(
            online, config, EventsApiModule.provideEventsApi(BearerRetrofitHolder(stub.retrofit)), creds, stub.db, logger,
            answering(CoroutineDispatchers::class.java, mapOf("getUnconfined" to Dispatchers.Unconfined, "getIo" to Dispatchers.IO)),
        )
        val profiles = UserApiModule.provideProfileRepository(
            online, config, UserApiModule.provideUserApi(BearerRetrofitHolder(stub.retrofit)), answering(ImageStore::class.java),
            creds, answering(SettingsStore::class.java), logger, answering(CountryRepository::class.java),
        )

        val vm = TripsViewModel(config, events, profiles, answering(SettingsStore::class.java))
        val effects = mutableListOf<EventDetailsAction>()
        // eventFlow is collected in its own scope, so it can be cancelled once the first effect
        // has arrived and before the list is read.
        val collector = CoroutineScope(Dispatchers.Main).apply { launch { vm.eventFlow.collect { effects += it } } }

        idleUntil { effects.isNotEmpty() }
        collector.cancel()
        // Exactly one effect comes out: the debt warning.
        assertEquals(listOf(EventDetailsAction.DebtsFound), effects)
        val items = vm.state.value.items
        // one day: its header, then the day's three events
        assertEquals(4, items.size)
        // The single day's header comes first, followed by its events.
        assertTrue(items[0].isHeader)
        assertEquals(setOf("DEBIT", "TAP", "AUTHORIZATION"), items.drop(1).map { it.action }.toSet())
        // After the load, the chart is shown and no refresh is left running.
        assertTrue(vm.state.value.showChart)
        assertEquals(false, vm.state.value.isRefreshing)
    }

    @Test
    fun storedTripsAreFilteredSortedAndGroupedByDay() {
        // day1 is 10:00 UTC on epoch day 20000; day2 is 09:00 on day 20001, and trip 3 falls at
        // 12:00 the same day.
        val day1 = Date(DAY * 20000 + 10 * HOUR)
        val day2 = Date(DAY * 20001 + 9 * HOUR)
        // The fourth trip's unknown action hides it from every list below, despite its largest
        // amount, 9.0.
        val stored = listOf(
            trip(1, "DEBIT", 5.0, day1),
            trip(2, "CREDIT", 1.0, day2),
            trip(3, "TAP", 0.0, Date(day2.time + 3 * HOUR)),
            trip(4, "SOMETHING_ELSE", 9.0, day2),
        )
        // The list comes only from these stored events, since the events flow is empty.
        val repo = answering(EventRepository::class.java, mapOf("getStoredEvents" to stored, "getEventsFlow" to emptyFlow<List<EventEntry>>()))
        val newest = TripsViewModel(answering(AppConfig::class.java), repo, answering(app.profile.ProfileRepository::class.java), answering(SettingsStore::class.java))
        idleUntil { newest.state.value.items.isNotEmpty() }
        // newest first; the unknown action is hidden; a header opens each day
        assertEquals(listOf("H", 3L, 2L, "H", 1L), shape(newest.state.value.items))

        // Largest amount first: 1 (5.0), 2 (1.0), 3 (0.0). Day1 now leads, because its trip comes
        // first.
        newest.setSorter(PrimaryComparator(0).reversed())
        // The second entry turning into trip 1 marks that the new order has been applied.
        idleUntil { shape(newest.state.value.items).getOrNull(1) == 1L }
        // by amount, largest first: the days follow their first trip
        assertEquals(listOf("H", 1L, "H", 2L, 3L), shape(newest.state.value.items))

        // the start bound counts from the beginning of its day
        newest.updateFilter(NewsFilter().apply { setFromDate(Date(day2.time + 5 * HOUR)) })
        // With a from-date of day2 at 14:00, trip 2 at 09:00 and trip 3 at 12:00 that day still
        // pass, while day1's trip 1 goes. The amount order set above stays, so 2 (1.0) precedes 3
        // (0.0).
        idleUntil { newest.state.value.isFiltered }
        idleUntil { newest.state.value.items.size == 3 }
        assertEquals(listOf("H", 2L, 3L), shape(newest.state.value.items))
    }

    /**
     * Headers become "H" and events become their ids, so a whole list compares as one value.
     */
    private fun shape(items: List<EventEntry>): List<Any> = items.map { if (it.isHeader) "H" else it.id }

    /**
     * Both sort fields are set from the same date: sortDate directly, and sortKey through
     * toSortKey.
     */
    private fun trip(id: Long, action: String, amount: Double, date: Date) = EventEntry().apply {
        this.id = id
        this.action = action
        this.amount = amount
        sortDate = date
        sortKey = EventEntry.toSortKey(date)
    }

    private companion object {
        const val HOUR = 3_600_000L
        /**
         * 86,400,000 ms, so DAY * 20000 is midnight UTC at the start of epoch day 20000.
         */
        const val DAY = 24 * HOUR
    }
}
