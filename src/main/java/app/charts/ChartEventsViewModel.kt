/*
 * Holds the chart date range and the stored events inside it, and reloads those events whenever
 * either end of the range changes. All state lives in one MutableStateFlow that is exposed
 * read-only. Each setter writes the flow first and then calls reload, which reads the new dates
 * back from it.
 */
package app.charts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventRepository
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

@HiltViewModel
class ChartEventsViewModel @Inject constructor(
    private val repoEvents: EventRepository
): ViewModel() {

    companion object {
        const val millisPerDay = 86_400_000L
        /**
         * The window counts days inclusively: with 61, the start is 60 × 86,400,000 =
         * 5,184,000,000 ms before now.
         */
        const val rangeDays     = 61L
    }

    private val _state: MutableStateFlow<ChartUiState>
    val state: StateFlow<ChartUiState>
    private var reloadJob: Job? = null

    /**
     * _state must be assigned before reload runs, because reload reads _state.value.
     */
    init {
        val today = Date()
        val start = Date(today.time - (rangeDays - 1) * millisPerDay)
        _state = MutableStateFlow(ChartUiState(dateStart = start, dateEnd = today))
        state = _state.asStateFlow()
        reload()
    }

    private fun reload() {
        val startDate = DateUtils.setDayTime(_state.value.dateStart, true)
        val endDate   = DateUtils.setDayTime(_state.value.dateEnd, false)

        // Cancelling the previous job keeps an older, slower load from overwriting the events of a
        // newer range.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            // Both bounds are exclusive, so an event stamped exactly at startDate or endDate is
            // dropped; a null result becomes an empty list.
            val events = repoEvents.getStoredEvents(
                filter = { it != null && it.date.time > startDate.time && it.date.time < endDate.time }
            ) ?: emptyList()
            // Stops here if the job was cancelled during the repository call, so a superseded load
            // never writes state.
            ensureActive()
            _state.update { it.copy(events = events, loading = false) }
        }
    }

    fun setStartDate(date: Date) {
        _state.update { it.copy(dateStart = date) }
        reload()
    }
    fun setEndDate(date: Date) {
        _state.update { it.copy(dateEnd = date) }
        reload()
    }
}
