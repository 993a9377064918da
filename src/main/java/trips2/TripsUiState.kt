/*
 * Immutable state whose defaults mean no items, not refreshing, unfiltered, chart hidden.
 */
package trips2

import app.events.EventEntry

data class TripsUiState(
    val items: List<EventEntry> = emptyList(),
    val isRefreshing: Boolean = false,
    val isFiltered: Boolean = false,
    val showChart: Boolean = false
)
