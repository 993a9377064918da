/*
 * Keeps the trips screen state: a filtered, sorted and grouped event list, plus refresh and chart
 * flags, held in one state flow. On creation it applies a saved trip id as a tag filter, then in
 * one coroutine shows stored events, reloads from the repository and checks for debts. A second
 * coroutine collects the repository's events flow, and every emission is run through
 * prepareEvents. prepareEvents reads the current filter and sorter, so setSorter and updateFilter
 * re-run it on stored events. Each run also rebuilds debtPairs.
 */
package trips2

import androidx.core.util.Predicate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AppConfig
import app.auth.SettingsStore
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import com.garratro.billet.clientv2.domain.helpers.PairNN
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.EventEntry
import app.events.EventRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.profile.ProfileRepository
import trips.NewsFilter

@HiltViewModel
class TripsViewModel @Inject constructor(
    private val config: AppConfig,
    val repoEvents: EventRepository,
    private val repoUser: ProfileRepository,
    private val settings: SettingsStore
) : ViewModel() {

    /**
     * When null, prepareEvents sorts newest first using reverseTimeKey.
     */
    private var sorter: Comparator<EventEntry>? = null
    /**
     * The chart starts shown unless the config hides it.
     */
    private val filterState: MutableStateFlow<TripsUiState> =
        MutableStateFlow(TripsUiState(showChart = !config.isChartHidden))
    val state = filterState.asStateFlow()

    /**
     * One-off actions for the screen. receiveAsFlow hands each action to a single collector, and
     * send suspends once the buffer is full.
     */
    private val eventChannel = Channel<EventDetailsAction>(Channel.BUFFERED)
    internal val eventFlow = eventChannel.receiveAsFlow()

    val filter = NewsFilter()
    /**
     * Rebuilt on every prepareEvents call from the unfiltered input, so it also includes hidden
     * and filtered-out entries.
     */
    val debtPairs = mutableListOf<PairNN<Long, String>>()

    init {
        // The saved id is used once. It is cleared right after becoming a tag filter, so a later
        // creation does not apply it again.
        settings.lastTripId?.also {
            filter.addTagId(it)
            settings.lastTripId = null
            filterState.update { state ->
                state.copy(isFiltered = filter.hasAnyFilter())
            }
        }
        // Stored events come first so the list appears before the reload. The debt check runs only
        // after the reload has returned.
        viewModelScope.launch {
            displayLocalEvents()
            reloadEvents()
            checkDebts()
        }
        // collect suspends for as long as the flow is active, so it runs in its own coroutine and
        // does not block the first.
        viewModelScope.launch {
            repoEvents.getEventsFlow().collect(
                EventsCollector(this@TripsViewModel)
            )
        }
    }

    /**
     * Обновление списка поездок
     *
     */
    fun onRefresh() {
        // Only reloads. It does not re-read stored events or repeat the debt check.
        viewModelScope.launch {
            reloadEvents()
        }
    }

    /**
     * Установка сортировки
     *
     */
    fun setSorter(comparator: Comparator<EventEntry>) {
        // The comparator takes effect on the next prepareEvents run, which this triggers from
        // stored events.
        sorter = comparator
        viewModelScope.launch {
            displayLocalEvents()
        }
    }

    /**
     * Установка фильтра сортировки маршрутов
     *
     * @param filterIn новое состояние параметров фильтрации
     */
    fun updateFilter(filterIn: NewsFilter?) {
        // isFiltered is recomputed from the merged filter before the list is rebuilt.
        filter.copyFrom(filterIn)
        filterState.update { state ->
            state.copy(isFiltered = filter.hasAnyFilter())
        }
        viewModelScope.launch {
            displayLocalEvents()
        }
    }

    /**
     * Проверка наличия задолженности по ранее открытой поездке
     */
    private suspend fun checkDebts() {
        // A missing profile, a disabled check, or a null result ends the check without sending
        // anything.
        val profile = repoUser.getCurrentProfile() ?: return
        if (!profile.isDebtCheckEnabled()) {
            return
        }
        // Any non-empty result from getRecentEvents(1) sends DebtsFound.
        val event: List<EventEntry> = repoEvents.getRecentEvents(1) ?: return
        if (event.isNotEmpty()) {
            eventChannel.send(EventDetailsAction.DebtsFound)
        }
    }

    /**
     * Отображение сохраненного в локальной БД списка поездок
     */
    private suspend fun displayLocalEvents() {
        // A null result leaves the current items untouched.
        val localEvents = repoEvents.getStoredEvents() ?: return
        filterState.update { state ->
            state.copy(items = prepareEvents(localEvents))
        }
    }

    /**
     * Загрузка списка поездок
     */
    private suspend fun reloadEvents() {

        // обновляем состояние
        filterState.update { state ->
            state.copy(isRefreshing = true)
        }
        // Items are not set here. They change only when the events flow emits or stored events are
        // shown again.
        repoEvents.reloadEvents()
        // обновляем состояние
        filterState.update { state ->
            state.copy(isRefreshing = false)
        }
    }

    private fun prepareEvents(eventsRaw: List<EventEntry>): List<EventEntry> {
        // параметры фильтрации
        val predicates = mutableListOf<Predicate<EventEntry>>().apply {
            // Both date bounds are strict. With a from-date time of 1000, an event at 1000 is
            // dropped and one at 1001 is kept.
            filter.getFromDate()?.also {
                add(Predicate { e -> isAfter(it, e) })
            }
            filter.getToDate()?.also {
                add(Predicate { e -> isBefore(it, e) })
            }
            if (filter.hasTags()) {
                add(Predicate { e -> filter.matchesTag(e) })
            }
            if (filter.hasTypes()) {
                add(Predicate { e -> filter.matchesType(e) })
            }
            if (filter.hasActions()) {
                add(Predicate { e -> filter.matchesAction(e) })
            }
            if (filter.hasRoutes()) {
                add(Predicate { e -> filter.matchesRoute(e) })
            }
        }
        // Hidden entries are always dropped, and an entry must pass every predicate; an empty list
        // passes all. The default key sorts ascending by Long.MAX_VALUE minus time, so times 200
        // and 100 give keys MAX-200 < MAX-100, and 200 comes first.
        val events = eventsRaw
            .filter {
                // фильтруем
                !it.isHidden()
                        && predicates.all { p -> p.test(it) }
            }.sortedWith(
                sorter ?: compareBy(::reverseTimeKey)
            ).toMutableList().apply {
                // группируем
                val groups = LinkedHashMap<Int, MutableList<EventEntry>>()
                // LinkedHashMap keeps groups in the order their first member appears, and members
                // keep their sorted order even when not adjacent. Sorted keys 5,3,5 give header 5,
                // e1, e3, header 3, e2.
                forEach { ev ->
                    groups[ev.groupKey] = groups.computeIfAbsent(ev.groupKey) { mutableListOf() }
                        .apply { add(ev) }
                }
                // The list is cleared only after forEach has copied every entry into groups.
                clear()
                for ((key, v) in groups) {
                    // заголовок группы
                    val header = EventEntry()
                        .apply {
                            // Each header is an empty EventEntry that carries only the group key,
                            // the header flag and the AUTHORIZATION action code.
                            groupKey = key
                            isGroupHeader = true
                            actionCode = EventEntry.EventAction.AUTHORIZATION.code
                        }
                    add(header)
                    // все поездки
                    addAll(v)
                }
            }
        // The "Today" header is considered only when no filter predicate is active and the config
        // enables it.
        if (predicates.isEmpty() && config.isTodayHeaderEnabled()) {
            // проверяем заголовок "Сегодня"
            val todayStart = DateUtils.setDayTime(Date(), true).time
            // показываем "Сегодня", если есть активные посадки
            // сегодняшние поездки
            val hasTapOpen = eventsRaw.firstOrNull {
                // This scans the raw input, including hidden entries. It looks for an OPEN TAP
                // event dated at or after todayStart.
                it.getAction() == EventEntry.EventAction.TAP
                        && it.getStatus() == EventEntry.EventStatus.OPEN
                        && it.date.time >= todayStart
            } != null
            if (hasTapOpen) {
                // добавляем раздел "Сегодня"
                val todayHeader = EventEntry().apply {
                    isTodayHeader = true
                    setAction(EventEntry.EventAction.AUTHORIZATION)
                }
                // Index 0 puts it above the first group header.
                events.add(0, todayHeader)
            }
        }
        debtPairs.run {
            clear()
            addAll(
                eventsRaw.mapNotNull {
                    val id = it.refId
                    val title = it.refTitle
                    // Entries with refId 0 or below, or with a null or blank title, are skipped.
                    if (id > 0 && !title.isNullOrBlank()) {
                        PairNN(id, title)
                    } else {
                        null
                    }
                }
            )
        }
        // The returned list mixes header entries with real events.
        return events
    }

    /**
     * Проверка дат (начиная с)
     *
     * @param startDate дата для фильтрации
     * @param event поездка
     * @return результат фильтрации
     */
    private fun isAfter(startDate: Date, event: EventEntry) = event.date.time > startDate.time

    /**
     * Проверка дат (до)
     *
     * @param endDate дата для фильтрации
     * @param event поездка
     * @return результат фильтрации
     */
    private fun isBefore(endDate: Date, event: EventEntry) = event.date.time < endDate.time

    /**
     * Сортировка по обратному времени
     */
    private fun reverseTimeKey(event: EventEntry) = Long.MAX_VALUE - event.date.time

    /**
     * Внутренний класс сборщика событий
     *
     * @property viewModel связанная вьюмодель
     */
    private class EventsCollector(
        private val viewModel: TripsViewModel
    ) : FlowCollector<List<EventEntry>> {

        /**
         * Отображение полученного списка событий
         *
         * @param value список событий
         */
        override suspend fun emit(value: List<EventEntry>) {
            // Each emission replaces items using whatever filter and sorter are current at that
            // moment.
            viewModel.apply {
                filterState.update { state ->
                    state.copy(items = prepareEvents(value))
                }
            }
        }
    }
}
