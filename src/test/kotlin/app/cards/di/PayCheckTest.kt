package app.cards.di

import account.AccountRepository
import android.os.Looper
import app.api.ApiResult
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.ticket.TicketRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.answering

/**
 * The balance check before paying by NFC or QR: a card short of funds is refused, any other goes
 * on with the mode it was checked for, and a failed check publishes the error.
 */
@RunWith(RobolectricTestRunner::class)
class PayCheckTest {

    private fun check(answer: ApiResult<Boolean>, mode: CheckMode): CheckResult? {
        val tags = answering(TagRepository::class.java, mapOf("canRemoveTag" to answer))
        val vm = ViewmodelPayCheck(tags, answering(AccountRepository::class.java), answering(TicketRepository::class.java))
        vm.check(Card().apply { cardId = 7 }, mode)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.isChecking.value)
        return vm.resultState.value
    }

    @Test
    fun insufficientBalanceIsRefused() {
        assertEquals(CheckResult.Insufficient, check(ApiResult.Success(true), CheckMode.NFC))
    }

    @Test
    fun enoughBalanceProceedsWithTheMode() {
        val result = check(ApiResult.Success(false), CheckMode.QR)
        assertTrue(result is CheckResult.Proceed)
        assertEquals(CheckMode.QR, (result as CheckResult.Proceed).mode)
        assertEquals(7L, result.tag.cardId)
    }

    @Test
    fun failedCheckCarriesTheError() {
        assertTrue(check(ApiResult.Error("offline", 0), CheckMode.NFC) is CheckResult.Error)
    }
}
