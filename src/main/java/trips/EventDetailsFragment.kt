/*
 * Shows one trip event's details in a Compose-drawn bottom sheet. It reads screen state from
 * EventDetailsViewModel and turns the view model's one-off actions into dialogs, chooser intents,
 * toasts or calls to the host. Taps in the sheet go to view model methods, whose answers come back
 * on the events flow collected in renderContent. The host, whether an activity or a parent
 * fragment, must implement Listener. Launcher.show stores the event id and the show-actions flag
 * in arguments under the view model's key constants.
 */
package trips

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.saptco.android.afc.R
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogShowHtml
import javax.inject.Inject
import qrticket.DialogShowQrTicket
import trips2.EventDetailsSheet
import trips2.EventDetailsUiState
import trips2.EventDetailsViewModel
import trips2.TripAction

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class EventDetailsFragment : Hilt_EventDetailsFragment() {
    /**
     * Gives the dark-theme flag for the sheet and the user locale used in the QR ticket subtitle.
     */
    @Inject
    lateinit var settings: SettingsStore

    /**
     * Its showMenuActions() result is passed to the sheet as is.
     */
    @Inject
    lateinit var config: AppConfig

    /**
     * Assigned in onAttach, so any use before attach throws because the lateinit is still unset.
     */
    private lateinit var listener: Listener

    interface Listener {
        /**
         * Called with parentShowActions set to true when a child event is opened from this sheet.
         */
        fun onEventAction(eventId: Long, parentShowActions: Boolean)
        fun onAppeal(eventId: Long)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment. If neither implements Listener,
        // attaching fails with a RuntimeException.
        listener = when {
            context is Listener -> context
            parentFragment is Listener -> parentFragment as Listener
            else -> throw RuntimeException(
                "${EventDetailsFragment::class.java.simpleName} can be attached only to ${Listener::class.java.simpleName} implementation."
            )
        }
    }

    /**
     * Scoped to this fragment, so state and pending actions live as long as the fragment's view
     * model store.
     */
    private val viewModel: EventDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog title and applies the sheet's own dialog style.
        setStyle(STYLE_NO_TITLE, R.style.EventDetailsDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        // Recomposes whenever uiStateFlow emits. The State object itself is handed to renderBody.
        val uiState = viewModel.uiStateFlow.collectAsState()
        // One-off actions emitted by the view model
        LaunchedEffect(key1 = Unit) {
            // The Unit key starts this collector once when the composition enters and cancels it
            // when the composition leaves.
            viewModel.events.collect { event ->
                when (event) {
                    is TripAction.OpenPdf -> openPdf(event.uri)
                    is TripAction.ShowQr -> DialogShowQrTicket.show(
                        childFragmentManager,
                        title = getString(R.string.qr_ticket_title),
                        subtitle = DialogShowQrTicket.describe(event.entry, requireContext(), settings.userLocale),
                        qrPayload = event.qr
                    )
                    is TripAction.ShowHtml -> DialogShowHtml.show(childFragmentManager, event.html, "")
                    is TripAction.SharePdf -> sharePdf(event.uri)
                    is TripAction.ShowError -> Toast.makeText(
                        requireContext(),
                        event.error.message(requireContext()), Toast.LENGTH_LONG
                    ).show()
                    is TripAction.OpenChild -> {
                        // The sheet is dismissed before the host is told. MakeAppeal below
                        // notifies first, then dismisses.
                        dismiss()
                        listener.onEventAction(event.eventId, true)
                    }
                    is TripAction.MakeAppeal -> {
                        listener.onAppeal(event.eventId)
                        dismiss()
                    }
                }
            }
        }

        // The theme follows the dark-theme setting as read at composition time.
        BilletTheme(this.settings.isDarkTheme) {
            renderBody(uiState)
        }
    }

    @Composable
    private fun renderBody(state: State<EventDetailsUiState>) {
        // Every user callback only forwards to the view model. Any visible result arrives later as
        // a TripAction. The appeal button calls onEventOpened.
        EventDetailsSheet(
            state.value,
            settings.isDarkTheme,
            config.showMenuActions(),
            onClose = { dismiss() },
            onAppeal = {
                viewModel.onEventOpened()
            },
            onHtml = {
                viewModel.onHtmlReceipt()
            },
            onQr = {
                viewModel.onQrReceipt()
            },
            onPdf = {
                viewModel.onPdfReceiptClicked()
            },
            onSharePdf = {
                viewModel.onPdfShareClicked()
            },
            onOpenChild = {
                viewModel.onChildClicked(it)
            }
        )
    }

    private fun openPdf(uri: Uri) {
        // A chooser lets the user pick a PDF viewer. The grant flags give that app access to the
        // content URI, and NEW_TASK is added to the intent.
        requireContext().startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setDataAndType(uri, "application/pdf")
        }, getString(R.string.open_pdf_with)))
    }

    private fun sharePdf(uri: Uri?) {
        val subject = getString(R.string.share_pdf_subject)
        requireContext().startActivity(
            Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                // This MIME type targets email apps. The subject doubles as body text and chooser
                // title.
                type = "vnd.android.cursor.dir/email"
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, subject)
                // The URI may be null, and it is stored as given.
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }, subject)
        )
    }

    companion object Launcher {
        fun show(fm: FragmentManager, eventId: Long, showActions: Boolean) {
            // The qualified class name is used as the fragment transaction tag.
            EventDetailsFragment().apply {
                arguments = Bundle().apply {
                    // These keys are shared with EventDetailsViewModel, so renaming one side
                    // breaks argument lookup.
                    putLong(EventDetailsViewModel.ARG_EVENT_ID_KEY, eventId)
                    putBoolean(EventDetailsViewModel.ARG_SHOW_ACTIONS_KEY, showActions)
                }
            }.show(
                fm,
                EventDetailsFragment::class.qualifiedName
            )
        }
    }
}
