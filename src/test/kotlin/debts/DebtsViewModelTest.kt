package debts

import android.os.Looper
import app.api.ApiResult
import app.events.EventEntry
import app.events.EventRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.answering

/**
 * Paying a debt: the paid one and every debt the server does not report as still unpaid leave the
 * list; a failed payment publishes the error and keeps the list.
 */
@RunWith(RobolectricTestRunner::class)
class DebtsViewModelTest {

    private fun debt(id: Long, hash: String) = EventEntry().apply { this.id = id; deviceNumber = hash }

    private fun repo(list: List<EventEntry>, pay: ApiResult<Map<String, Boolean>>) =
        answering(EventRepository::class.java, mapOf("getRecentEvents" to list, "payDebtByHash" to pay))

    @Test
    fun payRemovesThePaidAndSettledDebts() {
        val a = debt(1, "a"); val b = debt(2, "b"); val c = debt(3, "c")
        val vm = DebtsViewModel(repo(listOf(a, b, c), ApiResult.Success(mapOf("c" to false))))
        shadowOf(Looper.getMainLooper()).idle()
        vm.onPay(a)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(c), vm.debts.value)
        assertEquals(true, vm.debtsPaid.value)
        assertEquals(false, vm.paying.value)
    }
}
