/*
 * Keeps the PIN-choice switch state and, on confirmation, stores its inverse as the create-later
 * setting, then emits a one-shot result for the screen to act on.
 */
package app.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.SettingsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ChoosePinViewModel @Inject constructor(
    private val settings: SettingsStore,
) : ViewModel() {

    private val _state = MutableStateFlow(ChoosePinUiState())
    val uiState: StateFlow<ChoosePinUiState> = _state.asStateFlow()

    /**
     * Buffered, so sends from launch don't wait for a collector; receiveAsFlow hands each result
     * to one collector, once.
     */
    private val eventChannel = Channel<PinCheckResult>(Channel.BUFFERED)
    val events: Flow<PinCheckResult> = eventChannel.receiveAsFlow()

    fun saveCreatePinChoice() {
        // Stored inverted: with the switch on (createPin true), createPinLater becomes false, and
        // with it off, createPinLater becomes true.
        settings.createPinLater = !_state.value.createPin
        sendEvent(PinCheckResult.Finished)
    }

    fun setCreatePin(value: Boolean) {
        _state.update { it.copy(createPin = value) }
    }

    fun sendEvent(result: PinCheckResult) {
        viewModelScope.launch {
            eventChannel.send(result)
        }
    }
}
