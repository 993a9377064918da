/*
 * UI state for the event list: the entries, and whether loading is still underway.
 */
package trips2

import app.events.EventEntry

/**
 * Defaults give an empty list that is still loading.
 */
data class EventListUiState(
    val events: List<EventEntry> = emptyList(),
    val loading: Boolean = true
)
