/*
 * Builds the real events repository from EventsApiModule, over Retrofit pointed at a locally
 * started StubServer and an in-memory Room database. It loads two seeded trips with reloadEvents,
 * then checks ChartEventsViewModel's default period and the trips it reads for it. The server and
 * the database are created for each test instance and released in tearDown.
 */
package app.charts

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
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.data.events.EventsApiModule
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import testing.answering
import testing.idleUntil
import testing.signUpAtStub

/** The trip charts read the stored trips of the chosen period: the last 61 days at first. */
@RunWith(RobolectricTestRunner::class)
class ChartEventsViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Port 0 lets the server take any free port; baseUrl() gives the address actually bound.
     */
    private val server = StubServer().start(0)
    /**
     * allowMainThreadQueries permits Room access from the test thread, which would otherwise be
     * refused.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun chartsShowTheStoredTripsOfThePeriod() {
        val token = signUpAtStub(server)
        // The user is looked up by login in the stub store to attach the seeded trips to it.
        val user = server.store().userByLogin("966500000001").id
        server.store().addTrip(user, 0, "DEBIT", "CLOSED", 2.5, 24.7136, 46.6753)
        server.store().addTrip(user, 0, "TAP", "OPEN", 0.0, 24.7136, 46.6753)
        // Retrofit needs a base URL ending in "/", hence the appended slash.
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/").addConverterFactory(GsonConverterFactory.create()).build()
        val events = EventsApiModule.provideEventsRepository(
            answering(NetworkState::class.java, mapOf("isConnected" to true)),
            answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl())),
            EventsApiModule.provideEventsApi(BearerRetrofitHolder(retrofit)),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token)),
            db,
            answering(FileCache::class.java),
            answering(CoroutineDispatchers::class.java, mapOf("getUnconfined" to Dispatchers.Unconfined, "getIo" to Dispatchers.IO)),
        )
        // The view model reads stored trips, so the reload must have filled the database before it
        // is built.
        assertTrue(runBlocking { events.reloadEvents() } is ApiResult.Success)

        val vm = ChartEventsViewModel(events)
        val state = vm.state.value
        // The default span is 60 days of milliseconds between start and end, i.e. 60 ×
        // millisPerDay, which covers 61 calendar days counting both ends.
        assertEquals(60L * ChartEventsViewModel.millisPerDay, state.dateEnd.time - state.dateStart.time)
        idleUntil { !vm.state.value.loading }
        // Comparing a set of actions checks that both seeded trips, DEBIT and TAP, were read,
        // whatever their order.
        assertEquals(setOf("DEBIT", "TAP"), vm.state.value.events.map { it.action }.toSet())

        // a period that starts tomorrow holds none of them
        vm.setStartDate(Date(System.currentTimeMillis() + ChartEventsViewModel.millisPerDay))
        // A start one day after now excludes both trips, so the list must become empty.
        idleUntil { vm.state.value.events.isEmpty() }
    }
}
