/*
 * Shows the user's stored tickets as a Compose list, with active tickets first and, when the user
 * asks for them, a divider followed by expired ones; it also handles sorting, refreshing, a
 * purchase entry point and opening a row's event details. The fragment lifecycle sets it up in
 * order: onAttach resolves the host listener, onCreate reads the store mode, onCreateView builds
 * the sort options and the ComposeView, and onViewCreated draws rows from stored data and then
 * starts a network reload. The Compose state fields are written by coroutines and UI callbacks and
 * read by SubscriptionsContent, so each write redraws the screen. A purchase goes through the
 * limit check in onPurchase, then the period chooser dialog, whose callbacks count the purchase
 * and reload.
 */
package subscriptions

import androidx.fragment.app.Fragment
import jalladex.DialogChooseFarePeriodSaCompose
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.api.ApiResult
import app.api.FareScreen
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.model.TagRepository
import app.billet.theme.BilletTheme
import app.billet.ticket.Ticket
import app.billet.ticket.TicketRepository
import app.di.StringUtils
import app.events.EventRepository
import app.profile.ProfileRepository
import app.subscriptions.compose.SubscriptionRowUi
import app.subscriptions.compose.SubscriptionsScreen
import app.ui.dialogs.CancelOkDialog
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import messaging.launchInLifecycle
import messaging.toErrorMessage
import trips.EventDetailsFragment

