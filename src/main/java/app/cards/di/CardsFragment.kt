/*
 * Shows the user's cards in a Compose screen and turns the events from two view models into
 * dialogs, messages and navigation through the host listener. onAttach must run first, because
 * almost every callback goes through mListener. onCreateView builds a composition that reads four
 * Compose state holders. onViewCreated keeps those holders updated from LiveData and clears each
 * one-shot event after handling it. A QR or NFC tap goes to actionViewModel.check, and a Proceed
 * result opens the matching screen, while dialog callbacks mostly show a message and refresh the
 * card list.
 */
package app.cards.di

import androidx.fragment.app.Fragment
import account.AccountRepository
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import tags.compose.AddCardDialog
import tags.compose.CardUi
import tags.compose.CardsScreen
import tags.compose.DialogDisplayCardCompose
import tags.compose.DialogJamaicaScratchCompose
import tags.compose.DialogTagNewCompose
import tags.compose.TagActions
import tags.compose.VCardDialog
import com.garratro.billet.clientv2.contract.IBackListener
import com.garratro.billet.clientv2.contract.IContentRefreshable
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import app.auth.AppConfig
import app.auth.SettingsStore
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nfc.isNfcOn
import app.nfc3.ShowNfcFragment
import addcard.AddOption
import app.payment.qr.ShowQrFragment
import app.billet.model.Card
import trips.EventDetailsFragment
import app.billet.model.TagRepository
import app.billet.theme.AppTheme

/**
 * The listener interfaces let the dialogs and child fragments this class shows report back to it.
 * Most of those callbacks end by calling cardsViewModel.refresh() so the list stays current.
 */
