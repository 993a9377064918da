/*
 * Reads event ids from the saved-state arguments, looks each one up in the repository in the view
 * model scope, and publishes the found events once as UI state; showActions is read from the same
 * arguments and never changes.
 */
package trips2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EventListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repoEvents: EventRepository
) : ViewModel() {
    companion object {
        const val EVENT_IDS_KEY = "ARG_EVENT_IDS"
        const val SHOW_ACTIONS_KEY = "ARG_SHOW_ACTIONS"
    }
    /**
     * A missing argument gives an empty array, so the published list is empty.
     */
    private val eventIds: LongArray =
        savedStateHandle.get<LongArray>(EVENT_IDS_KEY) ?: longArrayOf()
    val showActions: Boolean = savedStateHandle[SHOW_ACTIONS_KEY] ?: false

    private val state = MutableStateFlow(EventListUiState())
    val stateFlow = state.asStateFlow()

    init {
        viewModelScope.launch {
            // Ids with no stored event, or whose lookup yields nothing, are dropped; the remaining
            // events keep the order of the id array.
            val list = eventIds.toList().mapNotNull { id ->
                repoEvents.getStoredEventById(id)?.firstOrNull()
            }

            state.update {
                it.copy(
                    list,
                    false
                )
            }
        }
    }
}
