/*
 * Shows the host's current card in a dialog and lets the user rename it, open one of its latest
 * operations, block or unblock it and delete it. onAttach finds the host's Listener, onCreate
 * takes the card from it and fills the name field, and the Compose content reads the mutable state
 * fields, so setting any of them redraws the dialog. Renaming and deletion run as coroutines in
 * the fragment's lifecycle scope: they raise busy for the request and put a mapped message into
 * error on failure. Pay-button taps dismiss the dialog and then hand the card to the host; the
 * block toggle passes the card to the host's view model and then dismisses.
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import account.AccountQueries
import app.api.ApiResult
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.model.Card
import app.billet.model.TagRepository
import app.billet.theme.BilletTheme
import app.billet.ticket.TicketRepository
import app.cards.di.CardsViewModel
import app.events.EventRepository
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import messaging.ErrorMapper

/**
 * The card the host holds as its current tag: the card with its pay buttons, its name to rename,
 * its latest operations, and removal.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogDisplayCardCompose : Hilt_DialogDisplayCardCompose() {

    /**
     * Callbacks the host supplies. getCurrentTag is read once, in onCreate. The other methods are
     * called from the dialog's buttons, its operation rows and onDestroy.
     */
    interface Listener {
        fun getCurrentTag(): Card?
        fun onTagRenamed(tag: Card)
        fun onEventOpened(eventId: Long)
        /** The card's NFC pay button. */
        fun onTagBlocked(tag: Card)
        /** The card's QR pay button. */
        fun onTagDeleted(tag: Card)
        fun onDialogDismissed()
    }

    @Inject
    lateinit var repoTags: TagRepository

    @Inject
    lateinit var repoEvents: EventRepository

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var config: AppConfig

    private lateinit var mListener: Listener
    private lateinit var tag: Card

    /**
     * Compose state for the name field's text, whether the rename field is open, whether every
     * operation is listed, the current error message and whether a request is running.
     */
    private val name = mutableStateOf("")
    private val renaming = mutableStateOf(false)
    private val showAll = mutableStateOf(false)
    private val error = mutableStateOf<String?>(null)
    private val busy = mutableStateOf(false)

    /** The host's cards view model, which blocks and unblocks its cards: the parent fragment's, else the activity's. */
    private val cardsViewModel: CardsViewModel by viewModels({ parentFragment ?: requireActivity() })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the activity, so a dialog shown through a fragment's
        // child manager reports to that fragment; if neither implements Listener, attaching fails
        // with a RuntimeException.
        mListener = parentFragment as? Listener ?: context as? Listener ?: throw RuntimeException(
            DialogDisplayCardCompose::class.java.simpleName + " can be attached only to " +
                Listener::class.java.simpleName + " implementation."
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar; a theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
        // Without a current tag there is nothing to show.
        val current = mListener.getCurrentTag()
        if (current == null) {
            // tag stays uninitialised here, and hasTag then keeps CardContent from being composed.
            dismissAllowingStateLoss()
            return
        }
        tag = current
        // The name field starts from the card's sort key, or empty when the card has none.
        name.value = current.sortKey.orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than when the
            // view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BilletTheme.applyTheme(settings.theme) { if (hasTag()) CardContent() } }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host hears of the dismissal only when the fragment itself is destroyed, whichever
        // button or gesture closed it; the guard skips the call if no listener was set.
        if (::mListener.isInitialized) mListener.onDialogDismissed()
    }

    /**
     * True only once onCreate has found a current tag.
     */
    private fun hasTag() = ::tag.isInitialized

    fun startRename() {
        renaming.value = true
    }

    /**
     * A blank name such as "  " is refused with an error and no request; otherwise the trimmed
     * name is saved, e.g. "Work" for " Work ".
     */
    private fun saveName() {
        if (name.value.isBlank()) {
            error.value = getString(R.string.err_empty_card_name)
            return
        }
        // busy is raised before the request and cleared after it, so meanwhile the progress bar
        // shows and the save, block and delete buttons are disabled.
        lifecycleScope.launch {
            busy.value = true
            // The card's name is its sort key; the repository sends the whole card to the card's edit call.
            tag.setSortKey(name.value.trim())
            val result = repoTags.editTag(tag)
            busy.value = false
            when (result) {
                is ApiResult.Success -> {
                    // On success the field closes and the host gets the card the repository
                    // returned, not the local one.
                    renaming.value = false
                    mListener.onTagRenamed(result.data)
                }
                is ApiResult.Error -> error.value = ErrorMapper.map(result).asString(requireContext())
                // A null result leaves the field open and only clears busy.
                null -> Unit
            }
        }
    }

    /**
     * The dialog closes only on success; a failure leaves it open with the mapped error text under
     * the card.
     */
    private fun remove() {
        lifecycleScope.launch {
            busy.value = true
            val result = repoTags.deleteTag(tag)
            busy.value = false
            when (result) {
                is ApiResult.Success -> dismiss()
                is ApiResult.Error -> error.value = ErrorMapper.map(result).asString(requireContext())
                null -> Unit
            }
        }
    }

    @Composable
    private fun CardContent() {
        // remember keeps one flow for the composition, so recomposing does not restart collection;
        // the list is empty until the flow first emits.
        val events by remember { repoEvents.getEventsFlow(tag.cardId) }.collectAsState(initial = emptyList())
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (busy.value) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                // A tap on the card opens the rename field. The QR button shows for a virtual card
                // when virtual-card QR is enabled, or for a transport card when transport-card QR
                // is enabled; a transport card with that flag off gets none. The NFC button always
                // shows.
                CardHolder(
                    tag = tag,
                    title = null,
                    primaryText = null,
                    secondaryText = null,
                    showQrButton = (tag.isVirtualCard && config.isVirtualCardQrEnabled()) ||
                        (tag.isTransportCard && config.isTransportCardQrEnabled()),
                    showNfcButton = true,
                    onCardClick = ::startRename,
                    onQrClick = { dismiss(); mListener.onTagDeleted(tag) },
                    onNfcClick = { dismiss(); mListener.onTagBlocked(tag) }
                )
                if (renaming.value) {
                    // Each keystroke clears the shown error, so a message such as the empty-name
                    // one goes away as soon as the user edits.
                    OutlinedTextField(
                        value = name.value,
                        onValueChange = { name.value = it; error.value = null },
                        label = { Text(stringResource(R.string.card_name)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    )
                    TextButton(onClick = ::saveName, enabled = !busy.value) { Text(stringResource(R.string.btn_save)) }
                }
                // The error stays until the user types in the name field or another request fails.
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp)) }
                // The three latest operations, or all of them once asked.
                val shown = if (showAll.value) events else events.take(3)
                shown.forEach { event ->
                    Row(modifier = Modifier.fillMaxWidth().clickable { mListener.onEventOpened(event.id) }.padding(horizontal = 16.dp, vertical = 4.dp)) {
                        // The type text is built for the language named by the app_lang string,
                        // shown empty when null, and takes the spare width so the amount sits at
                        // the right edge.
                        Text(event.typeText(getString(R.string.app_lang)).orEmpty(), modifier = Modifier.weight(1f))
                        Text(event.formattedAmount)
                    }
                }
                // With five operations, three are listed plus this button; with three or fewer, or
                // once expanded, it is absent. Expanding cannot be undone while the dialog lives.
                if (!showAll.value && events.size > 3) {
                    TextButton(onClick = { showAll.value = true }, content = DialogDisplayCardLambdas.showAllLambda)
                }
                if (tag.isTransportCard && config.isAllowBlockTransport) {
                    // Sends the opposite of the card's locked flag, so a locked card is unblocked
                    // and an unlocked one blocked. The view model belongs to the host, so it is
                    // not cleared when this dialog is. The label follows the same flag.
                    TextButton(onClick = { cardsViewModel.blockTag(tag.cardId, !tag.locked, null); dismiss() }, enabled = !busy.value) {
                        Text(stringResource(if (tag.locked) R.string.btn_unblock_card else R.string.btn_block_card))
                    }
                }
                TextButton(onClick = ::remove, enabled = !busy.value) { Text(stringResource(R.string.btn_delete)) }
            }
        }
    }

    companion object {
        fun show(fm: FragmentManager) {
            // The fragment is tagged with the class's qualified name.
            DialogDisplayCardCompose().show(fm, DialogDisplayCardCompose::class.qualifiedName)
        }
    }
}