@AndroidEntryPoint(Fragment::class)
class FragmentSubscriptionsCompose : Hilt_FragmentSubscriptionsCompose(), DialogPurchaseFareCompose.FromDialogPurchaseFareCompose, EventDetailsFragment.Listener,
    DialogChooseFarePeriodSaCompose.FromDialogChooseFarePeriodSaCompose {

    companion object {
        fun createFragment() = FragmentSubscriptionsCompose()
    }

    private lateinit var mListener: ListenerFragmentMain
    /**
     * This is a plain field, not Compose state, so it is read when content is composed; onCreate
     * sets it before any view exists.
     */
    private var hasTickets = false

    // Guards against opening the details of a row twice while a lookup is running
    private var purchaseInProgress = false

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var settings: SettingsStore

    @Inject lateinit var repoSubscriptions: TicketRepository
    @Inject lateinit var repoEvents: EventRepository
    @Inject lateinit var repoTags: TagRepository
    @Inject lateinit var repoUser: ProfileRepository
    /**
     * Holds label and comparator pairs; sortIndex indexes into this list. It is lateinit and
     * assigned only in onCreateView, so any sort or compose access before then throws.
     */
    lateinit var sortOptions: List<Pair<String, Comparator<Ticket>>>

    private val rows = mutableStateOf<List<SubscriptionRowUi>>(emptyList())
    private val loading = mutableStateOf(false)
    private val showExpired = mutableStateOf(false)
    /**
     * An index of 0 together with ascending order is treated as the unsorted default; see
     * hasActiveSort.
     */
    private val sortIndex = mutableIntStateOf(0)
    private val sortDescending = mutableStateOf(false)
    /**
     * Set by onPurchase when the ticket limit is reached; both dialog buttons clear it.
     */
    private val limitDialogVisible = mutableStateOf(false)

    @Composable
    private fun SubscriptionsContent() {
        BilletTheme.applyTheme(settings.isDarkTheme()) {
            SubscriptionsScreen(
                rows = rows.value,
                isLoading = loading.value,
                hasTickets = hasTickets,
                showExpired = showExpired.value,
                hasActiveSort = sortIndex.intValue != 0 || sortDescending.value,
                sortOptions = sortOptions.map { it.first },
                onOpenAccounts = { mListener.navigateTo(FareScreen.ACCOUNTS, true) },
                onRefresh = ::reload,
                onToggleShowExpired = {
                    showExpired.value = !showExpired.value
                    rebuildRows()
                },
                onSortSelected = ::onSortSelected,
                onPurchase = ::onPurchase,
                onOpenDetails = ::onRowClick
            )

            if (limitDialogVisible.value) {
                CancelOkDialog(
                    title = getString(R.string.txt_ticket_limit_title),
                    message = getString(R.string.txt_ticket_limit_text, UtilsKt.getConfig().activeTicketLimit),
                    confirmText = getString(R.string.btn_close),
                    onDismiss = { limitDialogVisible.value = false },
                    onConfirm = { limitDialogVisible.value = false },
                    showCancel = false
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, then the parent fragment; if neither implements the
        // listener, attaching fails at once with a descriptive message.
        mListener = (context as? ListenerFragmentMain)
            ?: (parentFragment as? ListenerFragmentMain)
            ?: throw RuntimeException(
                StringUtils.concatStrings(
                    FragmentSubscriptionsCompose::class.java.simpleName,
                    " can be attached only to ",
                    ListenerFragmentMain::class.java.simpleName,
                    " implementation."
                )
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any store mode greater than 0 enables the tickets flag; 0 or a negative value disables
        // it.
        hasTickets = config.ticketStoreMode > 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built here rather than at construction because getString needs the fragment attached.
        // The activation date option exists only when activatable fares exist, so what index 0 means depends
        // on that flag.
        sortOptions = buildList {
            if (UtilsKt.getConfig().hasActivatableFares) {
                add((getString(R.string.lbl_sort_by_activation_date) to Ticket.byDefaultOrder()))
            }
            add((getString(R.string.lbl_sort_by_start_date) to Ticket.byActiveStart()))
            add((getString(R.string.lbl_sort_by_purchase_date) to Ticket.byActivePeriodStart()))
            val key = settings.getLocaleKey()
            // The locale key is read once here, so a locale change only affects name sorting after
            // the view is recreated.
            add((getString(R.string.lbl_sort_by_name) to Comparator { a, b ->
                Ticket.compareByKey(key, a, b)
            }))
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, not the
            // fragment's own lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SubscriptionsContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mListener.showFullBanner(null)
        // Stored rows are shown immediately; reload calls buildRows again only after a successful
        // server refresh.
        rebuildRows()
        reload()
    }

    fun onBack() {}

    override fun onEventAction(eventId: Long, parentShowActions: Boolean) {
        // The child fragment manager is used, so the details screen is tied to this fragment.
        EventDetailsFragment.show(childFragmentManager, eventId, parentShowActions)
    }

    override fun onAppeal(eventId: Long) {
        mListener.sendFeedbackForEvent(eventId)
    }

    override fun onFareSelected(ticket: Ticket?) {
        onPurchaseRequested(ticket)
    }

    /**
     * Increments the stored purchase counter, refreshes the list from the server and shows a
     * refreshing message before asking the host for an in-app review.
     */
    override fun onPurchaseRequested(ticket: Ticket?) {
        settings.purchaseCount += 1
        reload()
        mListener.showMessage(R.string.msg_ticket_purchased_refreshing)
        mListener.requestInAppReview(1)
    }

    /**
     * Choosing the current option flips the direction, and choosing another option resets to
     * ascending; for example, index 2 ascending tapped on 2 becomes descending, and then tapping 1
     * gives index 1 ascending.
     */
    private fun onSortSelected(index: Int) {
        if (index == sortIndex.intValue) {
            sortDescending.value = !sortDescending.value
        } else {
            sortIndex.intValue = index
            sortDescending.value = false
        }
        rebuildRows()
    }

    private fun onPurchase() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only stored tickets with typeId 1 are counted, and a null stored list counts as 0.
            val subscriptionCount =
                repoSubscriptions.getAllStored()?.count { it.typeId == 1 } ?: 0
            // At or above the active ticket limit, the limit dialog opens instead of the period
            // chooser.
            if (subscriptionCount >= UtilsKt.getConfig().activeTicketLimit) {
                limitDialogVisible.value = true
                return@launch
            }
            DialogChooseFarePeriodSaCompose.show(childFragmentManager)
        }
    }

    private fun onRowClick(eventId: Long) {
        // Blocks repeated taps while a lookup runs; the finally block clears the flag on every
        // exit, including early returns and exceptions.
        if (purchaseInProgress) return
        purchaseInProgress = true
        launchInLifecycle {
            try {
                // If no stored list exists for this id, the method returns without showing any
                // message.
                val tickets = repoSubscriptions.getStoredListById(eventId) ?: return@launchInLifecycle
                val ticket = tickets.firstOrNull()
                // The order number is read from the localizedNames map under the key
                // "ordernumber"; a missing or blank value leads to the warning branch.
                val orderTxId = ticket?.localizedNames?.get("ordernumber")
                if (!orderTxId.isNullOrBlank()) {
                    // A null result returns silently, and a Success whose data is null also shows
                    // nothing.
                    val result = repoEvents.getEventId(orderTxId, "DEBIT", 2) ?: return@launchInLifecycle
                    when (result) {
                        is ApiResult.Error ->
                            mListener.showError(result.toErrorMessage().toText(requireContext()))
                        is ApiResult.Success ->
                            result.data?.let { EventDetailsFragment.show(childFragmentManager, it, true) }
                    }
                } else {
                    mListener.showWarning(R.string.error_subscription_purchase_details_not_available)
                }
            } finally {
                purchaseInProgress = false
            }
        }
    }

    private fun rebuildRows() {
        // The coroutine uses the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            buildRows()
        }
    }

    private fun reload() {
        viewLifecycleOwner.lifecycleScope.launch {
            loading.value = true
            // A profile sync error is shown and ends the refresh before the tickets are reloaded,
            // and the loading flag is cleared on that path too.
            updateUserFields()?.let {
                mListener.showError(it)
                loading.value = false
                return@launch
            }
            val cityId = config.cityId
            val result = repoSubscriptions.reloadByCity(cityId)
            // A null reload result shows nothing and leaves the rows unchanged; only the loading
            // flag is reset.
            if (result != null) {
                when (result) {
                    is ApiResult.Error ->
                        mListener.showError(result.toErrorMessage().toText(requireContext()))
                    is ApiResult.Success -> buildRows()
                }
            }
            // Cleared only after buildRows has finished on the success path, so the spinner stays
            // visible while rows are built.
            loading.value = false
        }
    }

    /**
     * A ticket is active when validTo is strictly after now and expired when validTo is strictly
     * before it; a null validTo becomes 0 and fails the active test, and the expired test needs a
     * non-null value. So a ticket with no end date, or one ending exactly at now, appears in
     * neither section.
     */
    private suspend fun buildRows() {
        val storage = repoSubscriptions.getAllStored().orEmpty()
        val today = Date().time
        val sortBy = currentSortComparator()
        val data = mutableListOf<SubscriptionRowUi>()
        val activeData = storage
            .filter { (it.validTo?.time ?: 0L) > today }
            .sortedWith(sortBy)
        activeData.forEach { data += it.toRow() }
        if (!showExpired.value) {
            rows.value = data
            return
        }
        val expiredData = storage
            .filter { ticket -> ticket.validTo.let { it != null && it.time < today } }
            .sortedWith(sortBy)
        // Header row that separates the expired subscriptions
        data += SubscriptionRowUi(
            id = -1,
            isDivider = true,
            isDividerEmpty = expiredData.isEmpty()
        )
        expiredData.forEach { data += it.toRow() }
        rows.value = data
    }

    private fun currentSortComparator(): Comparator<Ticket> {
        // Reversing the chosen comparator gives descending order; index 0 refers to the activation
        // option only when activatable fares exist.
        val comparator = sortOptions[sortIndex.intValue].second
        return if (sortDescending.value) comparator.reversed() else comparator
    }

    private suspend fun Ticket.toRow(): SubscriptionRowUi {
        // Tags are looked up by serverTime, and only the first tag supplies the card fields; with
        // no tags, both card fields are null.
        val tags = repoTags.getTagsById(serverTime)
        val serviceName = getLocalizedName(getString(R.string.app_lang))
        val parentTagCard = tags?.firstOrNull()
        val isActive = isActive()
        return SubscriptionRowUi(
            id = createdTime,
            active = isActive,
            name = serviceName,
            cardNumber = parentTagCard?.formatForDisplay(true),
            cardName = parentTagCard?.getSortKey(),
            startText = getValidFromText() ?: getString(R.string.item_ticket_expire_never),
            endText = getValidToText() ?: getString(R.string.item_ticket_expire_never),
            purchaseText = LocaleUtils.formatDate(periodStart)
                ?: getString(R.string.item_ticket_purchase_date_not_set),
            saStyle = true,
            priceText = formatPrice(this),
            tripsText = getString(R.string.txt_trips_left, priority, sortOrder),
            validityText = getString(R.string.txt_unlimited),
            activationText = formatActivationPeriod(this)
        )
    }

    private fun formatPrice(ticket: Ticket): String? {
        // A ticket without a currency code gets no price text, and any exception thrown while
        // formatting also yields null.
        val currencyCode = ticket.currency ?: return null
        return try {
            val currency = CurrencyEx.forCode(currencyCode)
            // The ticket's duration value is passed as the cents amount to be converted.
            val amount = currency.getFromCentsAmount(ticket.duration.toDouble())
            LocaleUtils.formatMoney(currency, amount)
        } catch (e: Exception) {
            null
        }
    }

    private fun formatActivationPeriod(ticket: Ticket): String? {
        // period.first is used both to choose the plural form and as the format argument; for
        // example, (3, DAY) formats the days plural with 3 and inserts it into the
        // after-activation text.
        val period = ticket.getPeriod() ?: return null
        val duration = when (period.second) {
            DateUtils.PeriodType.MINUTE -> resources.getQuantityString(R.plurals.minutes, period.first, period.first)
            DateUtils.PeriodType.HOUR -> resources.getQuantityString(R.plurals.hours, period.first, period.first)
            DateUtils.PeriodType.DAY -> resources.getQuantityString(R.plurals.days, period.first, period.first)
            DateUtils.PeriodType.MONTH -> resources.getQuantityString(R.plurals.months, period.first, period.first)
            DateUtils.PeriodType.YEAR -> resources.getQuantityString(R.plurals.years, period.first, period.first)
        }

        return getString(R.string.txt_period_after_activation, duration)
    }

    /**
     * Returns error text for the caller to show, or null; a null sync result is treated the same
     * as success.
     */
    private suspend fun updateUserFields(): String? {
        val result = repoUser.syncLocationFields() ?: return null
        if (result is ApiResult.Error) {
            return result.toErrorMessage().toText(requireContext())
        }
        return null
    }

    /**
     * Purchasing is allowed exactly when the host reports the accounts screen as enabled.
     */
    override fun isPurchaseAllowed(): Boolean = mListener.isScreenEnabled(FareScreen.ACCOUNTS)
}