@AndroidEntryPoint(Fragment::class)
class CardsFragment : Hilt_CardsFragment(), IBackListener, IContentRefreshable,
    DialogTagNewCompose.Listener, TagActions, VCardDialog.Listener,
    DialogJamaicaScratchCompose.Listener, DialogDisplayCardCompose.Listener, EventDetailsFragment.Listener {

    /**
     * Set in onAttach from the context first, then from the parent fragment; lateinit, so any use
     * before attachment throws.
     */
    private lateinit var mListener: ListenerFragmentMain

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var repoTags: TagRepository

    @Inject
    lateinit var repoAccounts: AccountRepository

    /**
     * Both view models are scoped to this fragment through viewModels(), so they outlive view
     * recreation but not the fragment.
     */
    private val cardsViewModel: CardsViewModel by viewModels()
    private val actionViewModel: ViewmodelPayCheck by viewModels()

    /**
     * Reading these holders inside setContent makes CardsScreen recompose whenever an observer or
     * coroutine writes a new value.
     */
    private val cardItems = mutableStateOf<List<CardUi>>(emptyList())
    /**
     * Fed by the view model's loadingState and passed to CardsScreen as isRefreshing, unlike
     * isProcessing, which becomes CardsScreen's isLoading.
     */
    private val isLoading = mutableStateOf(false)
    private val isProcessing = mutableStateOf(false)
    private val logoBitmap = mutableStateOf<Bitmap?>(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked before the parent fragment, so when both implement the interface
        // the activity is used; if neither does, attaching fails immediately.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                CardsFragment::class.java.simpleName +
                    " can be attached only to " +
                    ListenerFragmentMain::class.java.simpleName +
                    " implementation."
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle ends, so a fragment kept on the
            // back stack does not keep a dead composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // availableAddOptions() is called again on each recomposition, so it always
                // reflects the config at that moment.
                AppTheme(settings.getTheme()) {
                    CardsScreen(
                        cards = cardItems.value,
                        isRefreshing = isLoading.value,
                        isLoading = isProcessing.value,
                        addOptions = availableAddOptions(),
                        bitmap = logoBitmap.value,
                        onBack = { mListener.onBack(true) },
                        onRefresh = { cardsViewModel.refresh() },
                        onCardClick = ::onCardClick,
                        onQrClick = ::onQrClick,
                        onNfcClick = ::onNfcClick,
                        onAddCard = ::onAddCard,
                        config = config
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null value counts as not loading.
        cardsViewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            isLoading.value = loading == true
        }
        cardsViewModel.errorMessage.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                mListener.showError(item.asString(requireContext()))
                // Resetting to null consumes the event, so a new view observing later is not shown
                // the same error again; the null delivery is then ignored by the check above.
                cardsViewModel.errorMessage.postValue(null)
            }
        }
        cardsViewModel.successMessage.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                mListener.showMessage(msg.asString(requireContext()))
                cardsViewModel.successMessage.postValue(null)
            }
        }
        // Cleared right after showing so the dialog is not reopened when the observer re-fires.
        cardsViewModel.dialogData.observe(viewLifecycleOwner) { result ->
            if (result != null && result.showDialog) {
                VCardDialog.show(childFragmentManager, result.useAccounts)
                cardsViewModel.dismissDialog()
            }
        }
        cardsViewModel.tagList.observe(viewLifecycleOwner) { tags ->
            buildCards(tags)
        }
        // CARD - logo
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so the load is cancelled if the view is destroyed
            // first.
            val bitmapUtils = UtilsKt.getBitmapUtils()
            logoBitmap.value = bitmapUtils.loadTagLogo()
        }

        cardsViewModel.cardSelection.observe(viewLifecycleOwner) { result ->
            if (result != null && result.showDialog) {
                DialogDisplayCardCompose.show(childFragmentManager)
                cardsViewModel.dismissCardDialog()
            }
        }
        actionViewModel.isChecking.observe(viewLifecycleOwner) { show ->
            isProcessing.value = show == true
        }
        actionViewModel.resultState.observe(viewLifecycleOwner) { event ->
            val ev = event ?: return@observe
            actionViewModel.clearResult()
            when (ev) {
                is CheckResult.Proceed -> {
                    when (ev.mode) {
                        CheckMode.QR -> startQr(ev.tag)
                        CheckMode.NFC -> startNfc(ev.tag)
                    }
                }

                CheckResult.Insufficient -> {
                    mListener.showWarning(R.string.label_insufficient_balance_for_payment)
                }

                is CheckResult.Error -> {
                    mListener.showError(ev.error.asString(requireContext()))
                }
            }
        }

        // Refreshes only when there is no saved state; otherwise the observers above show what the
        // view models already hold.
        if (savedInstanceState == null)
            cardsViewModel.refresh()
    }

    /**
     * Returns false on every call and takes no action.
     */
    override fun performHardwareBackButtonAction(): Boolean {
        return false
    }

    override fun refreshContentExternal(message: String?) {
        cardsViewModel.refresh()
    }

    override fun onCardSelected(card: Card) {
        mListener.showMessage(R.string.f_tags_save_success_card)
        cardsViewModel.refresh()
    }

    override fun onTagRenamed(tag: Card) {
        mListener.onTagChanged(tag.cardId)
    }

    override fun onEventOpened(eventId: Long) {
        EventDetailsFragment.show(childFragmentManager, eventId, true)
    }

    override fun onEventAction(eventId: Long, parentShowActions: Boolean) {
        EventDetailsFragment.show(childFragmentManager, eventId, parentShowActions)
    }

    override fun onAppeal(eventId: Long) {
        mListener.sendFeedbackForEvent(eventId)
    }

    override fun onTagSaved(tag: Card) {
        mListener.showMessage(R.string.f_tags_save_success)
        cardsViewModel.refresh()
    }

    /**
     * The message includes the new tag's displayName, for example the name of the card just
     * purchased.
     */
    override fun onVirtualTagCreated(newVirtualTag: Card) {
        val message = getString(
            R.string.msg_virtual_card_purchased,
            newVirtualTag.displayName
        )
        mListener.showMessage(message)
        cardsViewModel.refresh()
    }

    override fun onTagBlocked(tag: Card) {
        // Goes through the same NFC-enabled check as the NFC button.
        startNfc(tag)
    }

    override fun onTagDeleted(tag: Card) {
        startQr(tag)
    }

    override fun onScratchSelected(hasScratch: Boolean) {
        // hasScratch is passed for both flag arguments, and warnings from the dialog are shown
        // through the host.
        DialogTagNewCompose.show(this, hasScratch, hasScratch, repoTags) { mListener.showWarning(it) }
    }

    override fun onDismissRequested() {
        // Returns early when the fragment has no context or view, so the sticky error only appears
        // while this screen is shown.
        if (context == null || view == null) return
        mListener.showErrorSticky(R.string.err_add_transport_card_blocked)
    }

    /**
     * Null when no card selection is held by the view model.
     */
    override fun getCurrentTag(): Card? {
        return cardsViewModel.cardSelection.value?.card
    }

    override fun onDialogDismissed() {}

    override fun onDismissed() {}

    fun onDismiss2() {}

    /**
     * Null until the view model has dialog data.
     */
    override fun getFares(): List<FareBase>? {
        return cardsViewModel.dialogData.value?.fares
    }

    fun startNfc(tag: Card) {
        val ctx = requireContext()
        // When NFC is off, no screen opens; instead the host shows an error whose action opens the
        // system NFC settings.
        val isNfcOn = ctx.isNfcOn()
        if (isNfcOn) {
            mListener.openFragment(ShowNfcFragment.newInstance(tag.cardId))
        } else {
            // The application context is captured now, because the action can run after this
            // fragment is detached, when requireContext() would throw.
            val appCtx = ctx.applicationContext
            val target = R.string.label_nfc_dlg_enable_msg
            mListener.showErrorAction(target) {
                openNfcSettings(appCtx)
            }
        }
    }

    fun startQr(tag: Card) {
        mListener.openFragment(ShowQrFragment.newInstance(tag.cardId))
    }

    private fun onCardClick(tag: Card) {
        cardsViewModel.showCardDialog(tag)
    }

    private fun onNfcClick(tag: Card) {
        actionViewModel.check(tag, CheckMode.NFC)
    }

    private fun onQrClick(tag: Card) {
        actionViewModel.check(tag, CheckMode.QR)
    }

    private fun openNfcSettings(context: Context) {
        // Failures are swallowed, for example ActivityNotFoundException on devices without an NFC
        // settings screen.
        runCatching {
            val intent = Intent(Settings.ACTION_NFC_SETTINGS)
            // Required because an application context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Builds one CardUi for each tag, in the same order as the tags. Active subscriptions are
     * keyed by serverTime and looked up by the tag's cardId; associateBy keeps the last of any
     * duplicate keys. For example, a tag with cardId 7 and an active subscription whose serverTime
     * is 7 gets that ticket's description and "validFrom - validTo" text, while a tag with no
     * match gets nulls.
     */
    private fun buildCards(tags: List<Card>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val lang = getString(R.string.app_lang)
            val subscriptions = cardsViewModel.getCachedSubscriptions()
                .filter { it.isActive() }
                .associateBy { it.serverTime }
            val items = ArrayList<CardUi>()
            for (tag in tags) {
                // The tag's balance field is used as the account id; only the first account
                // returned counts, and a missing one leaves balance null.
                val user = repoAccounts.getAccountsById(tag.balance)?.firstOrNull()
                val balance = user?.getFormattedAmount()
                val ticket = subscriptions[tag.cardId]
                val ticketName = ticket?.getDescription(lang)
                val ticketTimes = ticket?.let {
                    it.validFromText + " - " + it.validToText
                }
                items.add(CardUi(tag, balance, ticketName, ticketTimes))
            }
            // Replaces the whole list at once, so CardsScreen never sees a half-built list.
            cardItems.value = items
        }
    }

    private fun onAddCard(option: AddOption) {
        when (option) {
            AddOption.TRANSPORT -> startTransportCard()
            AddOption.BANK -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // A null result counts as zero tags; with 3 existing tags the template gets 4,
                    // and with none it gets 1.
                    val count = repoTags.fetchAllTags()?.size ?: 0
                    val name = getString(R.string.bank_card_name_template, count + 1)
                    AddCardDialog.show(childFragmentManager, name)
                }
            }

            AddOption.VIRTUAL -> cardsViewModel.checkVirtualCardPurchase()
        }
    }

    private fun startTransportCard() {
        // With transport enabled the scratch dialog opens first and leads to DialogTagNewCompose
        // through onScratchSelected; otherwise the new-tag dialog opens directly with its default
        // arguments.
        if (config.isTransportEnabled()) {
            DialogJamaicaScratchCompose.show(childFragmentManager)
        } else {
            DialogTagNewCompose.show(this, repo = repoTags) { mListener.showWarning(it) }
        }
    }

    private fun availableAddOptions(): List<AddOption> {
        // Each option is checked on its own and the order is fixed; for example, transport not
        // disabled, bank disabled and virtual enabled gives [TRANSPORT, VIRTUAL].
        return buildList {
            if (!config.isTransportDisabled()) add(AddOption.TRANSPORT)
            if (!config.isBankDisabled()) add(AddOption.BANK)
            if (config.isVirtualEnabled()) add(AddOption.VIRTUAL)
        }
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no arguments bundle.
         */
        fun create() = CardsFragment()

    }

}
