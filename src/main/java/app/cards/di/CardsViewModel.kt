/*
 * Backs the cards screen: each user action launches a coroutine in viewModelScope, calls a
 * repository and reports the outcome by posting to LiveData fields the UI observes. Errors of type
 * ApiResult.Error go through ErrorMapper into errorMessage, while local checks post resource-based
 * messages. At construction it observes the tag list forever and collects card ids from the
 * preferences store, which open the card dialog through TagIdCollector. onCleared removes the tag
 * observer again. The card dialog and the purchase dialog are dismissed by copying their data with
 * showDialog false, so the last content is kept.
 */
package app.cards.di

import account.AccountRepository
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.api.FareScreen
import app.api.PrefsStore
import app.auth.AppConfig
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.ticket.FareApi
import app.billet.ticket.TicketRepository
import app.billet.ticket.VirtualCardFare
import app.events.EventRepository
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.saptco.android.afc.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import messaging.ErrorMapper
import messaging.ErrorMessage

@HiltViewModel
@StabilityInferred(parameters = 0)
class CardsViewModel @Inject constructor(
    internal val repoTags: TagRepository,
    private val repoEvents: EventRepository,
    private val repoAccounts: AccountRepository,
    private val repoFares: FareApi,
    private val repoSubscriptions: TicketRepository,
    private val config: AppConfig,
    internal val messageBus: PrefsStore
) : ViewModel() {

    /**
     * Cancelled and replaced on every non-null tag list, so setDataEx tracks at most one job at a
     * time.
     */
    private var loadJob: Job? = null
    /**
     * Set true for the duration of refresh and blockTag.
     */
    val loadingState = MutableLiveData<Boolean>(false)
    /**
     * Set true only around deleteTag and removeFromStoplist.
     */
    val actionInProgress = MutableLiveData<Boolean>(false)
    val errorMessage = MutableLiveData<ErrorMessage?>(null)
    /**
     * Reuses the ErrorMessage type; only removeFromStoplist posts to it.
     */
    val successMessage = MutableLiveData<ErrorMessage?>(null)
    /**
     * Stays active while the forever observer registered in init is attached.
     */
    val tagList = repoTags.observeAllTags().asLiveData()
    val fareList = MutableLiveData<List<CardItem>?>(null)

    /**
     * Content of the virtual card purchase dialog; fares holds only fares that at least one
     * account can pay.
     */
    data class DialogData(
        val fares: List<FareBase>,
        val showDialog: Boolean,
        val useAccounts: Boolean
    )

    val dialogData = MutableLiveData<DialogData?>(null)
    /**
     * Set by showCardDialog, either directly or from an id collected in observeCityId.
     */
    val cardSelection: MutableLiveData<DialogDisplayCardData?> = MutableLiveData(null)
    val selectedTag = MutableLiveData<Card?>(null)

    /**
     * Kept in a field because observeForever is not tied to a lifecycle, and removeObserver needs
     * this same instance.
     */
    private val tagsObserver = { list: List<Card> -> setDataEx(list) }

    /**
     * Both steps run once; the collection started here lasts as long as viewModelScope.
     */
    init {
        tagList.observeForever(tagsObserver)
        observeCityId()
    }

    override fun onCleared() {
        tagList.removeObserver(tagsObserver)
    }

    /**
     * A null list clears fareList and leaves loadJob untouched.
     */
    private fun setDataEx(list: List<Card>?) {
        if (list == null) {
            fareList.value = null
            return
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadJob = null
        }
    }

    /**
     * A null result from the repository becomes an empty list.
     */
    suspend fun getCachedSubscriptions() = repoSubscriptions.getAllStored().orEmpty()

    /**
     * Each emitted id is handed to a new TagIdCollector, which opens the matching card and
     * consumes the id.
     */
    private fun observeCityId() = viewModelScope.launch {
        messageBus.showCardIdFlow.collect { TagIdCollector(this@CardsViewModel).collectId(it) }
    }

    fun showCardDialog(card: Card) {
        cardSelection.value = DialogDisplayCardData(card, true)
    }

    /**
     * Does nothing when no card was selected.
     */
    fun dismissCardDialog() {
        cardSelection.value?.let { cardSelection.value = it.copy(showDialog = false) }
    }

    /**
     * An id with no stored tag returns without touching actionInProgress; otherwise the flag is
     * reset after any result, and only an error posts a message.
     */
    fun deleteTag(tagId: Long) {
        viewModelScope.launch {
            repoTags.getStoredTagById(tagId)?.let {
                actionInProgress.postValue(true)

                repoTags.deleteTag(it).let { result ->
                    when (result) {
                        is ApiResult.Error -> errorMessage.postValue(ErrorMapper.map(result))
                        else -> return@let
                    }
                }
                actionInProgress.postValue(false)
            }
        }
    }

    /**
     * A null result from payTagDebt posts no message, but the progress flag is still reset.
     */
    fun removeFromStoplist(tag: Card) {
        viewModelScope.launch {
            actionInProgress.postValue(true)
            repoTags.payTagDebt(tag)?.let { res ->
                when(res) {
                    is ApiResult.Success -> successMessage.postValue(
                        ErrorMessage(R.string.f_tags_stoplist_remove_success)
                    )
                    is ApiResult.Error -> errorMessage.postValue(ErrorMapper.map(res))
                }
            }
            actionInProgress.postValue(false)
        }
    }

    /**
     * Runs four reloads in order and stops at the first error, posting it, or silently at the
     * first null. For example, if the accounts call fails, subscriptions and tags are not
     * reloaded. On success of the last step, only tags whose isExternalTransportCard is true get
     * their balance refreshed.
     */
    private suspend fun reloadData() {
        val eventsResult = repoEvents.reloadEvents(30) ?: return
        if (eventsResult is ApiResult.Error) {
            errorMessage.postValue(ErrorMapper.map(eventsResult))
            return
        }
        when (val accountsResult = repoAccounts.getAccountsResult() ?: return) {
            is ApiResult.Error -> {
                errorMessage.postValue(ErrorMapper.map(accountsResult))
                return
            }
            is ApiResult.Success -> Unit
        }
        when (val storedResult = repoSubscriptions.reloadByCity(config.cityId) ?: return) {
            is ApiResult.Error -> {
                errorMessage.postValue(ErrorMapper.map(storedResult))
                return
            }
            is ApiResult.Success -> Unit
        }
        when (val tagsResult = repoTags.getTagsWithAccounts() ?: return) {
            is ApiResult.Error -> {
                errorMessage.postValue(ErrorMapper.map(tagsResult))
                return
            }
            is ApiResult.Success -> tagsResult.data.filter { it.isExternalTransportCard() }
                .forEach { repoTags.refreshTagBalance(it) }
        }
    }

    /**
     * reloadData ends with early returns rather than by throwing on errors, so the reset below is
     * still reached.
     */
    fun refresh() {
        viewModelScope.launch {
            loadingState.postValue(true)
            reloadData()
            loadingState.postValue(false)
        }
    }

    /**
     * postValue lets callers on any thread set it; observers see the value after it is applied on
     * the main thread.
     */
    fun setSelectedTag(tag: Card?) {
        selectedTag.postValue(tag)
    }

    /**
     * A successful result posts no message; a missing tag just clears the loading flag.
     */
    fun blockTag(tagId: Long, isBlocked: Boolean, reason: String?) {
        viewModelScope.launch {
            loadingState.postValue(true)
            val tag = repoTags.getStoredTagById(tagId) ?: run {
                loadingState.postValue(false)
                return@launch
            }
            val result = repoTags.setTagBlocked(tag, isBlocked, reason)
            if (result is ApiResult.Error) {
                errorMessage.postValue(ErrorMapper.map(result))
            }
            loadingState.postValue(false)
        }
    }

    /**
     * Checks run in order: limit, then fares, then accounts; a null result at any step ends
     * silently. For example, with virtualCardLimit 2 and two virtual tags, the limit error is
     * posted with "2" as its text and no fares are requested.
     */
    fun checkVirtualCardPurchase() {
        viewModelScope.launch {
            // Check if user has reached maximum VcAct limit before proceeding
            val maxVcAct = config.virtualCardLimit
            val currentTags = repoTags.filterVirtualTags() ?: return@launch
            if (currentTags.size >= maxVcAct) {
                errorMessage.postValue(
                    ErrorMessage(
                        messageRes = R.string.err_virtual_cards_limit_reached,
                        messageStr = maxVcAct.toString()
                    )
                )
                return@launch
            }

            // Then check if user has a VC fare
            repoFares.getFaresForTerminal(null, null)?.let { result ->
                when (result) {
                    is ApiResult.Success -> {
                        result.data.filter { it.isVirtualCard }.also { list ->
                            when {
                                list.isEmpty() -> {
                                    errorMessage.postValue(
                                        ErrorMessage(R.string.error_no_vcard_fare)
                                    )
                                    return@launch
                                }
                                // Everything is fine - show the purchase dialog
                                else -> {
                                    // A fare counts as affordable when any account matches its
                                    // price in dollars and its currency code; useAccounts is true
                                    // only when the ACCOUNTS screen is among the visible screens.
                                    repoAccounts.getAllAccounts()?.let { accounts ->
                                        val affordableFares = list.filter { fare ->
                                            accounts.any {
                                                it.matchesAmountAndCurrency(
                                                    fare.getPriceDollars(),
                                                    fare.currency.currencyCode
                                                )
                                            }
                                        }

                                        when {
                                            affordableFares.isEmpty() -> errorMessage.postValue(
                                                ErrorMessage(R.string.err_insufficient_funds_virtual_card)
                                            )

                                            else -> dialogData.postValue(
                                                DialogData(
                                                    fares = affordableFares,
                                                    showDialog = true,
                                                    useAccounts = FareScreen.ACCOUNTS in config.visibleScreens
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is ApiResult.Error -> errorMessage.postValue(ErrorMapper.map(result))
                }
            }
        }
    }

    private fun createVirtualCardFare(): VirtualCardFare = VirtualCardFare(
        id = 1,
        tripsCount = 0,
        name = "Virtual Card",
        description = "Virtual card mock fare",
        tagIds = longArrayOf(),
        prepaidExpiryRuleId = null,
        prepaidExpiryValue1 = null,
        prepaidExpiryValue2 = null,
        prepaidActivationValue2 = null,
        localizationMap = null,
        priceCents = 0,
        currency = CurrencyEx.getInstance("")
    )

    /**
     * Does nothing when no dialog data was posted.
     */
    fun dismissDialog() {
        dialogData.value?.let { dialogData.value = it.copy(showDialog = false) }
    }

}
