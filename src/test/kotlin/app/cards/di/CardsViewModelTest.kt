/*
 * Unit tests of CardsViewModel with every collaborator replaced by answering fakes, which return a
 * fixed value or run a lambda by method name. One test checks the virtual-card limit; the other
 * checks the order of the delete request and the stop-list request. The view model works
 * asynchronously, so each step polls its observable state before asserting.
 */
package app.cards.di

import account.AccountRepository
import app.api.ApiResult
import app.api.PrefsStore
import app.auth.AppConfig
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.ticket.FareApi
import app.billet.ticket.TicketRepository
import app.events.EventRepository
import com.saptco.android.afc.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.answering
import testing.idleUntil

/**
 * The cards screen's view model: buying a virtual card is refused once the configured number of
 * virtual cards is reached (blocking and unblocking run from the shell in CardsFromShellTest);
 * deleting a card and taking it off the stop list each send their own request.
 */
@RunWith(RobolectricTestRunner::class)
class CardsViewModelTest {
    /**
     * Only the tag repository and the config vary between tests. PrefsStore answers
     * getShowCardIdFlow with a null-holding flow, so no card is preselected.
     */
    private fun viewModel(repoTags: TagRepository, config: AppConfig) = CardsViewModel(
        repoTags, answering(EventRepository::class.java), answering(AccountRepository::class.java), answering(FareApi::class.java),
        answering(TicketRepository::class.java), config,
        answering(PrefsStore::class.java, mapOf("getShowCardIdFlow" to MutableStateFlow<Long?>(null)))
    )

    @Test
    fun virtualCardLimitRefusesAnotherCard() {
        // One virtual card held against a limit of 1 means the limit is already reached.
        val virtual = Card().apply { cardId = 5; cardType = Card.VIRTUAL_CARD }
        // observeAllTags and filterVirtualTags both answer with the same single card, so the view
        // model sees that card both ways.
        val repo = answering(TagRepository::class.java, mapOf("observeAllTags" to flowOf(listOf(virtual)), "filterVirtualTags" to listOf(virtual)))
        val vm = viewModel(repo, answering(AppConfig::class.java, mapOf("getVirtualCardLimit" to 1)))

        vm.checkVirtualCardPurchase()
        idleUntil { vm.errorMessage.value != null }

        assertEquals(R.string.err_virtual_cards_limit_reached, vm.errorMessage.value?.messageRes)
        // No dialog data is set: the refusal stops before any purchase dialog.
        assertEquals(null, vm.dialogData.value)
    }

    @Test
    fun deleteDeletesTheCardAndStoplistRemovalReauthorizesIt() {
        val card = Card().apply { cardId = 7 }
        val calls = mutableListOf<String>()
        // The deleteTag and payTagDebt lambdas append to calls, so the order of requests can be
        // checked; both answer Success with the card.
        val repo = answering(TagRepository::class.java, mapOf(
            "observeAllTags" to flowOf(listOf(card)),
            "getStoredTagById" to card,
            "deleteTag" to { _: Any? -> calls += "delete"; ApiResult.Success(card) },
            "payTagDebt" to { _: Any? -> calls += "reauth"; ApiResult.Success(card) },
        ))
        val vm = viewModel(repo, answering(AppConfig::class.java))

        vm.deleteTag(7)
        // actionInProgress alone may already be false before the request starts, so the wait also
        // requires a recorded call.
        idleUntil { vm.actionInProgress.value == false && calls.isNotEmpty() }
        assertEquals(listOf("delete"), calls)

        // Taking the card off the stop list goes through payTagDebt, recorded as "reauth", after
        // the delete.
        vm.removeFromStoplist(card)
        idleUntil { vm.successMessage.value != null }
        assertEquals(listOf("delete", "reauth"), calls)
        assertEquals(R.string.f_tags_stoplist_remove_success, vm.successMessage.value?.messageRes)
    }
}
