/*
 * Hosts a Compose trips screen inside a fragment and links it to the host screen and to child
 * dialogs. State from TripsViewModel is collected into TripsScreen, and one-shot effects from its
 * eventFlow are turned into error or warning calls on the host listener. Clicks open child
 * fragments for details, event lists, the filter and the chart. Those children call back through
 * the listener interfaces, either into the view model or up to the host. onAttach must run before
 * the view is built, because every callback uses mListener.
 */
package trips

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.charts.FragmentChartEvents
import com.garratro.billet.clientv2.contract.IBackListener
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.saptco.android.afc.R
import app.auth.AppConfig
import app.auth.SettingsStore
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import app.events.EventEntry
import java.util.Date
import javax.inject.Inject
import app.billet.theme.AppTheme
import trips2.EventDetailsAction
import trips2.TripsScreen
import trips2.TripsViewModel
import messaging.launchCoroutine

@AndroidEntryPoint(Fragment::class)
class TripsComposeFragment : Hilt_TripsComposeFragment(),
    IBackListener,
    EventDetailsFragment.Listener,
    EventListFragment.Listener,
    FragmentEventFilterCompose.FromDialogEventFilterCompose {

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var config: AppConfig

    private val viewModel: TripsViewModel by viewModels()

    /**
     * Set only in onAttach; any use before attach throws because the property is lateinit.
     */
    private lateinit var mListener: ListenerFragmentMain

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, then the parent fragment. If neither implements
        // ListenerFragmentMain, attaching fails with a RuntimeException.
        mListener = context as? ListenerFragmentMain
            ?: parentFragment as? ListenerFragmentMain
                    ?: throw RuntimeException("${TripsComposeFragment::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so a view
            // rebuilt after returning from the back stack gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val tripsState by viewModel.state.collectAsState()

                // Keyed on Unit, so the collector starts once per composition and stops when the
                // composition is disposed. Effects are seen only while it runs.
                LaunchedEffect(Unit) {
                    viewModel.eventFlow.collect { effect ->
                        when (effect) {
                            is EventDetailsAction.ShowError -> {
                                // The error text is resolved with the fragment's context when it
                                // arrives.
                                mListener.showError(effect.error.asString(requireContext()))
                            }
                            EventDetailsAction.DebtsFound -> {
                                mListener.showWarningActionSticky(R.string.msg_debt_found) {
                                    mListener::class.java
                                }
                            }
                        }
                    }
                }

                // The dark-theme setting is read during composition and also passed as isSelected.
                AppTheme(darkTheme = settings.isDarkTheme()) {
                    TripsScreen(
                        state = tripsState,
                        onBack = { mListener.navigateBack(true) },
                        onRefresh = viewModel::onRefresh,
                        onEventClick = ::showDetails,
                        onFilterClick = ::openFilter,
                        onChartClick = { FragmentChartEvents.show(childFragmentManager) },
                        onSort = viewModel::setSorter,
                        isSelected = settings.isDarkTheme(),
                        isEnabled = config.isSortingEnabled()
                    )
                }
            }
        }
    }

    override fun onEventSelected(eventId: Long) {
        mListener.sendFeedbackForEvent(eventId)
    }

    private fun openFilter() {
        // The dialog receives the current filter; the chosen one comes back through
        // onFilterApplied.
        FragmentEventFilterCompose.show(childFragmentManager, viewModel.filter)
    }

    override fun onEventAction(eventId: Long, parentShowActions: Boolean) {
        EventDetailsFragment.show(childFragmentManager, eventId, parentShowActions)
    }

    override fun onAppeal(eventId: Long) {
        mListener.sendFeedbackForEvent(eventId)
    }

    /**
     * For a group, events after a date built from now by DateUtils.setDayTime are loaded. Their
     * ids open an EventListFragment. A null result opens nothing, while an empty list still opens
     * the list.
     */
    private fun showDetails(event: EventEntry) {
        // Grouped entries open a list of the matching events instead of a single event's details
        if (event.isGroup) {
            val date = DateUtils.setDayTime(Date(), true)
            launchCoroutine {
                viewModel.repoEvents.getEventsAfter(date)?.let { it ->
                    val eventIds = it.map(EventEntry::id)
                    EventListFragment.show(childFragmentManager, eventIds, true)
                }
            }
        } else {
            EventDetailsFragment.show(childFragmentManager, event.id, true)
        }
    }

    /**
     * The filter dialog's options come straight from the view model's debtPairs.
     */
    override fun getOptions(): List<PairNN<Long, String>> =
        viewModel.debtPairs

    override fun onResume() {
        super.onResume()
        // Passes null to showFullBanner each time the fragment resumes.
        mListener.showFullBanner(null)
    }

    /**
     * Always false; this fragment does no handling of the hardware back button.
     */
    override fun performHardwareBackButtonAction() = false

    override fun onFilterApplied(filter: NewsFilter) {
        // Hands the filter from the dialog to the view model, which owns filtering.
        viewModel.updateFilter(filter)
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun create(): TripsComposeFragment = TripsComposeFragment()
    }

}
