/*
 * Hosts a Compose screen that loads the user's accounts and NFC cards, picks one card, fetches a
 * payment token for it and shows the NFC payment content above the status controls. reloadData
 * drives this flow. It shows loading, refreshes accounts and tags when forced or not yet loaded,
 * filters cards by balance, chooses the selected card and then calls reloadQr, whose token
 * switches the view into payment mode. Compose reads the mutable states uiState, qrToken and
 * cardIds, and each show helper rewrites the flags in uiState. Terminal events from
 * NfcPaymentViewModel, collected while the view is started, update the flags and rebuild the card
 * display.
 */
package app.nfc3

import androidx.fragment.app.Fragment
import account.AccountRepository
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import tags.compose.CardSelectUi
import tags.compose.ChooseCardDialog
import tags.compose.cardSelectUiForIds
import com.saptco.android.afc.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.api.ApiResult
import app.api.FareScreen
import app.nfc.compose.NfcPaymentContent
import nfcui.ShowNfcLower
import app.nfc.compose.ShowNfcUi
import app.qrpayment.QrPaymentApi
import app.auth.SettingsStore
import app.billet.ticket.TicketRepository
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.theme.AppTheme
import messaging.ErrorMapper
import util.viewLaunch
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ShowNfcFragment : Hilt_ShowNfcFragment() {

    companion object {
        const val TAG_ID_ARG = "ARG_TAG_ID"

        /**
         * A tagId of 0 (the default) lets the user choose among cards with enough balance; any
         * value above 0 pins the screen to that one card.
         */
        fun newInstance(tagId: Long = 0L): ShowNfcFragment = ShowNfcFragment().apply {
            arguments = Bundle().apply {
                putLong(TAG_ID_ARG, tagId)
            }
        }
    }

    /**
     * Set in onAttach and used for navigation, back and error display; touching it before attach
     * throws because it is lateinit.
     */
    private lateinit var mListener: ListenerFragmentMain

    @Inject
    lateinit var repoAccounts: AccountRepository

    @Inject
    lateinit var repoQr: QrPaymentApi

    @Inject
    lateinit var repoTags: TagRepository

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var repoSubscriptions: TicketRepository

    /**
     * Cards that passed the balance check; refilled by reloadData only when no tag is pinned, and
     * by every rebuildCardDisplay run. It feeds the card chooser.
     */
    private val cards = mutableListOf<Card>()

    /**
     * Every writer uses copy, so any flag a helper does not name keeps its previous value.
     */
    private val uiState = mutableStateOf(ShowNfcUi())

    /**
     * When non-null, ContentLayout shows NfcPaymentContent for this token; every loading and error
     * state clears it.
     */
    private val qrToken = mutableStateOf<String?>(null)

    /**
     * When non-null, ChooseCardDialog is shown with these ids; setting it to null closes the
     * dialog.
     */
    private val cardIds = mutableStateOf<List<Long>?>(null)

    private val viewModel: NfcPaymentViewModel by viewModels()

    /**
     * Yields 0 when there are no arguments or the key is absent.
     */
    private fun getTagId() = arguments?.getLong(TAG_ID_ARG) ?: 0L

    /**
     * Negative ids also count as no pinned tag.
     */
    private fun isNoTagSelected(): Boolean = getTagId() <= 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment; if neither implements the listener,
        // attaching fails with an exception.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                "${ShowNfcFragment::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed together with the fragment's view lifecycle, not the
        // fragment's own lifecycle.
        return ComposeView(requireContext()).also { compose ->
            compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            compose.setContent {
                ScreenBody()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view is at least STARTED and restarts on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    applyTerminalState(state.terminal)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When a terminal event is already present, the reload is skipped so the success or
        // failure view is not replaced by loading; false reuses cached accounts and tags.
        if (viewModel.uiState.value.terminal == null) {
            reloadData(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so backgrounding or leaving the screen cancels any payment in
        // progress.
        viewModel.cancelPayment()
    }

    /**
     * SUCCESS keeps the token, offers pay again and reloads accounts because balances may have
     * changed. FAILURE leaves any alert in place, offers retry and rebuilds without reloading
     * accounts.
     */
    private fun applyTerminalState(terminal: NfcTerminalEvent?) {
        when (terminal) {
            NfcTerminalEvent.SUCCESS -> {
                uiState.value = uiState.value.copy(
                    loading = false,
                    alert = null,
                    showRetry = false,
                    showChangeCard = isNoTagSelected(),
                    showOpenCards = true,
                    showPayAgain = true
                )
                rebuildCardDisplay(true)
            }

            NfcTerminalEvent.FAILURE -> {
                uiState.value = uiState.value.copy(
                    loading = false,
                    showRetry = true,
                    showChangeCard = isNoTagSelected(),
                    showOpenCards = true,
                    showPayAgain = false
                )
                rebuildCardDisplay(false)
            }

            // No terminal event yet, so the current state stays as it is.
            null -> {}
        }
    }

    /**
     * Clearing the token removes the payment content; retry leads to reloadData(true).
     */
    private fun showErrorState(error: String) {
        qrToken.value = null
        uiState.value = uiState.value.copy(
            loading = false,
            alert = error,
            showRetry = true,
            showChangeCard = false,
            showOpenCards = true,
            showPayAgain = false
        )
    }

    /**
     * Only the loading, alert, selection and pay-again fields change, so retry and the other flags
     * keep their old values during a load.
     */
    private fun showLoading() {
        qrToken.value = null
        uiState.value = uiState.value.copy(
            selectedCard = null,
            loading = true,
            alert = null,
            showPayAgain = false
        )
    }

    /**
     * Used when getNfcTags returns null.
     */
    private fun showPaymentsDisabled() {
        qrToken.value = null
        uiState.value = uiState.value.copy(
            loading = false,
            alert = getString(R.string.label_nfc_payments_disabled),
            showRetry = false,
            showChangeCard = false,
            showOpenCards = true,
            showPayAgain = false
        )
    }

    /**
     * Used when every NFC tag failed the balance check; the alert text includes the open-cards
     * button label.
     */
    private fun showNoBalance() {
        qrToken.value = null
        uiState.value = uiState.value.copy(
            loading = false,
            alert = getString(R.string.f_show_qr_txt_no_balance, getString(R.string.btn_open_cards)),
            showRetry = false,
            showChangeCard = true,
            showOpenCards = true,
            showPayAgain = false
        )
    }

    /**
     * Leaves qrToken as it is; change card is offered only when no tag is pinned.
     */
    private fun updateQrVisibility() {
        uiState.value = uiState.value.copy(
            loading = false,
            alert = null,
            showRetry = false,
            showChangeCard = isNoTagSelected(),
            showOpenCards = true,
            showPayAgain = false
        )
    }

    private fun showNoCards() {
        qrToken.value = null
        uiState.value = uiState.value.copy(
            loading = false,
            alert = getString(R.string.f_show_nfc_txt_no_cards, getString(R.string.btn_open_cards)),
            showRetry = false,
            showChangeCard = false,
            showOpenCards = true,
            showPayAgain = false
        )
    }

    /**
     * The token is set before the flags, so the payment content and the cleared alert appear in
     * the same state change.
     */
    private fun setQrToken(token: String) {
        qrToken.value = token
        updateQrVisibility()
    }

    /**
     * force refetches accounts and tags even when cached. A null repository result ends the
     * coroutine without changing the state set by showLoading.
     */
    private fun reloadData(force: Boolean = false) {
        showLoading()

        viewLaunch {
            if (force || !repoAccounts.isReady()) {
                val accountsResult = repoAccounts.getAccountsResult() ?: return@viewLaunch
                when (accountsResult) {
                    is ApiResult.Error -> {
                        showErrorState(
                            ErrorMapper.map(accountsResult).message(requireContext())
                        )
                        return@viewLaunch
                    }

                    is ApiResult.Success -> {}
                }
            }

            // A tags error stops the load before any card is chosen.
            if (force || !repoTags.hasLoadedTags()) {
                val tagsResult = repoTags.getTagsWithAccounts() ?: return@viewLaunch
                if (tagsResult is ApiResult.Error) {
                    showErrorState(
                        ErrorMapper.map(tagsResult).message(requireContext())
                    )
                    return@viewLaunch
                }
            }

            // null means NFC payments are disabled; an empty list means the user has no NFC cards.
            val nfcTags = repoTags.getNfcTags(false)
            if (nfcTags == null) {
                showPaymentsDisabled()
                return@viewLaunch
            }
            if (nfcTags.isEmpty()) {
                showNoCards()
                return@viewLaunch
            }

            // A pinned tag is looked up among all NFC tags without a balance check; if it is
            // missing, the no-cards state is shown.
            val tag = if (getTagId() > 0L) {
                nfcTags.firstOrNull { it.cardId == getTagId() } ?: run {
                    showNoCards()
                    return@viewLaunch
                }
            } else {
                cards.clear()
                // Keep only the tags for which the balance check reports false
                cards.addAll(nfcTags.filter {
                    // Returning from inside the filter lambda exits the whole coroutine; cards
                    // then stays empty because addAll never runs.
                    when (val result = repoTags.isBalanceInsufficient(it, repoAccounts, repoSubscriptions)
                        ?: return@viewLaunch) {
                        is ApiResult.Success -> !result.data
                        is ApiResult.Error -> {
                            showErrorState(
                                ErrorMapper.map(result).message(requireContext())
                            )
                            return@viewLaunch
                        }
                    }
                })
                if (cards.isEmpty()) {
                    showNoBalance()
                    return@viewLaunch
                }
                // The saved id wins if it is still among the cards, otherwise the first card is
                // used and saved. Example: cards [7, 9] with saved 4 selects 7 and stores 7.
                val selected = cards.firstOrNull { it.cardId == settings.selectedCardId } ?: cards[0]
                settings.selectedCardId = selected.cardId
                selected
            }

            // The selection is shown before the token request completes.
            uiState.value = uiState.value.copy(
                selectedCard = cardSelectUiForIds(listOf(tag.cardId)).firstOrNull()
            )
            reloadQr(tag)
        }
    }

    /**
     * Unlike reloadData, an error result from the balance check just drops that card. The accounts
     * result is discarded; only the repository refresh matters. The token and flags are left
     * untouched.
     */
    private fun rebuildCardDisplay(
        reloadAccounts: Boolean
    ) {
        viewLaunch {
            if (reloadAccounts) {
                repoAccounts.getAccountsResult()
            }

            val nfcTags = repoTags.getNfcTags(false) ?: return@viewLaunch

            cards.clear()
            cards.addAll(nfcTags.filter {
                val result = repoTags.isBalanceInsufficient(it, repoAccounts, repoSubscriptions)
                result is ApiResult.Success && !result.data
            })

            // A pinned id is kept only if it is still among the NFC tags; otherwise selectedCard
            // becomes null. This path never writes settings.
            val selectedId = if (getTagId() > 0L) {
                getTagId().takeIf { id -> nfcTags.any { it.cardId == id } }
            } else {
                settings.selectedCardId.takeIf { id -> cards.any { it.cardId == id } }
                    ?: cards.firstOrNull()?.cardId
            }

            uiState.value = uiState.value.copy(
                selectedCard = selectedId?.let { cardSelectUiForIds(listOf(it)).firstOrNull() }
            )
        }
    }

    /**
     * Runs on the view lifecycle scope, so it is cancelled when the view is destroyed; a null
     * token ends it silently.
     */
    private fun reloadQr(tag: Card): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            val token = repoQr.fetchToken(tag.cardId) ?: return@launch

            when (token) {
                is ApiResult.Error -> {
                    val error = ErrorMapper.map(token)
                    showErrorState(error.message(requireContext()))
                }

                is ApiResult.Success -> setQrToken(token.data.token)
            }
        }
    }

    /**
     * Offers only the cards from the last balance filter; with a pinned tag, that list comes only
     * from rebuildCardDisplay.
     */
    private fun openCardChooser() {
        cardIds.value = cards.map { card -> card.cardId }
    }

    /**
     * The dialog is closed and the choice persisted before a non-forced reload, which keeps the
     * choice only if the card still passes the balance check.
     */
    private fun onCardSelected(card: CardSelectUi) {
        cardIds.value = null
        settings.selectedCardId = card.cardId
        reloadData()
    }

    private fun clearCardSelection() {
        cardIds.value = null
    }

    private fun openAllCards() {
        mListener.openScreen(FareScreen.CARDS_ALL, false)
    }

    /**
     * Forces a refetch of accounts and tags.
     */
    private fun onRetryClicked() {
        reloadData(true)
    }

    private fun onRefreshClicked() {
        reloadData(true)
    }

    /**
     * Errors from the payment content are forwarded to the host.
     */
    private fun onErrorMessage(message: String) {
        mListener.showError(message)
    }

    /**
     * The token box sits above ScreenContent; the dialog is composed outside the Column.
     */
    @Composable
    private fun ContentLayout(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            qrToken.value?.let { token ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.dimenContentNfcHeight)),
                    contentAlignment = Alignment.Center
                ) {
                    NfcPaymentContent(
                        vm = viewModel,
                        onError = { message ->
                            onErrorMessage(message)
                        },
                        token = token
                    )
                }
            }
            ScreenContent()
        }
        cardIds.value?.let { ids ->
            ChooseCardDialog(
                cardIds = ids,
                onContinue = { card ->
                    onCardSelected(card)
                },
                onDismiss = {
                    clearCardSelection()
                },
                preselectedCardId = settings.selectedCardId
            )
        }
    }

    /**
     * Weight 1f lets the lower section fill the height left under the token box.
     */
    @Composable
    private fun ColumnScope.ScreenContent() {
        ShowNfcLower(
            uiState = uiState.value,
            onCardSelectedClick = ::openCardChooser,
            onOpenCardsClick = {
                openAllCards()
            },
            onRetry = {
                onRetryClicked()
            },
            onRefresh = {
                onRefreshClicked()
            },
            modifier = Modifier.weight(1f)
        )
    }

    @Composable
    private fun ScreenBody() {
        // The theme is read from settings when the body is composed.
        AppTheme(darkTheme = settings.getTheme()) {
            ContentLayout()
        }
    }

    @Composable
    private fun ScreenTopBar() {
        app.ui.components.ScreenTopBar(
            title = getString(R.string.drawer_show_nfc),
            onBack = {
                mListener.onBack(true)
            }
        )
    }

    /**
     * The Scaffold applies no window insets of its own and passes only its inner padding to the
     * content overload.
     */
    @Composable
    private fun ContentLayout() {
        Scaffold(
            topBar = {
                ScreenTopBar()
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { innerPadding ->
            ContentLayout(innerPadding = innerPadding)
        }
    }
}
