package subscriptions

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.data.fares.FaresModule2
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.fares.FarePeriod
import com.garratro.billet.clientv2.domain.helpers.DateUtils.PeriodType
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import testing.answering
import testing.signUpAtStub

/**
 * Buying a fare: the purchase view model lists the period fares the server sells, a fare is bought
 * from the card's account and stored as a ticket; without funds the purchase fails and nothing is
 * stored. Also the period rules: a CURRENT fare spans the current period, an ARBITRARY one waits
 * for its start date.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseFareTest {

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
    fun fareIsBoughtFromTheAccountAndStored() = runBlocking {
        val token = signUpAtStub(server)
        val tag = server.store().addTag(server.store().userByLogin("966500000001").id, "7001")
        server.store().account(tag.accountId).balance = 20.0
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/").addConverterFactory(GsonConverterFactory.create()).build()
        val api = FaresModule2.provideFaresApi(BearerRetrofitHolder(retrofit))
        val online = answering(NetworkState::class.java, mapOf("isConnected" to true))
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl(), "isAllCities" to true))
        val creds = answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token, "accessToken" to token))
        val errors = mutableListOf<Any?>()
        val logger = answering(FileCache::class.java, mapOf("logError" to { e: Any? -> errors += e; null }))
        val tickets = FaresModule2.provideFaresRepository(online, config, api, creds, db,
            answering(CoroutineDispatchers::class.java, mapOf("getUnconfined" to Dispatchers.Unconfined)), logger)
        val fares = FaresModule2.provideFaresRepoRemote(online, config,
            answering(SettingsStore::class.java, mapOf("getLocale" to "en")), api, creds, tickets, logger)

        val vm = PurchaseFareViewModel(fares)
        var list: List<FareBase>? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            list = vm.fareList.value
            if (list != null) break
            Thread.sleep(50)
        }
        assertTrue("$errors ${vm.uiState.value} ${vm.emptyState.value}", list != null)
        // day and month passes, each for the current and the next period, the day passes first
        assertEquals(listOf(PeriodType.DAY, PeriodType.DAY, PeriodType.MONTH, PeriodType.MONTH), list!!.map { it.periodType })
        val dayPass = list.first()
        assertEquals(10.0, dayPass.getPriceDollars(), 0.001)

        val bought = fares.purchaseFareFromAccount(tag.accountId, tag.id, dayPass)
        assertTrue(bought is ApiResult.Success)
        assertEquals(10.0, server.store().account(tag.accountId).balance, 0.001)
        assertEquals(1, tickets.getAllStored()!!.size)

        val refused = fares.purchaseFareFromAccount(tag.accountId, tag.id, list.last())
        assertTrue(refused is ApiResult.Error)
        assertEquals(1, (tickets.getStoredByCity(null) as ApiResult.Success).data.size)
    }

    @Test
    fun periodRules() {
        fun fare(count: String) = FarePeriod(1, 0, "Month pass", null, LongArray(0), null, null, null, null,
            15000, CurrencyEx.forCode("SAR"), PeriodType.MONTH, count, false)
        val current = fare("CURRENT")
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().apply { time = current.startDate!! }.get(Calendar.MONTH))
        assertTrue(current.startDate!!.before(current.endDate))

        val arbitrary = fare("ARBITRARY")
        assertTrue(arbitrary.isSubscriptionArbitrary)
        assertNull(arbitrary.startDate)
        val start = Date()
        arbitrary.setStartDateArbitrary(start)
        assertTrue(arbitrary.endDate!!.after(start))
    }
}
