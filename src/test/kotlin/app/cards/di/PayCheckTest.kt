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
 * The balance check before paying by NFC or QR: a failed check publishes the error (refusal and
 * going on run from the shell in CardsFromShellTest).
 */
@RunWith(RobolectricTestRunner::class)
class PayCheckTest {

    private fun check(answer: ApiResult<Boolean>, mode: CheckMode): CheckResult? {
        val tags = answering(TagRepository::class.java, mapOf("isBalanceInsufficient" to answer))
        val vm = ViewmodelPayCheck(tags, answering(AccountRepository::class.java), answering(TicketRepository::class.java))
        vm.check(Card().apply { cardId = 7 }, mode)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.isChecking.value)
        return vm.resultState.value
    }

    @Test
    fun failedCheckCarriesTheError() {
        assertTrue(check(ApiResult.Error("offline", 0), CheckMode.NFC) is CheckResult.Error)
    }
}
