/*
 * Loads an event and its child events by the id passed in the saved-state arguments. It turns the
 * first event into a summary and an ordered list of labelled detail rows, and publishes them
 * through a single UI state flow. One-off actions such as opening a child, showing an error, or
 * presenting an HTML, QR or PDF receipt are sent through a buffered channel that the screen
 * collects as a flow. Each receipt handler first checks its cached value and calls the payment or
 * event repository only when nothing is cached, keeping a successful result for later taps. The QR
 * handler depends on the event and receipt id that renderEvent stores, so QR taps do nothing until
 * an event has been rendered.
 */
package trips2

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.saptco.android.afc.R
import account.AccountQueries
import app.api.ApiResult
import app.auth.SettingsStore
import app.billet.model.TagQueries
import app.events.EventEntry
import app.events.EventRepository
import app.format.FormatUtils
import app.payment2.TransitPaymentApi
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging.ErrorMapper
import messaging.ErrorMessage
import app.transit2.TransitRepository
import com.garratro.billet.commonlib.utils.AmountFormatter

@dagger.hilt.android.lifecycle.HiltViewModel
class EventDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val settings: SettingsStore,
    private val repoEvents: EventRepository,
    private val repoRoutes: TransitRepository,
    private val repoTags: TagQueries,
    private val repoAccounts: AccountQueries,
    private val repoPayment: TransitPaymentApi,
    private val policy: FilterFlags,
) : ViewModel() {

    /**
     * Keys the caller must put into the navigation arguments for this screen.
     */
    companion object {
        const val ARG_EVENT_ID_KEY = "ARG_EVENT_ID"
        const val ARG_SHOW_ACTIONS_KEY = "ARG_SHOW_ACTIONS"
    }

    /**
     * A missing id falls back to 0L, which is still passed to every repository call; a missing
     * flag hides the action buttons.
     */
    private val eventId: Long = savedStateHandle[ARG_EVENT_ID_KEY] ?: 0L
    private val showActions: Boolean = savedStateHandle[ARG_SHOW_ACTIONS_KEY] ?: false

    /**
     * Every change goes through update with copy, so a write replaces only the fields it names and
     * keeps the rest of the previous state.
     */
    private val uiState = MutableStateFlow(EventDetailsUiState())
    internal val uiStateFlow: StateFlow<EventDetailsUiState> = uiState.asStateFlow()

    /**
     * With BUFFERED, send returns without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each action to only one collector.
     */
    private val eventChannel = Channel<TripAction>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Caches that live as long as this ViewModel: event and receiptId are set by renderEvent, and
     * the receipt values by the first successful fetch.
     */
    private var receiptId: String? = null
    private var qrReceipt: String? = null
    private var htmlReceipt: String? = null
    private var pdfUri: Uri? = null
    private var event: EventEntry? = null

    /**
     * Loading starts when the ViewModel is created, so the screen only observes the state and
     * never triggers the load.
     */
    init {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        // A null result returns without touching the state; the first element of a successful list
        // is treated as the event itself and the rest as its children.
        val events = when (val result = repoEvents.getEventChildEvents(eventId) ?: return) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> {
                // On error only loading and the mapped error are set; nothing is rendered.
                uiState.update {
                    it.copy(
                        loading = false,
                        error = ErrorMapper.map(result),
                    )
                }
                return
            }
        }

        renderEvent(events[0])

        // For a list of three, the children are items 1 and 2; a single-item list leaves
        // childEvents as it was.
        if (events.size > 1) {
            uiState.update { it.copy(childEvents = events.drop(1)) }
        }

        (repoEvents.getEventChildEvents(eventId) as? ApiResult.Success)?.data
            ?.takeIf { it.size > 1 }
            ?.let { latestChildEvents ->
                uiState.update { it.copy(childEvents = latestChildEvents.drop(1)) }
            }

        // The list is fetched a second time above; a success with more than one entry replaces the
        // children, while an error or a single entry keeps the first set. loading is cleared only
        // after both fetches.
        uiState.update { it.copy(loading = false) }
    }

    /**
     * Launches a coroutine per action, so callers never suspend even when the buffer is full.
     */
    fun emit(effect: TripAction) {
        viewModelScope.launch { eventChannel.send(effect) }
    }

    fun onEventOpened() {
        // Uses the id from the arguments, not the id of the rendered event.
        emit(TripAction.MakeAppeal(eventId))
    }

    fun onChildClicked(child: EventEntry) {
        emit(TripAction.OpenChild(child.id))
    }

    fun onHtmlReceipt() {
        // A cached receipt is shown at once without a network call.
        htmlReceipt?.let {
            emit(TripAction.ShowHtml(it))
            return
        }
        viewModelScope.launch {
            // A null result ends the request with no feedback to the screen.
            when (val result = repoPayment.getEventToken(eventId) ?: return@launch) {
                is ApiResult.Error -> {
                    // A 400 response gets its own message; every other failure shares the generic
                    // one.
                    val error = if (result.code == 400) {
                        ErrorMessage(R.string.Zj)
                    } else {
                        ErrorMessage(R.string.Vb)
                    }
                    emit(TripAction.ShowError(error))
                }
                is ApiResult.Success -> {
                    // An empty token counts as a failure and is not cached, so the next tap
                    // fetches again.
                    if (result.data.isEmpty()) {
                        emit(TripAction.ShowError(ErrorMessage(R.string.Zj)))
                    } else {
                        htmlReceipt = result.data
                        emit(TripAction.ShowHtml(result.data))
                    }
                }
            }
        }
    }

    /**
     * Opening and sharing share one cached Uri and differ only in the action emitted.
     */
    fun onPdfReceiptClicked() = loadPdf(share = false)
    fun onPdfShareClicked() = loadPdf(share = true)

    private fun loadPdf(share: Boolean) {
        pdfUri?.let {
            emit(if (share) TripAction.SharePdf(it) else TripAction.OpenPdf(it))
            return
        }
        viewModelScope.launch {
            // The Uri is requested in the current language; once it is cached, a language change
            // does not trigger a new request.
            when (val result = repoPayment.getEventUri(eventId, settings.currentLanguage()) ?: return@launch) {
                is ApiResult.Error -> emit(TripAction.ShowError(ErrorMapper.map(result)))
                is ApiResult.Success -> {
                    pdfUri = result.data
                    emit(if (share) TripAction.SharePdf(result.data) else TripAction.OpenPdf(result.data))
                }
            }
        }
    }

    fun onQrReceipt() {
        // Ignored until renderEvent has stored an event.
        val current = event ?: return
        qrReceipt?.let {
            emit(TripAction.ShowQr(current, it))
            return
        }
        viewModelScope.launch {
            // receiptId is passed as stored, even when null; a success with null data caches null,
            // so the next tap requests again and this one shows an empty string.
            when (val result = repoEvents.getEventQrCode(receiptId) ?: return@launch) {
                is ApiResult.Error -> emit(TripAction.ShowError(ErrorMessage(R.string.Vb)))
                is ApiResult.Success -> {
                    qrReceipt = result.data
                    emit(TripAction.ShowQr(current, result.data.orEmpty()))
                }
            }
        }
    }

    /**
     * Stores the event and its receipt id for the QR handler, then builds the summary, rows and
     * action flags in one state update.
     */
    private suspend fun renderEvent(event: EventEntry) {
        this.event = event
        receiptId = event.receiptId

        val lang = settings.currentLanguage()
        val currency = CurrencyEx.forCode(event.amountCurrency)
        // isNeutral takes precedence; amounts of 1e-5 or less count as zero, so an expense of
        // 0.000001 becomes NEUTRAL with no sign.
        val amountKind = when {
            event.isNeutral -> AmountKind.NEUTRAL
            event.isExpense && event.amount > 1e-5 -> AmountKind.EXPENSE
            event.isIncome && event.amount > 1e-5 -> AmountKind.INCOME
            else -> AmountKind.NEUTRAL
        }
        val sign = when (amountKind) {
            AmountKind.EXPENSE -> "-"
            AmountKind.INCOME -> "+"
            AmountKind.NEUTRAL -> ""
        }
        val date = event.date
        val summary = EventSummary(
            dateText = FormatUtils.formatDateTime(date),
            amountText = if (event.isNeutral) {
                null
            } else {
                AmountFormatter.format(sign, FormatUtils.formatCurrencyAmount(currency, event.amount))
            },
            amountKind = amountKind,
            actionNameRes = event.actionNameRes(),
            actionTypeText = if (event.hasTypeText()) event.typeText(lang) else null,
            isClosed = event.isClosed,
        )

        // Rows appear in the order added here; optional rows are skipped when their value is null
        // or blank.
        val rows = buildList {
            add(DetailRow(R.string.Sm, value = event.id.toString()))
            add(DetailRow(R.string.Nm, valueRes = event.actionNameRes()))
            add(DetailRow(R.string.Wm, valueRes = if (event.isClosed) R.string.We else R.string.Xe))
            event.validFrom?.let { add(DetailRow(R.string.cn, value = FormatUtils.formatDayFirst(it))) }
            event.validTo?.let {
                add(DetailRow(R.string.Qm, value = FormatUtils.formatDayFirst(it)))
                add(DetailRow(R.string.Um, value = FormatUtils.formatDayFirst(it)))
            }
            event.transportNumber?.takeIf { it.isNotBlank() }?.let {
                add(DetailRow(R.string.Xm, value = it))
            }
            event.typeName?.takeIf { it.isNotBlank() }?.let {
                add(DetailRow(R.string.Ym, value = it))
            }
            val merchant = event.getMerchant(lang)
            if (merchant.isNotBlank()) {
                add(DetailRow(R.string.Tm, value = merchant))
            }
            event.vehicleNumber?.takeIf { it.isNotBlank() }?.let {
                add(DetailRow(R.string.Vm, value = it))
            }
            event.comment?.takeIf { it.isNotBlank() }?.let {
                add(DetailRow(R.string.gy, value = it))
            }
            // A non-blank fare code is preferred over the description; the label is looked up by
            // fare type code in the route config and stays null when absent.
            val fare = event.fareCode.takeUnless { it.isNullOrBlank() } ?: event.fareDescription
            val fareTitle = event.fareTypeCode?.let(repoRoutes.getConfig()::get)
            if (!fare.isNullOrEmpty()) {
                add(DetailRow(R.string.en, labelText = fareTitle, value = fare))
            }
            event.typeText(lang)?.takeIf { it.isNotBlank() }?.let {
                add(DetailRow(R.string.Rm, value = it))
            }
            // This threshold is 1e-6, not 1e-5, so an amount of 0.000005 gets amount and currency
            // rows while its kind stays NEUTRAL.
            if (event.amount >= 1e-6) {
                add(DetailRow(R.string.Om, value = FormatUtils.formatCurrencyAmount(currency, event.amount)))
                add(DetailRow(R.string.Pm, value = currency.currencyCode))
            }
            event.receiptNumber()?.takeIf { it.isNotBlank() }?.let {
                add(DetailRow(R.string.Zm, value = it))
            }
        }

        // Only the first tag and the first account found are used; their rows are appended after
        // the built list.
        val tag = repoTags.getTagsById(event.parentId())?.firstOrNull()
        val mutableRows = rows.toMutableList()

        if (tag != null) {
            // Bank cards show the masked number; the number row is left out when it equals the
            // receipt number, so the same value does not appear twice.
            val displayNumber = tag.isBankCard.let { if (it) tag.maskedNumber else tag.number }
            if (!displayNumber.isNullOrEmpty() && displayNumber != event.receiptNumber()) {
                mutableRows += DetailRow(R.string.an, value = displayNumber)
            }
            mutableRows += DetailRow(R.string.bn, valueRes = if (tag.isBankCard) R.string.oF else R.string.pF)
        }

        val account = repoAccounts.getAccountsFor(event.accountId)?.firstOrNull()
        if (account != null) {
            mutableRows += DetailRow(R.string.Mm, value = account.name)
        }

        event.reference?.takeIf { it.isNotBlank() }?.let {
            mutableRows += DetailRow(R.string.dn, value = it)
        }
        event.description?.takeIf { it.isNotBlank() }?.let {
            mutableRows += DetailRow(R.string.Jq, value = it)
        }
        // A resource id of 0 means there is no extra amount row.
        if (event.amountRes() != 0) {
            mutableRows += DetailRow(valueRes = event.amountRes())
        }

        // Receipt actions are offered only for typed, transport or route events whose kind() is
        // not 9.
        val needsReceipt = (event.hasTypeText() || event.isTransportEvent || event.isRouteEvent) &&
            event.kind() != 9

        // canAppeal is always true; canQr also needs a non-empty receipt id because onQrReceipt
        // fetches with it.
        uiState.update {
            it.copy(
                summary = summary,
                rows = mutableRows,
                actions = EventActions(
                    show = showActions,
                    canAppeal = true,
                    canHtml = needsReceipt && policy.hasDateRange,
                    canQr = needsReceipt && policy.isVisible && !receiptId.isNullOrEmpty(),
                    canPdf = needsReceipt && policy.isClosed,
                ),
                mapPosition = event.position,
                event = event,
                paidWithTag = tag,
            )
        }
    }
}
