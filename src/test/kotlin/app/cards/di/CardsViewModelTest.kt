package app.cards.di

import account.AccountRepository
import android.os.Looper
import api.tags.NetworkModule
import api.tags.NfcTagDao
import api.tags.TagsRepoImpl
import app.api.ApiResult
import app.api.CoroutineDispatchers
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
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.Store
import stubserver.StubServer
import testing.signIn

/**
 * The cards screen's view model: a card is blocked and unblocked at the server, and buying a
 * virtual card is refused once the configured number of virtual cards is reached.
 */
@RunWith(RobolectricTestRunner::class)
class CardsViewModelTest {
    private val server = StubServer().start(0)

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun viewModel(repoTags: TagRepository, config: AppConfig) = CardsViewModel(
        repoTags, fake<EventRepository> { null }, fake<AccountRepository> { null }, fake<FareApi> { null },
        fake<TicketRepository> { null }, config,
        fake<PrefsStore> { if (it == "getCityIdFlow") MutableStateFlow<Long?>(null) else null }
    )

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun blockAndUnblockACard() {
        val token = signIn(server, "966500000031")
        val stored = mutableListOf<Card>()
        val local = object : TagQueries {
            override suspend fun getTags(includeBlocked: Boolean) = stored.toList()
            override suspend fun fetchAllTags() = stored.toList()
            override suspend fun getTagsByParentId(tagId: Long?) = stored.filter { it.cardId == tagId }
        }
        val config = fake<AppConfig> { if (it == "getBaseUrl") server.baseUrl() else null }
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        val dispatchers = object : CoroutineDispatchers {
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val unconfined = Dispatchers.Unconfined
            override val mainImmediate: MainCoroutineDispatcher get() = Dispatchers.Main.immediate
        }
        val repo = TagsRepoImpl(
            fake<NetworkState> { if (it == "isConnected") true else null }, config,
            NetworkModule.provideApiService(BearerRetrofitHolder(retrofit)),
            fake<PreferenceStore> { if (it == "region" || it == "getRegion") token else null }, local,
            fake<NfcTagDao> { if (it == "observeAll") flowOf(emptyList<Any>()) else null }, dispatchers,
            fake<FileCache> { null }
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
        val repo = fake<TagRepository> {
            when (it) {
                "observeAllTags" -> flowOf(listOf(virtual))
                "filterActiveTags" -> listOf(virtual)
                else -> null
            }
        }
        val vm = viewModel(repo, fake<AppConfig> { if (it == "getVirtualCardLimit") 1 else null })

        vm.checkVirtualCardPurchase()
        idleUntil { vm.errorMessage.value != null }

        assertEquals(R.string.err_virtual_cards_limit_reached, vm.errorMessage.value?.messageRes)
        assertEquals(null, vm.dialogData.value)
    }
}
