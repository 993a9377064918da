/*
 * Shows a full-screen dialog that lists a user's payment debts, lets them pay one by tapping its
 * card, and opens event details through an info button. A Hilt-provided view model owns the data
 * and actions, and LiveData observers set up in onActivityCreated copy its values into Compose
 * state fields that DialogContent and DebtRow read, so each update recomposes the screen.
 * Pull-to-refresh and card taps go back to the view model, and the dialog's own callbacks reach
 * the host through the FromDialogDebts listener resolved in onAttach. Error and success events are
 * consumed by resetting their LiveData after they are shown.
 */
package debts

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R
import app.ui.components.IconActionButton
import app.ui.components.DialogHeader
import dagger.hilt.android.AndroidEntryPoint
import trips.EventDetailsFragment
import javax.inject.Inject
import app.events.EventEntry
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.di.WindowUtils

/**
 * Compose-based debts dialog without XML/ViewBinding.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogDebtsCompose : Hilt_DialogDebtsCompose(), EventDetailsFragment.Listener {

    /**
     * Assigned in onAttach before any view exists, then used by onDismiss and onAppeal to reach
     * the host.
     */
    lateinit var mListener: FromDialogDebts
    @Inject lateinit var settings: SettingsStore
    val viewModel: DebtsViewModel by viewModels()
    /**
     * Backed by Compose state, so when the debts observer replaces the list, the LazyColumn
     * recomposes with the new rows.
     */
    var debts: List<EventEntry> by mutableStateOf(emptyList())
    private var loading by mutableStateOf(false)
    /**
     * Mirrors the view model's paying flag; while it is true, every debt card is disabled so a
     * second payment cannot start.
     */
    private var actionsVisible by mutableStateOf(false)
    /**
     * The error and info texts stay set once assigned, because only the LiveData observers write
     * them.
     */
    private var errorMessage: String? by mutableStateOf(null)
    private var infoMessage: String? by mutableStateOf(null)

    /**
     * The dismiss callback has an empty default, so a host only has to implement onDebtPaid.
     */
    interface FromDialogDebts {
        fun onDebtPaid(eventId: Long)
        fun onDebtsDialogDismissed() {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity is checked before the parent fragment, so if both implement the
        // interface, the activity receives the callbacks; with neither, attaching fails at once.
        mListener = when {
            context is FromDialogDebts -> context
            parentFragment is FromDialogDebts -> parentFragment as FromDialogDebts
            else -> throw RuntimeException("${DialogDebtsCompose::class.simpleName} can be attached only to ${FromDialogDebts::class.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the fragment's default dialog theme and only drops the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition's lifetime to the fragment's view lifecycle, so it is disposed
            // when that view is destroyed rather than when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(settings.theme) {
                    DialogContent()
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DialogContent() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = colorResource(R.color.colorBackgroundDialog)
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(bottom = 16.dp)) {
                DialogHeader(stringResource(R.string.title_list_debts), { dismiss() })
                Text(
                    text = stringResource(R.string.label_tap_debt_to_repay),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Both bars can appear together, error above info, between the hint text and the
                // list.
                errorMessage?.let { Bar(it, colorResource(R.color.colorBarError)) }
                infoMessage?.let { Bar(it, colorResource(R.color.colorBarMessage)) }
                // A weight of 1 gives the refreshable list all the height left between the header
                // and the close button.
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    PullToRefreshBox(
                        isRefreshing = loading,
                        onRefresh = { viewModel.onRefresh() },
                        modifier = Modifier.fillMaxSize()
                    ) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // With no debts, a single centred text item replaces the rows, so the
                            // list stays pullable for a refresh.
                            if (debts.isEmpty()) {
                                item {
                                    Text(
                                        text = "Не найдены задолженности по платежам",
                                        modifier = Modifier.fillMaxWidth(),
                                        textAlign = TextAlign.Center
                                    )
                                }
                            } else {
                                // Keying rows by event id keeps each row's identity stable when a
                                // refresh reorders or removes entries.
                                items(debts, key = { it.id }) { entry ->
                                    DebtRow(entry)
                                }
                            }
                        }
                    }
                }
                IconActionButton(
                    stringResource(R.string.btn_close),
                    { dismiss() },
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    R.drawable.ic_close_black_24dp,
                    isPrimary = true
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DebtRow(entry: EventEntry) {
        // Looks up the currency by its code to get its fraction digits; for example, a currency
        // with 2 digits formats 1500 with two decimals in the current locale.
        val currency = CurrencyEx.forCode(entry.amountCurrency)
        val amount = LocaleUtils.formatMoney(entry.amount, currency.fractionDigits, currency.currencyCode)
        // Payment is blocked both by disabling the card and by checking actionsVisible in onClick,
        // so a tap that lands while the state is changing still does nothing.
        OutlinedCard(
            onClick = { if (!actionsVisible) viewModel.onPay(entry) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !actionsVisible
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(entry.titleRes),
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.textSecondary,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = amount!!,
                            modifier = Modifier.padding(start = 8.dp),
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // The description row is drawn only when the entry reports one; a null
                    // localized description still falls back to an empty string.
                    if (entry.hasDescription()) {
                        Text(
                            text = entry.getDescription(settings.language) ?: "",
                            modifier = Modifier.padding(top = 4.dp),
                            color = AppTheme.colors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Text(
                        text = LocaleUtils.formatDateTime(entry.date),
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppTheme.colors.textHint,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The info button opens details separately from the card's click, so viewing an
                // event never starts a payment.
                IconButton(onClick = { openEventDetails(entry) }) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            }
        }
    }

    @Composable
    fun Bar(text: String, color: Color) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = color
        ) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }

    fun openEventDetails(entry: EventEntry) {
        // Shown as a child fragment, so EventDetailsFragment can reach this dialog through its
        // Listener callbacks; false is passed as the flag for showing actions.
        EventDetailsFragment.show(childFragmentManager, entry.id, false)
    }

    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is created, so its background and match-parent
        // layout are applied here, on every resume.
        dialog?.window?.let { window ->
            WindowUtils.setWindowBackgroundAndLayout(0, window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // uiState carries a one-shot error: the message is copied into state, then the value is
        // reset to null so the same error is not shown again when observation restarts; the null
        // it sets is skipped by the check.
        viewModel.uiState.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                errorMessage = error.getMessage(requireContext())
                viewModel.uiState.value = null
            }
        }
        // A null or false value from either flag means not refreshing or not paying.
        viewModel.refreshing.observe(viewLifecycleOwner) { loading = it == true }
        viewModel.paying.observe(viewLifecycleOwner) { actionsVisible = it == true }
        // A null list is treated as empty, which shows the no-debts text.
        viewModel.debts.observe(viewLifecycleOwner) { debts = it ?: emptyList() }
        // A successful payment shows the success bar, then the flag is reset to false so it fires
        // once.
        viewModel.debtsPaid.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                infoMessage = getString(R.string.label_debt_pay_success)
                viewModel.debtsPaid.value = false
            }
        }
        // Starts a load each time the view is created, after the observers are in place, so the
        // first result is not missed.
        viewModel.onRefresh()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the host on every dismissal, whether from the header, the close button or the
        // system.
        mListener.onDebtsDialogDismissed()
    }

    override fun onEventAction(eventId: Long, parentShowActions: Boolean) {
        // Lets a details screen open another details screen, still as a child of this dialog.
        EventDetailsFragment.show(childFragmentManager, eventId, parentShowActions)
    }

    override fun onAppeal(eventId: Long) {
        // An appeal from the details screen is forwarded to the host as onDebtPaid with the same
        // event id.
        mListener.onDebtPaid(eventId)
    }

    companion object {
        const val ARG_TAG_ID = "ARG_TAG_ID"
        /**
         * A null tagId is stored as 0L, so the arguments always hold a Long, and the dialog is
         * tagged with its qualified class name.
         */
        fun show(fm: FragmentManager, tagId: Long? = null) {
            DialogDebtsCompose().apply {
                arguments = bundleOf(ARG_TAG_ID to (tagId ?: 0L))
            }.show(fm, DialogDebtsCompose::class.qualifiedName)
        }
    }
}
