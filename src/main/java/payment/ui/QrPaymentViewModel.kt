/*
 * Drives a QR payment screen by choosing which card to show, checking that card's balance and
 * restriction, and then repeatedly fetching tokens and rendering QR bitmaps into a single state
 * flow. Saved-state arguments pick the entry mode, and each load runs through launchLoad, so a new
 * load cancels the one before it. A load moves from a loading state to one terminal state (QR
 * shown, error, not enough balance, blocked, or no cards). A null result from any repository stops
 * the load silently at that point. One-off actions such as card choice or error toasts go out
 * through a separate event channel.
 */
package payment.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiResult
import app.api.PrefsStore
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.ticket.TicketRepository
import app.qrpayment.QrPaymentApi
import account.AccountRepository
import com.saptco.android.afc.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging.ErrorMapper
import messaging.ErrorMessage
import app.auth.AppConfig
import app.auth.SettingsStore

@HiltViewModel
class QrPaymentViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        private val config: AppConfig,
        private val settings: SettingsStore,
        private val repoTags: TagRepository,
        private val repoAccounts: AccountRepository,
        private val repoQr: QrPaymentApi,
        private val repoSubscriptions: TicketRepository,
        private val messageBus: PrefsStore,
    ) : ViewModel() {
        // A missing argument gives 0, and findCardToShow only treats values above 0 as a requested
        // card. showError instead tests for exactly 0, so a negative id gets the no-retry error
        // text.
        val tagId: Long = savedStateHandle[ARG_TAG_ID] ?: 0L
        private val reloadTags: Boolean = savedStateHandle[ARG_RELOAD_TAGS] ?: false
        private val bottomDialog: Boolean = savedStateHandle[ARG_BOTTOM_DIALOG] ?: false

        private val _uiState = MutableStateFlow(QrPaymentUiState())
        val uiState: StateFlow<QrPaymentUiState> = _uiState.asStateFlow()

        // With a buffered channel, emit does not wait for a collector, and receiveAsFlow delivers
        // each action to only one collector.
        private val eventChannel = Channel<QrPaymentAction>(Channel.BUFFERED)
        val events: Flow<QrPaymentAction> = eventChannel.receiveAsFlow()

        // Holds the running load so launchLoad can cancel it. onChangeCard does not go through it.
        private var currentJob: Job? = null

        init {
            // Loading starts as soon as the ViewModel is created, so the screen gets a result
            // without calling startWork itself.
            startWork()
        }

        // Sending happens in its own coroutine, so the action can reach collectors after state
        // changes made later in the same call.
        private fun emit(action: QrPaymentAction) {
            viewModelScope.launch {
                eventChannel.send(action)
            }
        }

        // ========== Public actions ==========

        fun startWork(force: Boolean = false) =
            launchLoad {
                // Resets to the loading banner and clears any old bitmap before the mode is
                // chosen. Priority is bottomDialog, then reloadTags, then stored selection.
                showBalanceLoading(QrPaymentUiState.DEFAULT_BALANCE)
                when {
                    bottomDialog -> showDialogCard()
                    reloadTags -> reloadTagsAndShow(force)
                    else -> findCardToShow()
                }
            }

        // force only changes the reloadTags branch. In the other modes a restart just reruns the
        // same lookup.
        fun restartWork() =
            startWork(force = true)

        fun onCardSelected(cardId: Long) {
            // Cancels any running load or QR loop. If the id matches no card, the previous state
            // stays as it was, because nothing else is shown.
            launchLoad {
                repoTags.getTagsById(cardId)?.firstOrNull()?.let { card ->
                    checkAndShowCard(card)
                }
            }
        }

        fun onChangeCard() {
            // The dialog mode is fixed to its tagId, so card switching is ignored there.
            if (bottomDialog) return
            viewModelScope.launch {
                repoTags.getQrTags(false)?.map { it.cardId }?.let { cardIds ->
                    emit(QrPaymentAction.ChooseCard(cardIds))
                }
            }
        }

        // ========== Card resolution from storage ==========

        private suspend fun findCardToShow() {
            // The stored selection is looked up even when tagId is set, so a null result here ends
            // the load before the tagId branch is reached.
            var cardList = repoTags.getTagsById(settings.selectedCardId) ?: return

            // 1. If a tagId is passed, use that card
            if (tagId > 0) {
                cardList = repoTags.getTagsById(tagId) ?: return
                if (cardList.isEmpty()) {
                    showNoCards()
                    return
                }
                // With a tagId, the first card of the list is used, as showDialogCard also takes
                // the first.
                val card = cardList.first()
                if (card.isRestricted) {
                    showCardBlocked(card)
                    return
                }
                // A null check result means no answer or an error that is already shown, so the
                // load stops. Unlike step 4, this path shows the not-enough-balance state only
                // after a non-null account lookup.
                when (isTagBalanceError(card) ?: return) {
                    false -> checkAndShowCard(card)
                    true -> {
                        val account = repoAccounts.getAccountsById(card.balance) ?: return
                        val balance = account.firstOrNull()?.formattedAmount ?: QrPaymentUiState.DEFAULT_BALANCE
                        showNotEnoughBalance(card, balance)
                    }
                }
                return
            }

            // 2. Drop the selected card if it is restricted or has a balance error
            val selected = cardList.firstOrNull()
            // A bad stored selection is cleared, so later starts do not pick it again. An empty
            // list falls through to step 3.
            cardList = when {
                selected == null -> cardList
                selected.isRestricted || (isTagBalanceError(selected) ?: return) -> {
                    settings.selectedCardId = null
                    emptyList()
                }

                else -> cardList
            }

            // 3. Try to get non-blocked cards
            if (cardList.isEmpty()) {
                // Both lists are fetched first. If cardsUnblocked is empty but allCards is not,
                // the last entry of allCards is shown as blocked. For example, unblocked [] with
                // all [A, B] shows B blocked.
                val cardsUnblocked = repoTags.getQrTags(false) ?: return
                val allCards = repoTags.getQrTags(true) ?: return
                cardList = when {
                    cardsUnblocked.isNotEmpty() -> cardsUnblocked
                    allCards.isEmpty() -> {
                        showNoCards()
                        return
                    }
                    else -> {
                        showCardBlocked(allCards.last())
                        return
                    }
                }
            }

            // 4. Pick first card and check it
            cardList.firstOrNull()?.let { checkAndShowCard(it) }
        }

        private suspend fun reloadTagsAndShow(force: Boolean) {
            // Tags are fetched only when forced or not yet loaded. The same rule applies to
            // subscriptions below, which are reloaded for config.cityId because the balance check
            // receives repoSubscriptions.
            val shouldFetchTags = force || !repoTags.hasLoadedTags()
            if (shouldFetchTags) {
                val result = repoTags.getTagsWithAccounts() ?: return
                if (result is ApiResult.Error) {
                    showError(ErrorMapper.map(result))
                    return
                }
            }
            if (force || !repoSubscriptions.isLoaded()) {
                repoSubscriptions.reloadByCity(config.cityId) ?: return
            }
            findCardToShow()
        }

        // Returns true when the balance is insufficient and false when it is enough. Null means
        // stop: either the repository gave nothing, or it gave an error, which has already been
        // shown here.
        private suspend fun isTagBalanceError(tag: Card): Boolean? {
            val balanceResult = repoTags.isBalanceInsufficient(tag, repoAccounts, repoSubscriptions) ?: return null
            return when (balanceResult) {
                is ApiResult.Success -> balanceResult.data
                is ApiResult.Error -> {
                    showError(ErrorMapper.map(balanceResult))
                    null
                }
            }
        }

        private suspend fun checkAndShowCard(card: Card) {
            // The card is put into state before any check, so it stays visible even if a later
            // lookup returns null and the load stops.
            _uiState.update { it.copy(card = card) }
            val account = repoAccounts.getAccountsById(card.balance) ?: return
            val balance = account.firstOrNull()?.formattedAmount ?: QrPaymentUiState.DEFAULT_BALANCE
            // Balance is checked before restriction, so a restricted card with too little balance
            // shows the balance message, not the blocked one.
            when (isTagBalanceError(card) ?: return) {
                true -> showNotEnoughBalance(card, balance)
                false -> when {
                    card.isRestricted -> showCardBlocked(card)
                    else -> prepareAndLoadQr(card, balance)
                }
            }
        }

        // Dialog mode skips the balance and restriction checks. A missing account falls back to
        // DEFAULT_BALANCE instead of stopping.
        private suspend fun showDialogCard() {
            val tag = repoTags.getTagsById(tagId)?.firstOrNull()
            if (tag == null) {
                showNoCards()
                return
            }
            val account = repoAccounts.getAccountsById(tag.balance)
            val balance = account?.firstOrNull()?.formattedAmount ?: QrPaymentUiState.DEFAULT_BALANCE
            prepareAndLoadQr(tag, balance)
        }

        // ========== QR loading loop ==========

        private suspend fun prepareAndLoadQr(
            tag: Card,
            balance: String,
        ) {
            showBalanceLoading(balance)
            loadQr(tag, balance)
        }

        // Loops until token fetching returns null or an error, or until the job is cancelled. Each
        // round shows the QR state, collects every rendered bitmap until the image flow completes,
        // then rechecks accounts and fetches fresh tokens.
        private suspend fun loadQr(
            tag: Card,
            balance: String,
        ) {
            var resAccounts = repoAccounts.getAccountsResult() ?: return
            if (resAccounts is ApiResult.Error) {
                showError(ErrorMapper.map(resAccounts))
                return
            }

            var resQr = repoQr.fetchTokens(tag.cardId, config.deviceId)

            while (resQr != null) {
                when (resQr) {
                    is ApiResult.Error -> {
                        showError(ErrorMapper.map(resQr))
                        return
                    }
                    is ApiResult.Success -> {
                        val tokens = resQr.data
                        showQrCode(tag, balance)
                        // Only the full screen stores the shown card as the selection, so opening
                        // the dialog does not change it.
                        if (!bottomDialog) settings.selectedCardId = tag.cardId

                        val qrImages = repoQr.renderQrImages(viewModelScope, tokens, 500)
                        // collect suspends until the render flow finishes, so the account recheck
                        // and the next token fetch happen only after all images for these tokens
                        // have been drawn.
                        qrImages.filter { it != null }.collect { bitmap ->
                            if (bitmap != null) {
                                _uiState.update { it.copy(qrBitmap = bitmap) }
                            }
                        }

                        resAccounts = repoAccounts.getAccountsResult() ?: return
                        if (resAccounts is ApiResult.Error) {
                            showError(ErrorMapper.map(resAccounts))
                            return
                        }

                        resQr = repoQr.fetchTokens(tag.cardId, config.deviceId)
                    }
                }
            }
        }

        // ========== UI state transitions ==========

        internal fun launchLoad(block: suspend () -> Unit) {
            // Cancelling before launching keeps at most one load per call path writing to the
            // state.
            currentJob?.cancel()
            currentJob = viewModelScope.launch { block() }
        }

        override fun onCleared() {
            // Turns the mask off when the screen goes away, since showQrCode turns it on.
            messageBus.setMaskEnabled(false)
        }

        private fun showQrCode(
            tag: Card,
            balance: String,
        ) {
            // The mask is on only while a QR is shown. Every other state turns it off.
            messageBus.setMaskEnabled(true)
            // qrBitmap is left unchanged, so on later loop rounds the previous image stays until a
            // new bitmap arrives.
            _uiState.update {
                it.copy(
                    card = tag,
                    balance = balance,
                    messageRes = 0,
                    messageArgRes = 0,
                    messageIsError = false,
                    showQr = true,
                    showChangeCard = true,
                    showRetry = false,
                    borderError = false,
                    placeholder = true,
                )
            }
        }

        // Clears the bitmap and hides the change-card and retry controls while loading.
        private fun showBalanceLoading(balance: String) {
            messageBus.setMaskEnabled(false)
            _uiState.update {
                it.copy(
                    balance = balance,
                    qrBitmap = null,
                    messageRes = R.string.banner_loading,
                    messageArgRes = 0,
                    messageIsError = false,
                    showQr = false,
                    showChangeCard = false,
                    showRetry = false,
                    borderError = false,
                    placeholder = false,
                )
            }
        }

        // Card and balance are kept as they were. Retry text and button appear only when no tagId
        // was passed (tagId of 0).
        internal fun showError(error: ErrorMessage) {
            emit(QrPaymentAction.ShowError(error))
            messageBus.setMaskEnabled(false)
            _uiState.update {
                it.copy(
                    qrBitmap = null,
                    messageRes = if (tagId == 0L) R.string.label_cannot_display_qr_tap_retry else R.string.label_cannot_display_qr,
                    messageArgRes = if (tagId == 0L) R.string.btn_retry else 0,
                    messageIsError = true,
                    showQr = false,
                    showChangeCard = true,
                    showRetry = tagId == 0L,
                    borderError = true,
                    placeholder = false,
                )
            }
        }

        // Keeps the change-card option, so the user can pick another card instead of retrying.
        internal fun showNotEnoughBalance(
            tag: Card,
            balance: String,
        ) {
            messageBus.setMaskEnabled(false)
            _uiState.update {
                it.copy(
                    card = tag,
                    balance = balance,
                    qrBitmap = null,
                    messageRes = R.string.label_not_enough_balance_to_show_qr,
                    messageArgRes = 0,
                    messageIsError = true,
                    showQr = false,
                    showChangeCard = true,
                    showRetry = false,
                    borderError = true,
                    placeholder = false,
                )
            }
        }

        // The balance is reset to DEFAULT_BALANCE instead of showing the blocked card's amount.
        internal fun showCardBlocked(tag: Card) {
            messageBus.setMaskEnabled(false)
            _uiState.update {
                it.copy(
                    card = tag,
                    balance = QrPaymentUiState.DEFAULT_BALANCE,
                    qrBitmap = null,
                    messageRes = R.string.f_show_qr_txt_cards_blocked,
                    messageArgRes = 0,
                    messageIsError = true,
                    showQr = false,
                    showChangeCard = true,
                    showRetry = false,
                    borderError = true,
                    placeholder = false,
                )
            }
        }

        // Clears the card and hides change-card, because there is nothing to switch to. The
        // argument points to the open-cards button instead.
        internal fun showNoCards() {
            messageBus.setMaskEnabled(false)
            _uiState.update {
                it.copy(
                    card = null,
                    balance = QrPaymentUiState.DEFAULT_BALANCE,
                    qrBitmap = null,
                    messageRes = R.string.f_show_qr_txt_no_cards,
                    messageArgRes = R.string.btn_open_cards,
                    messageIsError = true,
                    showQr = false,
                    showChangeCard = false,
                    showRetry = false,
                    borderError = true,
                    placeholder = false,
                )
            }
        }

        // Saved-state keys read in the constructor to set tagId and the reloadTags and
        // bottomDialog modes.
        companion object {
            const val ARG_TAG_ID = "ARG_TAG_ID"
            const val ARG_RELOAD_TAGS = "ARG_RELOAD_TAGS"
            const val ARG_BOTTOM_DIALOG = "ARG_BOTTOM_DIALOG"
        }
    }
