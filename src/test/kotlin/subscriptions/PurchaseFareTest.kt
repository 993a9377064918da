/*
 * Checks fare buying below the UI. The fares repository, the remote fares source and
 * PurchaseFareViewModel are wired by hand to the stub server, with answering proxies for the app's
 * settings and services. Tickets are stored in the rule's in-memory database. A second test builds
 * FarePeriod values directly to check how CURRENT and ARBITRARY periods set their dates.
 */
package subscriptions

import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.di3.BearerRetrofitHolder
import com.garratro.billet.clientv2.data.fares.FaresModule2
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.fares.FarePeriod
import com.garratro.billet.clientv2.domain.helpers.DateUtils.PeriodType
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.answering
import testing.idleUntil
import testing.signUpWithCard

/**
 * Buying a fare: the purchase view model lists the period fares the server sells, a fare is bought
 * from the card's account and stored as a ticket; without funds the purchase fails and nothing is
 * stored. Also the period rules: a CURRENT fare spans the current period, an ARBITRARY one waits
 * for its start date.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseFareTest {

    @get:Rule val stub = StubServerRule()
    /**
     * A getter, since the rule creates the server only in its before step, after this class is
     * built.
     */
    private val server get() = stub.server

    @Test
    fun fareIsBoughtFromTheAccountAndStored() = runBlocking {
        val (token, tag) = signUpWithCard(server)
        server.store().account(tag.accountId).balance = 20.0
        val api = FaresModule2.provideFaresApi(BearerRetrofitHolder(stub.retrofit))
        // Proxies answer only the named members; any other member gives false, zero or null.
        val online = answering(NetworkState::class.java, mapOf("isConnected" to true))
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl(), "isAllCities" to true))
        val creds = answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token, "accessToken" to token))
        val logger = answering(FileCache::class.java)
        // Only getUnconfined is answered here; any other dispatcher asked of this proxy comes back
        // null.
        val tickets = FaresModule2.provideFaresRepository(online, config, api, creds, stub.db,
            answering(CoroutineDispatchers::class.java, mapOf("getUnconfined" to Dispatchers.Unconfined)), logger)
        val fares = FaresModule2.provideFaresRepoRemote(online, config,
            answering(SettingsStore::class.java, mapOf("getLocale" to "en")), api, creds, tickets, logger)

        val vm = PurchaseFareViewModel(fares)
        // The view model loads with no further call after construction; the list stays null until
        // the server's reply is handled on the main looper.
        idleUntil("the fares") { vm.fareList.value != null }
        val list: List<FareBase> = vm.fareList.value!!
        // day and month passes, each for the current and the next period, the day passes first
        assertEquals(listOf(PeriodType.DAY, PeriodType.DAY, PeriodType.MONTH, PeriodType.MONTH), list.map { it.periodType })
        val dayPass = list.first()
        assertEquals(10.0, dayPass.getPriceDollars(), 0.001)

        // 20.0 less the 10.0 day pass leaves 10.0, and the bought fare is stored as one ticket.
        val bought = fares.purchaseFareFromAccount(tag.accountId, tag.id, dayPass)
        assertTrue(bought is ApiResult.Success)
        assertEquals(10.0, server.store().account(tag.accountId).balance, 0.001)
        assertEquals(1, tickets.getAllStored()!!.size)

        // With 10.0 left, the last fare, a month pass, is refused as an Error.
        val refused = fares.purchaseFareFromAccount(tag.accountId, tag.id, list.last())
        assertTrue(refused is ApiResult.Error)
        // Reloading from the server still finds one ticket, so the refused purchase stored nothing
        // there either.
        assertEquals(1, (tickets.reloadByCity(null) as ApiResult.Success).data.size)
    }

    @Test
    fun periodRules() {
        // A month pass whose period count is the given string, all other arguments fixed.
        fun fare(count: String) = FarePeriod(1, 0, "Month pass", null, LongArray(0), null, null, null, null,
            15000, CurrencyEx.forCode("SAR"), PeriodType.MONTH, count, false)
        val current = fare("CURRENT")
        // A CURRENT fare's start date falls in this month.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().apply { time = current.startDate!! }.get(Calendar.MONTH))
        assertTrue(current.startDate!!.before(current.endDate))

        val arbitrary = fare("ARBITRARY")
        assertTrue(arbitrary.isSubscriptionArbitrary)
        // An ARBITRARY fare has no start date until setStartDateArbitrary gives it one, and then
        // it ends after that date.
        assertNull(arbitrary.startDate)
        val start = Date()
        arbitrary.setStartDateArbitrary(start)
        assertTrue(arbitrary.endDate!!.after(start))
    }
}
