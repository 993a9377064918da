/*
 * Dialog fragment that collects the options for a fare the host has already selected and hands
 * them back through the host interface. onAttach finds that host, and onCreate seeds the chosen
 * card and start date and loads cards and accounts in a coroutine. The Compose content reads and
 * writes the same state holders, so loaded data and taps recompose the view. Next validates the
 * choices, closes the dialog and reports them; throughout, 0 stands for no card or no account.
 */
package subscriptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import account.AccountRepository
import account.MoneyItem
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.model.TagRepository
import app.billet.theme.BilletTheme
import app.billet.ticket.Ticket
import app.di.StringUtils
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import tags.compose.CardSelectItem
import tags.compose.CardSelectUi

/**
 * The options of the fare chosen in the list: its start date (for a fare of arbitrary period),
 * the card it goes on and, when buying from accounts is allowed, the paying account. Next hands
 * them to the host, which opens the review.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogPurchaseFareOptionsCompose : Hilt_DialogPurchaseFareOptionsCompose() {

    /**
     * Implemented by the activity or the parent fragment; the dialog reads the fare, the purchase
     * rule and overlap data from it and reports the result back.
     */
    interface FromDialogPurchaseFareOptionsCompose {
        fun isSubscriptionAllowed(): Boolean
        fun getFareOrNull(): FareBase?
        fun getSelectedFare(): FareBase?
        fun onFareSelected(fare: FareBase, tagId: Long, accountId: Long)
        /**
         * A non-null ticket blocks the sale in onNext; null lets it go on.
         */
        fun findOverlappingTicket(fare: FareBase, startDate: Date): Ticket?
    }

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var repoTags: TagRepository

    @Inject
    lateinit var repoAccounts: AccountRepository

    /**
     * Set in onAttach, so it is ready before onCreate and onCreateView use it.
     */
    private lateinit var mListener: FromDialogPurchaseFareOptionsCompose

    /**
     * These holders are plain fields, not kept in instance state; OptionsContent reads them and
     * recomposes when they change.
     */
    private val cards = mutableStateOf<List<CardSelectUi>>(emptyList())
    private val accounts = mutableStateOf<List<MoneyItem>>(emptyList())
    private val tagId = mutableStateOf(0L)
    private val accountId = mutableStateOf(0L)
    private val startDate = mutableStateOf(Date())
    private val pickDate = mutableStateOf(false)
    private val error = mutableStateOf<String?>(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment; if neither implements the interface,
        // attaching fails with a RuntimeException.
        mListener = context as? FromDialogPurchaseFareOptionsCompose
            ?: parentFragment as? FromDialogPurchaseFareOptionsCompose
            ?: throw RuntimeException(
                StringUtils.concatStrings(
                    DialogPurchaseFareOptionsCompose::class.java.simpleName,
                    " can be attached only to ",
                    FromDialogPurchaseFareOptionsCompose::class.java.simpleName,
                    " implementation."
                )
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // A missing argument gives 0, meaning no preferred card.
        tagId.value = arguments?.getLong(PREFERRED_TAG_ID_KEY, 0L) ?: 0L
        // The start date stays at now unless the host's fare already carries one.
        mListener.getFareOrNull()?.startDate?.let { startDate.value = it }
        lifecycleScope.launch {
            // Restricted cards are left out, and a null tag list gives no cards. For example, a
            // preferred id 42 with cards 7 and 9 falls back to 7; with no cards it becomes 0.
            cards.value = repoTags.fetchAllTags().orEmpty().filter { !it.isRestricted }.map { tag ->
                CardSelectUi(tag.cardId, tag.displayName.orEmpty(), tag.cardType, tag.formatForDisplay(true))
            }
            // The preferred card stays chosen only while it is among the cards.
            if (cards.value.none { it.cardId == tagId.value }) tagId.value = cards.value.firstOrNull()?.cardId ?: 0L
            // Accounts load only when buying from accounts is allowed, and the first one is
            // preselected; with no accounts the id stays 0.
            if (mListener.isSubscriptionAllowed()) {
                accounts.value = repoAccounts.getAllAccounts()
                accountId.value = accounts.value.firstOrNull()?.id ?: 0L
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BilletTheme.applyTheme(settings.isDarkTheme()) {
                    // With no selected fare, the dialog shows no content.
                    mListener.getSelectedFare()?.let { OptionsContent(it) }
                }
            }
        }
    }

    private fun onNext(fare: FareBase) {
        // 0 means no card is chosen, as when the card list came back empty.
        if (tagId.value == 0L) {
            error.value = getString(R.string.err_choose_card_to_continue)
            return
        }
        // An account is required only when buying from accounts is allowed; otherwise accountId
        // goes out as 0.
        if (mListener.isSubscriptionAllowed() && accountId.value == 0L) {
            error.value = getString(R.string.err_choose_account_to_continue)
            return
        }
        if (fare.isSubscriptionArbitrary) {
            // The date is written into the fare before the overlap check, so the fare keeps it
            // even when the sale is refused.
            fare.startDate = startDate.value
            // A period that overlaps a ticket already held is not offered for sale again.
            if (mListener.findOverlappingTicket(fare, startDate.value) != null) {
                error.value = getString(R.string.error_subscription_purchase_details_not_available)
                return
            }
        }
        // The dialog is dismissed before the host is told, so the host gets the fare, card id and
        // account id after this dialog starts closing.
        dismiss()
        mListener.onFareSelected(fare, tagId.value, accountId.value)
    }

    @Composable
    private fun OptionsContent(fare: FareBase) {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(fare.name, style = MaterialTheme.typography.titleLarge)
                Text(fare.getPriceDisplay())
                if (fare.isSubscriptionArbitrary) {
                    // The button only opens the picker; the date itself is stored by the
                    // StartDatePicker callback below.
                    TextButton(onClick = { pickDate.value = true }) {
                        Text(stringResource(R.string.item_ticket_start) + " " + fare.getDateStartDisplay(null, stringResource(R.string.label_not_selected)))
                    }
                }
                Text(stringResource(R.string.label_choose_card_option))
                // Tapping a card only changes tagId; checking waits until Next is pressed.
                cards.value.forEach { card ->
                    CardSelectItem(card = card, selected = card.cardId == tagId.value, onClick = { tagId.value = card.cardId })
                }
                // The accounts section appears only when accounts were loaded, which happens only
                // when buying from accounts is allowed.
                if (accounts.value.isNotEmpty()) {
                    Text(stringResource(R.string.ac_addtag_label_accounts))
                    accounts.value.forEach { account ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { accountId.value = account.id },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(selected = account.id == accountId.value, onClick = { accountId.value = account.id })
                            Text(account.name + "  " + account.formattedAmountWithCode)
                        }
                    }
                }
                // No tap here clears the error; a later Next either replaces it or closes the
                // dialog.
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = ::dismiss) { Text(stringResource(R.string.btn_cancel)) }
                    TextButton(onClick = { onNext(fare) }) { Text(stringResource(R.string.btn_next)) }
                }
            }
        }
        // The picker updates both the dialog's startDate and the fare's, and either a choice or a
        // dismissal closes it.
        if (pickDate.value) {
            StartDatePicker(
                date = startDate.value,
                onDateSelected = {
                    startDate.value = it
                    fare.startDate = it
                    pickDate.value = false
                },
                onDismissRequest = { pickDate.value = false }
            )
        }
    }

    companion object {
        private const val PREFERRED_TAG_ID_KEY = "ARG_PREFERRED_TAG_ID"

        /**
         * The preferred card id goes into the arguments so it survives fragment recreation;
         * onCreate reads it back.
         */
        fun newInstance(preferredTagId: Long): DialogPurchaseFareOptionsCompose =
            DialogPurchaseFareOptionsCompose().apply {
                arguments = Bundle().apply { putLong(PREFERRED_TAG_ID_KEY, preferredTagId) }
            }
    }
}
