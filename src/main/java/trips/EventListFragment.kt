/*
 * Shows a bottom-sheet dialog that lists events picked by id, drawn with Compose from the view
 * model's state flow. Callers open it through the companion's show, which puts the ids and an
 * actions flag into the arguments under the view model's key constants. Tapping an event opens a
 * details sheet as a child of this fragment, and that child calls back through the overridden
 * listener methods here. An appeal is passed up to the host, which must implement Listener or
 * attaching throws.
 */
package trips

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.events.EventEntry
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import trips2.EventListSheet
import trips2.EventListUiState
import trips2.EventListViewModel

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class EventListFragment : Hilt_EventListFragment(),
    EventDetailsFragment.Listener {

    companion object Launcher {
        fun show(fm: FragmentManager, eventIds: List<Long>, showActions: Boolean) {
            EventListFragment().apply {
                // The values go into arguments rather than fields, so the FragmentManager restores
                // them when the fragment is recreated.
                arguments = Bundle().apply {
                    putLongArray(EventListViewModel.EVENT_IDS_KEY, eventIds.toLongArray())
                    putBoolean(EventListViewModel.SHOW_ACTIONS_KEY, showActions)
                }
            }.show(fm, EventListFragment::class.qualifiedName)
        }
    }

    /**
     * Implemented by the host activity or parent fragment to handle a selected event.
     */
    interface Listener {
        fun onEventSelected(eventId: Long)
    }

    lateinit var mListener: Listener
    @Inject lateinit var settings: SettingsStore
    @Inject lateinit var config: AppConfig

    private val viewModel: EventListViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so if both implement Listener the
        // activity receives the callbacks.
        mListener = when {
            context is Listener -> context
            parentFragment is Listener -> parentFragment as Listener
            else -> throw RuntimeException(
                "${EventListFragment::class.java.simpleName} can be attached only to " +
                    "${Listener::class.java.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment reads its style when it creates the dialog, so setStyle has to run
        // here, before that happens.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyleBpcBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, not when the view
            // leaves its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                FragmentContent()
            }
        }
    }

    @Composable
    fun FragmentContent() {
        // Each emission from the flow updates this State and recomposes the readers of its value.
        val stateFlow = viewModel.stateFlow.collectAsState()

        BilletTheme.applyTheme(isDarkTheme = settings.isDarkTheme()) {
            EventListContent(state = stateFlow)
        }
    }

    @Composable
    fun EventListContent(state: State<EventListUiState>) {

        EventListSheet (
            state = state.value,
            isPast = settings.isDarkTheme(),
            isCheckinEnabled = config.isSharingEnabled(),
            onEventClick = remember(this) { { event -> showEventDetails(event) } },
            )
    }

    override fun onEventAction(eventId: Long, parentShowActions: Boolean) {
        // Using childFragmentManager makes this fragment the details sheet's parentFragment.
        EventDetailsFragment.Launcher.show(childFragmentManager, eventId, parentShowActions)
    }

    override fun onAppeal(eventId: Long) {
        mListener.onEventSelected(eventId)
    }

    private fun showEventDetails(eventEntry: EventEntry) {
        // The actions flag comes from the view model, so the details sheet follows the value given
        // at launch.
        EventDetailsFragment.Launcher.show(childFragmentManager, eventEntry.id, viewModel.showActions)
    }
}
