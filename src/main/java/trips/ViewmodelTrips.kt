/*
 * Keeps the trip event list that the UI observes. On creation it posts the stored events, then
 * reloads through the repository and checks debts, in that order in one coroutine. A second
 * coroutine collects the repository's event flow at the same time. Every list posted to trips
 * passes through filterAndSort, which applies the current filter and sorter, inserts group headers
 * and may prepend an authorization card. Filter and sorter changes re-run only on stored events,
 * while filterAndSort also rebuilds namedEvents as a side effect.
 */
package trips

import androidx.core.util.Predicate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.api.FileCache
import app.auth.AppConfig
import app.events.EventEntry
import app.events.EventRepository
import app.profile.ProfileRepository
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.helpers.PairNN
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import messaging.ErrorMessage
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Comparator
import java.util.Date

@HiltViewModel
class ViewmodelTrips @Inject constructor(
    private val config: AppConfig,
    val repoEvents: EventRepository,
    private val repoUser: ProfileRepository,
    private val fileLogger: FileCache,
): ViewModel() {
    val loadStatus = MutableLiveData<ErrorMessage?>(null)

    // Filter
    private var sorter: Comparator<EventEntry>? = null
    /**
     * updateFilter copies into this instance rather than replacing it, so filterAndSort always
     * reads the latest values through the same reference.
     */
    val filter = NewsFilter()
    val trips = MutableLiveData<List<EventEntry>?>()
    val loading = MutableLiveData<Boolean?>()
    val hasEvents = MutableLiveData<Boolean?>()
    val filterApplied = MutableLiveData<Boolean>()

    /**
     * Built from the raw, unfiltered events on each filterAndSort call, so hidden or filtered-out
     * entries still add their routes, and repeated routes are not merged.
     */
    val namedEvents = mutableListOf<PairNN<Long, String>>() // список пар (routeId, routeName)

    init {
        fileLogger.d("----- ${ViewmodelTrips::class.simpleName} INIT")
        // The calls run one after another: stored events show first, then loading wraps the
        // reload, and checkDebts runs only after the reload returns.
        viewModelScope.launch {
            displayLocalEvents()
            reloadEvents()
            checkDebts()
        }
        // This runs in its own coroutine because collect suspends for as long as the flow stays
        // open. Every emitted list replaces trips after filtering and sorting.
        viewModelScope.launch { repoEvents.getEventsFlow().collect(EventsCollector(this@ViewmodelTrips)) }
    }

    fun updateFilter(filterIn: NewsFilter?) {
        filter.copyFrom(filterIn)
        // This is posted before the list is rebuilt, so observers may see the flag change before
        // the new list arrives.
        filterApplied.postValue(filter.hasAnyFilter())
        viewModelScope.launch { displayLocalEvents() }
    }

    fun onRefreshFromUi() {
        viewModelScope.launch { reloadEvents() }
    }

    /**
     * hasEvents is posted only when there is a current profile with debts and getRecentEvents(1)
     * returns a list. In every other case it keeps its earlier value, which starts unset.
     */
    private suspend fun checkDebts() {
        repoUser.getCurrentProfile()?.let {
            if (it.hasDebts()) {
                val eventsOrNull = repoEvents.getRecentEvents(1)
                eventsOrNull?.let {
                    hasEvents.postValue(eventsOrNull.isNotEmpty())
                }
            }
        }
    }

    /**
     * If getStoredEvents returns null, trips keeps its previous list.
     */
    private suspend fun displayLocalEvents() {
        val newsOrNull = repoEvents.getStoredEvents()
        newsOrNull?.let {
            trips.postValue(filterAndSort(it))
        }
    }

    private suspend fun reloadEvents() {
        loading.postValue(true)
        syncEvents()
        loading.postValue(false)
    }

    private suspend fun syncEvents() {
        repoEvents.reloadEvents()
    }

    /**
     * фильтрует поступившие данные по фильтру и событиям авторизации
     */
    private class EventsCollector(val viewModel: ViewmodelTrips): FlowCollector<List<EventEntry>> {
        /**
         * postValue is used because emit can run on any dispatcher.
         */
        override suspend fun emit(value: List<EventEntry>) {
            viewModel.trips.postValue(viewModel.filterAndSort(value))
        }
    }

    fun sorterChanged(comparator: Comparator<EventEntry>) {
        sorter = comparator
        viewModelScope.launch { displayLocalEvents() }
    }

    private fun filterAndSort(eventsRaw: List<EventEntry>): List<EventEntry> {
        // Создание множества предикатов на основе установленных фильтров.
        val predicates: MutableList<Predicate<EventEntry>> =
            ArrayList()
        // Both bounds are strict, so an entry timestamped exactly at fromDate or toDate is
        // dropped.
        if (filter.getFromDate() != null) predicates.add(Predicate { item -> item.date.after(filter.getFromDate()) })
        if (filter.getToDate() != null) predicates.add(Predicate { item -> item.date.before(filter.getToDate()) })
        // All predicates must pass, so active filters narrow the list together rather than
        // widening it.
        if (filter.hasTags()) predicates.add(
            Predicate { filter.matchesTag(it) }
        )
        if (filter.hasTypes()) predicates.add(
            Predicate { filter.matchesType(it) }
        )
        if (filter.hasActions()) predicates.add(
            Predicate { filter.matchesAction(it) }
        )
        if (filter.hasRoutes()) predicates.add(
            Predicate { filter.matchesRoute(it) }
        )

        // фильтрация в соответствии с заданными фитрами
        var res = eventsRaw
            .filter{ !it.isHidden() }
            .filter { entry -> predicates.all { p -> p.test(entry) } }
            .toMutableList()

        // сортировка (по умолчанию: сначала новые)
        val sorterUsed = sorter ?: Comparator.comparing { entry: EventEntry -> Long.MAX_VALUE - entry.date.time }
        // Default order is newest first: for times 1000 and 2000 the keys are MAX-1000 and
        // MAX-2000, so 2000 sorts first.
        res = res.sortedWith(sorterUsed).toMutableList()

        // группировать записи
        val grouped: MutableMap<Int, MutableList<EventEntry>> = LinkedHashMap()
        // LinkedHashMap orders groups by where each first appears in the sorted list, and entries
        // keep their sorted order inside a group. For example, sorted keys 2, 1, 2 become group 2
        // with the first and third entries, then group 1 with the second.
        res.forEach { i ->
            val groupId = i.groupKey
            val list = grouped.computeIfAbsent(groupId) { ArrayList() }
            list.add(i)
            grouped[groupId] = list
        }
        res.clear()
        // Each group gets a synthetic header entry placed before its events. The header carries
        // the group key and the AUTHORIZATION action code.
        grouped.forEach { (groupId: Int, events: MutableList<EventEntry>) ->
            val groupComment = EventEntry()
            groupComment.groupKey = groupId
            groupComment.isGroupHeader = true
            groupComment.actionCode = EventEntry.EventAction.AUTHORIZATION.code
            res.add(groupComment)
            res.addAll(events)
        }

        // добавить карточку авторизации ТОЛЬКО если действительно есть что показать
        if (predicates.isEmpty() && config.showAuthorizationHint()) {
            // An OPEN TAP event qualifies only if its time is at or after this boundary, which
            // DateUtils.setDayTime derives from the current date.
            val dt = DateUtils.setDayTime(Date(), true)
            val filterOne = eventsRaw.firstOrNull {
                it.getAction() == EventEntry.EventAction.TAP &&
                        it.getStatus() == EventEntry.EventStatus.OPEN &&
                        it.date.time >= dt.time
            }
            if (filterOne != null) {
                // Index 0 puts the card ahead of the first group header.
                res.add(0, EventEntry().apply {
                    isTodayHeader = true
                    setAction(EventEntry.EventAction.AUTHORIZATION)
                })
            }
        }

        // Собрать все именованные маршруты
        namedEvents.clear()
        namedEvents.addAll(
            eventsRaw
                .mapNotNull {
                    // Entries with an id of zero or below, or a blank title, add no pair.
                    val id = it.routeId?.takeIf { id -> id > 0 }
                    val name = it.routeTitle?.takeIf { n -> n.isNotBlank() }
                    if (id != null && name != null) PairNN(id, name) else null
                }
        )

        // вернуть итоговый список
        return res
    }

    override fun onCleared() {
        fileLogger.d("----- ${ViewmodelTrips::class.simpleName} onCleared")
    }
}
