/*
 * Shows a dialog listing purchasable fares, flags the ones the user already holds, and passes a
 * chosen fare through an options dialog and then a review dialog before reporting the resulting
 * ticket to its host. The view model supplies the fare list, an empty flag and messages as
 * LiveData. Observers registered in onViewCreated turn these into the Compose state read by the
 * fare list. Arguments written by show() set the view model's filter in onCreate. The selected
 * fare is kept in the view model's selectedFare, and the child dialogs read it back through the
 * callback interfaces this class implements.
 */
package subscriptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.billet.ticket.Ticket
import app.billet.ticket.TicketRepository
import app.di.StringUtils
import app.di.WindowUtils
import app.subscriptions.compose.FarePurchaseList
import app.subscriptions.compose.FareRowUi
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.domain.fares.FarePeriod
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import messaging.ErrorMessage
import messaging.isBetween
import messaging.launchCoroutine
import java.util.Date

@AndroidEntryPoint(DialogFragment::class)
class DialogPurchaseFareCompose :
    Hilt_DialogPurchaseFareCompose(),
    DialogPurchaseFareOptionsCompose.FromDialogPurchaseFareOptionsCompose,
    DialogPurchaseFareReviewCompose.FromDialogSubscriptionReviewCompose {

    /**
     * Contract the host activity or parent fragment must implement: it receives the final ticket
     * and decides whether a purchase may proceed.
     */
    interface FromDialogPurchaseFareCompose {
        fun onPurchaseRequested(ticket: Ticket?)
        fun isPurchaseAllowed(): Boolean
    }

    /**
     * Assigned in onAttach; any callback reaching it before attach throws because it is lateinit.
     */
    private lateinit var mListener: FromDialogPurchaseFareCompose

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var repoSubscriptions: TicketRepository

    /**
     * Snapshot of stored tickets filled by buildRows; it stays empty until that coroutine runs, so
     * findOverlappingTicket finds nothing before then.
     */
    private var tickets: List<Ticket> = emptyList()

    @Inject
    lateinit var settings: SettingsStore

    private val viewModel: PurchaseFareViewModel by viewModels()

    /**
     * Read from arguments in onCreate, 0 when absent, and forwarded to the options dialog.
     */
    private var preferredTagId: Long = 0

    /**
     * Writing a new list here recomposes ComposeFareList with the new rows.
     */
    private val fareRows = mutableStateOf<List<FareRowUi>>(emptyList())

    /**
     * Set to the loading text in onViewCreated and replaced only when the view model reports no
     * fares.
     */
    private val bannerText = mutableStateOf("")

    @Composable
    private fun ComposeDialog() {
        BilletTheme(settings.getTheme()) {
            ComposeSurface()
        }
    }

    @Composable
    private fun ComposeSurface() {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.surface
        ) {
            ComposeFareList()
        }
    }

    @Composable
    private fun ComposeFareList() {
        // Rows call onPurchase with their index, so row order must match the view model's fareList
        // order.
        FarePurchaseList(
            fares = fareRows.value,
            bannerText = bannerText.value,
            onPurchaseClick = this::onPurchase,
            onCancelClick = this::onDismissRequest,
            onBackClick = this::onCloseRequest,
            modifier = Modifier.fillMaxWidth()
        )
    }

    private fun onDismissRequest() {
        dismiss()
    }

    private fun onCloseRequest() {
        dismiss()
    }

    private fun showMessage(message: ErrorMessage?) {
        if (message != null) {
            Toast.makeText(requireContext(), message.getText(requireContext()), Toast.LENGTH_LONG).show()
            // Resetting to null means a re-delivered value, for example after the view is
            // recreated, does not show the same toast again; the null emission itself is ignored
            // by the check above.
            viewModel.uiState.value = null
        }
    }

    private fun onNoFares(noFares: Boolean?) {
        // A null or false flag leaves the banner as it is.
        if (noFares == true) {
            bannerText.value = getString(R.string.f_market_msg_no_fares)
        }
    }

    private fun onFaresChanged(fares: List<FareBase>?) {
        // A null list leaves the previous rows in place.
        fares?.let(this::buildRows)
    }

    private fun buildRows(fares: List<FareBase>) {
        launchCoroutine {
            // Stored tickets are reloaded on every fare list change; a null repository result
            // becomes an empty list.
            tickets = repoSubscriptions.getAllStored() ?: emptyList()
            val notSelected = getString(R.string.label_not_selected)
            fareRows.value = fares.map { fare ->
                val fareDateEnd = fare.dateEnd
                val dateEndDisplay = fare.getDateEndDisplay(null, notSelected)
                // A row counts as purchased when some ticket with a validTo has modifiedTime equal
                // to fare.id and a validTo time equal to the fare's dateEnd in milliseconds. For
                // example, fare id 7 ending at time T matches a ticket whose modifiedTime is 7 and
                // whose validTo is T. Tickets without validTo never match.
                val alreadyPurchased = tickets.any { ticket ->
                    val validTo = ticket.validTo ?: return@any false
                    ticket.modifiedTime == fare.id &&
                        fareDateEnd != null &&
                        validTo.time == fareDateEnd.time
                }
                // When getDateEndDisplay returns null, the end column falls back to the
                // not-selected label.
                FareRowUi(
                    id = fare.id,
                    name = fare.name,
                    price = fare.getPriceDisplay(),
                    start = fare.getDateStartDisplay(null, notSelected),
                    end = dateEndDisplay ?: notSelected,
                    purchased = alreadyPurchased
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked first, then the parent fragment; if neither implements the
        // contract, attaching fails with a RuntimeException.
        mListener = when {
            context is FromDialogPurchaseFareCompose -> context
            parentFragment is FromDialogPurchaseFareCompose -> parentFragment as FromDialogPurchaseFareCompose
            else -> throw RuntimeException(
                StringUtils.concatStrings(
                    DialogPurchaseFareCompose::class.java.simpleName,
                    " can be attached only to ",
                    FromDialogPurchaseFareCompose::class.java.simpleName,
                    " implementation."
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        // Missing arguments fall back to defaults. A null period name gives a null periodType, but
        // a name that is not a PeriodType constant makes valueOf throw.
        preferredTagId = arguments?.getLong(PREFERRED_TAG_ID_KEY, 0L) ?: 0
        val periodTypeKey = arguments?.getString(PERIOD_KEY)
        val periodType = periodTypeKey?.let { DateUtils.PeriodType.valueOf(it) }
        val periodCount = arguments?.getInt(PERIOD_COUNT_KEY) ?: 0
        val usePeriodOfActivation = arguments?.getBoolean(USE_ACTIVATION_KEY) ?: false
        viewModel.setFilter(periodType, periodCount, usePeriodOfActivation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view lifecycle, so a recreated
            // view builds a fresh one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ComposeDialog() }
        }
    }

    override fun onTicketPurchased(ticket: Ticket?) {
        // The dialog is dismissed before the host is notified of the ticket.
        dismiss()
        mListener.onPurchaseRequested(ticket)
    }

    override fun isSubscriptionAllowed(): Boolean {
        return mListener.isPurchaseAllowed()
    }

    /**
     * Returns the same selectedFare as getSelectedFare; both interfaces read the fare stored by
     * onPurchase or onFareSelected.
     */
    override fun getFareOrNull(): FareBase? {
        return viewModel.selectedFare.value
    }

    override fun getSelectedFare(): FareBase? {
        return viewModel.selectedFare.value
    }

    override fun onFareSelected(fare: FareBase, tagId: Long, accountId: Long) {
        // The fare is stored before the review dialog opens so that the review can read it back
        // through getSelectedFare.
        viewModel.selectedFare.value = fare
        DialogPurchaseFareReviewCompose.show(childFragmentManager, tagId, accountId)
    }

    /**
     * A null list or an out-of-range index does nothing; otherwise the fare is stored and the
     * options dialog opens as a child.
     */
    fun onPurchase(position: Int) {
        viewModel.fareList.value?.let { fares ->
            fares.getOrNull(position)?.let { fareBase: FareBase ->
                viewModel.selectedFare.value = fareBase
                val dialogFragment = DialogPurchaseFareOptionsCompose.newInstance(preferredTagId)
                dialogFragment.show(childFragmentManager, DialogPurchaseFareOptionsCompose::class.java.canonicalName)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists, in which case nothing is adjusted.
        dialog?.window?.let { window: Window ->
            WindowUtils.setWindowBackgroundAndLayout(0, window, -1, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bannerText.value = getString(R.string.f_market_banner_load_fares)
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again with each new view.
        viewModel.uiState.observe(viewLifecycleOwner, ::showMessage)
        viewModel.emptyState.observe(viewLifecycleOwner, ::onNoFares)
        viewModel.fareList.observe(viewLifecycleOwner, ::onFaresChanged)
    }

    override fun findOverlappingTicket(fare: FareBase, startDate: Date): Ticket? {
        // Only arbitrary-period subscriptions are checked; any other fare returns null at once.
        if (fare is FarePeriod && fare.isSubscriptionArbitrary) {
            val arbitraryPeriod: PairNN<Date, Date> = DateUtils.getArbitraryPeriod(
                fare.periodType,
                startDate,
                fare.periodCount
            )
            for (ticket: Ticket in tickets) {
                val validFromTicket = ticket.validFrom
                val validToTicket = ticket.validTo
                // Overlap holds when either end of the new period lies within the ticket's
                // validity or either end of the ticket lies within the new period, as judged by
                // isBetween. For example, a ticket valid from day 1 to day 10 and a period from
                // day 5 to day 12 overlap through the first test. Tickets missing either date are
                // skipped.
                if (validFromTicket != null && validToTicket != null &&
                    (
                        isBetween(arbitraryPeriod.first, validFromTicket, validToTicket) ||
                            isBetween(
                                arbitraryPeriod.second,
                                validFromTicket,
                                validToTicket
                            ) ||
                            isBetween(
                                validFromTicket,
                                arbitraryPeriod.first,
                                arbitraryPeriod.second
                            ) ||
                            isBetween(
                                validToTicket,
                                arbitraryPeriod.first,
                                arbitraryPeriod.second
                            )
                        )
                ) {
                    // The first overlapping ticket in stored order is returned.
                    return ticket
                }
            }
        }
        return null
    }

    companion object {
        const val PREFERRED_TAG_ID_KEY = "ARG_PREFERRED_TAG_ID"
        const val PERIOD_KEY = "ARG_PERIOD"
        const val PERIOD_COUNT_KEY = "ARG_PERIOD_COUNT"
        const val USE_ACTIVATION_KEY = "ARG_USE_ACTIVATION"

        /**
         * Packs the filter into arguments; the period is saved by its enum name so that onCreate
         * can restore it with valueOf.
         */
        fun show(
            fm: FragmentManager,
            preferredTagId: Long = 0L,
            period: DateUtils.PeriodType? = null,
            periodCount: Int = 0,
            useActivationPeriod: Boolean = false
        ) {
            val fragment = DialogPurchaseFareCompose()
            val bundle = Bundle()
            bundle.putLong(PREFERRED_TAG_ID_KEY, preferredTagId)
            bundle.putString(PERIOD_KEY, period?.name)
            bundle.putInt(PERIOD_COUNT_KEY, periodCount)
            bundle.putBoolean(USE_ACTIVATION_KEY, useActivationPeriod)
            fragment.arguments = bundle
            fragment.show(fm, DialogPurchaseFareCompose::class.qualifiedName)
        }
    }
}
