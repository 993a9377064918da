package app.cards.di

import account.AccountRepository
import api.tags.NetworkModule
import api.tags.NfcTagDao
import api.tags.TagsRepoImpl
import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.api.PrefsStore
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.billet.model.Card
import app.billet.model.TagQueries
import app.billet.model.TagRepository
import app.billet.ticket.FareApi
import app.billet.ticket.TicketRepository
import app.di3.BearerRetrofitHolder
import app.events.EventRepository
import com.saptco.android.afc.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import testing.StubServerRule
import testing.answering
import testing.unconfinedDispatchers
import testing.idleUntil
import testing.signIn

/**
 * The cards screen's view model: a card is blocked and unblocked at the server, and buying a
 * virtual card is refused once the configured number of virtual cards is reached.
 */
@RunWith(RobolectricTestRunner::class)
class CardsViewModelTest {
    @get:Rule val stub = StubServerRule()
    private val server get() = stub.server

    private fun viewModel(repoTags: TagRepository, config: AppConfig) = CardsViewModel(
        repoTags, answering(EventRepository::class.java), answering(AccountRepository::class.java), answering(FareApi::class.java),
        answering(TicketRepository::class.java), config,
        answering(PrefsStore::class.java, mapOf("getCityIdFlow" to MutableStateFlow<Long?>(null)))
    )

    @Test
    fun blockAndUnblockACard() {
        val token = signIn(server, "966500000031")
        val stored = mutableListOf<Card>()
        val local = object : TagQueries {
            override suspend fun getTags(includeBlocked: Boolean) = stored.toList()
            override suspend fun fetchAllTags() = stored.toList()
            override suspend fun getTagsByParentId(tagId: Long?) = stored.filter { it.cardId == tagId }
        }
        val config = answering(AppConfig::class.java, mapOf("getBaseUrl" to server.baseUrl()))
        val repo = TagsRepoImpl(
            answering(NetworkState::class.java, mapOf("isConnected" to true)), config,
            NetworkModule.provideApiService(BearerRetrofitHolder(stub.retrofit)),
            answering(PreferenceStore::class.java, mapOf("getRegion" to token, "region" to token)), local,
            answering(NfcTagDao::class.java, mapOf("observeAll" to flowOf(emptyList<Any>()))), unconfinedDispatchers(),
            answering(FileCache::class.java)
        )
        val card = (runBlocking { repo.addPaymentCard("7001002003", "Bus") } as ApiResult.Success).data
        stored += card
        val vm = viewModel(repo, config)

        vm.blockTag(card.cardId, true, "lost")
        idleUntil { server.store().tag(card.cardId).status == Store.TAG_BLOCKED && vm.loadingState.value == false }
        assertEquals(Store.TAG_BLOCKED, server.store().tag(card.cardId).status)

        vm.blockTag(card.cardId, false, null)
        idleUntil { server.store().tag(card.cardId).status == Store.TAG_ACTIVE && vm.loadingState.value == false }
        assertEquals(Store.TAG_ACTIVE, server.store().tag(card.cardId).status)
        assertEquals(null, vm.errorMessage.value)
    }

    @Test
    fun virtualCardLimitRefusesAnotherCard() {
        val virtual = Card().apply { cardId = 5; cardType = Card.VIRTUAL_CARD }
        val repo = answering(TagRepository::class.java, mapOf("observeAllTags" to flowOf(listOf(virtual)), "filterActiveTags" to listOf(virtual)))
        val vm = viewModel(repo, answering(AppConfig::class.java, mapOf("getVirtualCardLimit" to 1)))

        vm.checkVirtualCardPurchase()
        idleUntil { vm.errorMessage.value != null }

        assertEquals(R.string.err_virtual_cards_limit_reached, vm.errorMessage.value?.messageRes)
        assertEquals(null, vm.dialogData.value)
    }
}
