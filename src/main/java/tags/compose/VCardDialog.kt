/*
 * Collects a name, a fare and an account, then asks the tag repository to create a virtual card
 * and hands the new card to the host. The fares come from the host's Listener on every
 * composition; the accounts are loaded once in onCreate and filtered by affordable, which keeps
 * those whose matchesAmountAndCurrency accepts the chosen fare's price and currency code. Choosing
 * a fare re-checks the chosen account against that filter, and buy validates the choices before
 * running the request in the lifecycle scope. All of the screen's state lives in Compose state
 * fields, so changing one redraws the dialog.
 */
package tags.compose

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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import account.AccountRepository
import account.MoneyItem
import app.api.ApiResult
import app.auth.SettingsStore
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.theme.BilletTheme
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import messaging.ErrorMapper

/**
 * Buys a virtual card: a name, one of the host's virtual card fares and, when accounts are used,
 * the account that pays for it and that the card is linked to.
 */
@AndroidEntryPoint(DialogFragment::class)
class VCardDialog : Hilt_VCardDialog() {

    /**
     * getFares is read in onCreate for the first choice and again on each composition for the list
     * of fares.
     */
    interface Listener {
        fun onVirtualTagCreated(newVirtualTag: Card)
        fun getFares(): List<FareBase>?
        fun onDismissed()
    }

    @Inject
    lateinit var repoTags: TagRepository

    @Inject
    lateinit var repoAccounts: AccountRepository

    @Inject
    lateinit var settings: SettingsStore

    private lateinit var mListener: Listener

    /**
     * Compose state for the name text, the chosen fare and account, the loaded accounts, the error
     * message and whether a purchase is running.
     */
    private val name = mutableStateOf("")
    private val fare = mutableStateOf<FareBase?>(null)
    private val account = mutableStateOf<MoneyItem?>(null)
    private val accounts = mutableStateOf<List<MoneyItem>>(emptyList())
    private val error = mutableStateOf<String?>(null)
    private val buying = mutableStateOf(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the activity; if neither implements Listener,
        // attaching fails with a RuntimeException.
        mListener = parentFragment as? Listener ?: context as? Listener ?: throw RuntimeException(
            VCardDialog::class.java.simpleName + " can be attached only to " +
                Listener::class.java.simpleName + " implementation."
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // The first fare is chosen up front; with no fares or a null list, fare stays null, no
        // account is affordable and purchase stays disabled.
        fare.value = mListener.getFares()?.firstOrNull()
        // The load runs in the fragment's lifecycle scope and is cancelled if the dialog is
        // destroyed first; until it ends, the account list is empty.
        lifecycleScope.launch {
            // Only accounts that can pay for the chosen fare are offered.
            accounts.value = repoAccounts.getAllAccounts()
            // The first affordable account is preselected, or none when no account fits.
            account.value = affordable().firstOrNull()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BilletTheme.applyTheme(settings.theme) { VCardContent() } }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host hears of the dismissal once the fragment is destroyed; the guard skips the call
        // if no listener was set.
        if (::mListener.isInitialized) mListener.onDismissed()
    }

    private fun affordable(): List<MoneyItem> {
        // Without a chosen fare, no account counts as affordable.
        val f = fare.value ?: return emptyList()
        // The accounts keep their loaded order, so firstOrNull elsewhere picks the earliest
        // account that matches.
        return accounts.value.filter { it.matchesAmountAndCurrency(f.getPriceDollars(), f.currency.currencyCode) }
    }

    private fun buy() {
        // Without a fare nothing happens; the purchase button is disabled in that case.
        val f = fare.value ?: return
        val acc = account.value
        // The account is checked before the name, so with both missing only the account error
        // shows. This check also runs when the account list is hidden, where the account is the
        // one chosen automatically.
        if (acc == null) {
            error.value = getString(R.string.err_choose_account_to_continue)
            return
        }
        if (name.value.isBlank()) {
            error.value = getString(R.string.err_empty_card_name)
            return
        }
        lifecycleScope.launch {
            buying.value = true
            // The name is trimmed, and the chosen account is passed in both account positions.
            val result = repoTags.createTag(name.value.trim(), f, acc, acc)
            buying.value = false
            when (result) {
                is ApiResult.Success -> {
                    // The host gets the new card before the dialog closes.
                    mListener.onVirtualTagCreated(result.data)
                    dismiss()
                }
                is ApiResult.Error -> error.value = ErrorMapper.map(result).asString(requireContext())
                // A null result only clears buying and leaves the dialog open.
                null -> Unit
            }
        }
    }

    @Composable
    private fun VCardContent() {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (buying.value) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it; error.value = null },
                    label = DialogVCardNewComposableSingletons.nameLabel,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                VCardFieldLabel(stringResource(R.string.msg_spinner_fare_select))
                // Each fare row shows its name, two spaces and its price text, and is selected
                // when it equals the chosen fare.
                mListener.getFares().orEmpty().forEach { item ->
                    ChoiceRow(item.name + "  " + item.getPriceDisplay(), item == fare.value) {
                        fare.value = item
                        // If the chosen account can pay fare A but not fare B, picking B moves the
                        // choice to B's first affordable account, or to null when none fits; an
                        // account that still fits is kept.
                        if (account.value !in affordable()) account.value = affordable().firstOrNull()
                    }
                }
                // The account section shows only when show was given useAccounts true;
                // requireArguments relies on show having set the bundle.
                if (requireArguments().getBoolean(ARG_USE_ACCOUNTS)) {
                    VCardFieldLabel(stringResource(R.string.ac_addtag_label_accounts))
                    // Only accounts that fit the chosen fare are listed, each with its name and
                    // its formatted amount with code.
                    affordable().forEach { item ->
                        ChoiceRow(item.name + "  " + item.formattedAmountWithCode, item == account.value) {
                            account.value = item
                        }
                    }
                }
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                TextButton(onClick = ::dismiss) { Text(stringResource(R.string.btn_cancel)) }
                // Purchase needs a chosen fare and no running purchase; the account and the name
                // are checked only when it is tapped.
                TextButton(onClick = ::buy, enabled = !buying.value && fare.value != null) {
                    Text(stringResource(R.string.btn_purchase))
                }
            }
        }
    }

    @Composable
    private fun ChoiceRow(text: String, selected: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row and the radio button share onClick, so tapping either the text or the button
            // selects the item.
            RadioButton(selected = selected, onClick = onClick)
            Text(text)
        }
    }

    companion object {
        private const val ARG_USE_ACCOUNTS = "ARG_USE_ACCOUNTS"

        fun show(fm: FragmentManager, useAccounts: Boolean) {
            VCardDialog().apply {
                // The flag travels in the arguments bundle, which the fragment manager keeps when
                // it recreates the dialog.
                arguments = Bundle().apply { putBoolean(ARG_USE_ACCOUNTS, useAccounts) }
            }.show(fm, VCardDialog::class.qualifiedName)
        }
    }
}
