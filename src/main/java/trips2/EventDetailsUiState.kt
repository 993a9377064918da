/*
 * Snapshot of the event details screen that starts out loading, with no rows, no child events and
 * actions hidden because show defaults to false; the error, summary, map position, event and card
 * stay null until they are set.
 */
package trips2

import app.billet.model.Card
import app.events.EventEntry
import com.google.android.gms.maps.model.LatLng
import messaging.ErrorMessage

internal data class EventDetailsUiState(
    val loading: Boolean = true,
    val error: ErrorMessage? = null,
    val summary: EventSummary? = null,
    val rows: List<DetailRow> = emptyList(),
    val childEvents: List<EventEntry> = emptyList(),
    val actions: EventActions = EventActions(),
    val mapPosition: LatLng? = null,
    val event: EventEntry? = null,
    val paidWithTag: Card? = null,
)
