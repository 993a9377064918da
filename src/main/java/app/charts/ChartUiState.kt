/*
 * Immutable chart state for a date range; a new instance starts with no events and loading set to
 * true.
 */
package app.charts

import app.events.EventEntry
import androidx.compose.runtime.Immutable
import java.util.Date

@Immutable
data class ChartUiState(
    val dateStart: Date,
    val dateEnd: Date,
    val events: List<EventEntry> = emptyList(),
    val loading: Boolean = true
)
