/*
 * Backs a transaction filter screen. It seeds a mutable NewsFilter from the saved-state argument,
 * loads tags and accounts in a coroutine, and builds the action groups from EventEntry.EventAction
 * minus hidden names and OTHER. Every public mutator changes filterState and then calls
 * updateState, which rebuilds the whole FilterUiState (option lists plus selected ids) and
 * publishes it through state. Selections are always read back from filterState rather than stored
 * alongside it. Routes are not loaded here and only arrive through setRoutes.
 */
package trips2

import account.AccountQueries
import account.MoneyItem
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AppConfig
import app.billet.model.Card
import app.billet.model.TagQueries
import app.events.EventEntry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import trips.NewsFilter
import java.util.Calendar
import java.util.Date

@HiltViewModel
class ViewmodelEventFilterCompose @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val config: AppConfig,
    private val tagRepository: TagQueries,
    private val accountRepository: AccountQueries
) : ViewModel() {

    /**
     * Public and mutated in place, so edits made to it from outside show up in state only after
     * the next call here that runs updateState.
     */
    val filterState = NewsFilter()

    init {
        // This block runs before the fields below are initialised, which is fine because it
        // touches only filterState.
        val arg = savedStateHandle.get<NewsFilter>(ARG_FILTER_KEY)
        filterState.copyFrom(arg)
    }

    private var tags: List<Card> = emptyList()
    /**
     * Keyed by groupId, and each value is the set of actions that share that group.
     */
    private var tagGroups: Map<Int, Set<EventEntry.EventAction>> = emptyMap()
    private var accounts: List<MoneyItem> = emptyList()
    private var routes: List<FilterOption> = emptyList()

    private val mutableState = MutableStateFlow(FilterUiState())
    val state = mutableState.asStateFlow()

    init {
        // A null list from config hides nothing.
        val hiddenActionNames = config.hiddenActionNames ?: emptyList()
        tagGroups = EventEntry.EventAction.entries
            .filter { it.key !in hiddenActionNames }
            .filter { it != EventEntry.EventAction.OTHER }
            .groupBy { it.groupId }
            .mapValues { (_, options) -> options.toSet() }

        // Until this finishes, tags and accounts are empty, so toggleTag and toggleAccount return
        // without effect and the option lists are empty.
        viewModelScope.launch {
            tags = tagRepository.fetchAllTags() ?: emptyList()
            accounts = accountRepository.getAccounts() ?: emptyList()
            updateState(false)
        }
    }

    fun setStartDate(date: Date?) {
        filterState.setFromDate(date)
        updateState()
    }

    fun setEndDate(date: Date?) {
        filterState.setToDate(date)
        updateState()
    }

    fun selectLastMonth() {
        val calendar = Calendar.getInstance()
        filterState.setToDate(calendar.time)
        // Calendar clamps the day, so running this on 31 March gives a start date of 28 or 29
        // February. Both ends keep the current time of day.
        calendar.add(Calendar.MONTH, -1)
        filterState.setFromDate(calendar.time)
        updateState()
    }

    fun selectLastWeek() {
        val calendar = Calendar.getInstance()
        filterState.setToDate(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, -6) // 7-day window (end date inclusive + 6 days before)
        filterState.setFromDate(calendar.time)
        updateState()
    }

    fun setRoutes(routes: List<FilterOption>) {
        this.routes = routes
        updateState()
    }

    fun selectToday() {
        // Both bounds carry the current time of day rather than the start and end of the day.
        filterState.setFromDate(Date())
        filterState.setToDate(Date())
        updateState()
    }

    fun toggleAccount(id: Long) {
        // An unknown id, or any id before accounts load, is ignored silently.
        val account = accounts.firstOrNull { it.id == id } ?: return
        if (filterState.containsAccount(account)) {
            filterState.removeAccount(account)
        } else {
            filterState.addAccount(account)
        }
        updateState()
    }

    fun toggleTagGroup(nameKey: Long) {
        // The group toggles as a unit. If a group has three actions and one is selected, this
        // removes all three, and a second call then adds all three.
        val group = tagGroups[nameKey.toInt()] ?: return
        if (filterState.matchesAnyAction(group)) {
            filterState.removeActions(group)
        } else {
            filterState.addActions(group)
        }
        updateState()
    }

    fun toggleTag(id: Long) {
        val tag = tags.firstOrNull { it.cardId == id } ?: return
        if (filterState.containsTag(tag)) {
            filterState.removeTag(tag)
        } else {
            filterState.addTag(tag)
        }
        updateState()
    }

    fun toggleRoute(id: Long) {
        // The id is not checked against routes, so an id missing from that list can be stored but
        // never appears in selectedRouteIds.
        if (filterState.containsRouteId(id)) {
            filterState.removeRoute(id)
        } else {
            filterState.addRoute(id)
        }
        updateState()
    }

    fun resetFilters() {
        filterState.setFromDate(null)
        filterState.setToDate(null)
        filterState.clearTags()
        filterState.clearAccounts()
        filterState.clearActions()
        filterState.clearRoutes()
        updateState()
    }

    fun clearDates() {
        filterState.setFromDate(null)
        filterState.setToDate(null)
        updateState()
    }

    /**
     * By default the loading flag is kept as it is, and only the load in init passes false.
     */
    private fun updateState(loading: Boolean = mutableState.value.loading) {
        mutableState.update { oldState ->
            val tagOptions = tags.map { FilterOption(it.cardId, it.sortKey ?: "") }
            val accountOptions = accounts.map { FilterOption(it.id, it.name) }
            // The group id serves both as the option id and as its labelRes.
            val tagGroupOptions = tagGroups.keys.map { FilterOption(it.toLong(), labelRes = it) }
            val selectedTags = tags.filter { filterState.containsTag(it) }
                .map { it.cardId }.toSet()
            val selectedAccounts = accounts.filter { filterState.containsAccount(it) }
                .map { it.id }.toSet()
            val selectedTagGroups = tagGroups.filter { (_, value) ->
                filterState.matchesAnyAction(value)
            }.map { it.key.toLong() }.toSet()
            // Only ids present in routes are reported as selected, even if filterState holds
            // others.
            val selectedRoutes = routes.map { it.id }
                .filter { filterState.containsRouteId(it) }.toSet()
            oldState.copy(
                loading = loading,
                dateStart = filterState.getFromDate(),
                dateEnd = filterState.getToDate(),
                cards = tagOptions,
                accounts = accountOptions,
                actions = tagGroupOptions,
                routes = routes,
                selectedCardIds = selectedTags,
                selectedAccountIds = selectedAccounts,
                selectedActionKeys = selectedTagGroups,
                selectedRouteIds = selectedRoutes
            )
        }
    }

    companion object {
        /**
         * Key under which the screen's navigation arguments must put the starting NewsFilter.
         */
        const val ARG_FILTER_KEY = "ARG_FILTER"
    }
}
