package app.charts

import app.events.EventEntry
import androidx.compose.runtime.Immutable as s1_2
import java.util.Date

/**
 * A new state starts with no events and loading set to true.
 */
@s1_2
data class ChartUiState(
    val dateStart: Date,
    val dateEnd: Date,
    val events: List<EventEntry> = emptyList(),
    val loading: Boolean = true
)
