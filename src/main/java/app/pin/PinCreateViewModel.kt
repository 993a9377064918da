/*
 * Drives a two-step PIN creation. The first entry is checked for weakness and stored, and the
 * second must match it before the PIN is saved. Progress lives in the private step and firstEntry
 * fields, while the screen sees only the state flow and a one-shot event channel. Delayed
 * coroutines let an error show before the pad is cleared or the flow resets.
 */
package app.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.auth.AppConfig
import app.auth.SettingsStore

import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import javax.inject.Inject

@HiltViewModel
class PinCreateViewModel @Inject constructor(
    private val config: AppConfig, private val settings: SettingsStore
) : ViewModel() {

    private val _state = MutableStateFlow(PinCreateUiState(skipVisible = config.isPinSkipAllowed()))
    val state: StateFlow<PinCreateUiState> = _state.asStateFlow()

    /**
     * Events sent before the screen starts collecting wait in the buffer instead of being lost,
     * and each one is received once.
     */
    private val _events = Channel<ChoosePinEvent>(Channel.BUFFERED)
    val events: Flow<ChoosePinEvent> = _events.receiveAsFlow()

    private var firstEntry: String = ""
    private var step = 1

    /**
     * A pending warning is shown once and then cleared so it does not appear again.
     */
    init {
        settings.getPendingWarning()?.let {
            send(ChoosePinEvent.ShowWarning(it))
            settings.setPendingWarning(null)
        }
    }

    fun onPinEntered(pin: String) {
        if (step == 1) {
            // A weak first entry leaves step at 1, and only the pad is cleared, 300 ms later.
            if (config.isPinConditionCheckEnabled() && isWeakPin(pin)) {
                send(ChoosePinEvent.ShowError(R.string.msg_pin_check_condition))
                viewModelScope.launch { delay(300); _state.update { it.copy(clearSignal = it.clearSignal + 1) } }
                return
            }
            firstEntry = pin
            step = 2
            _state.update { it.copy(promptRes = R.string.label_repeat_pin_code) }
            _state.update { it.copy(clearSignal = it.clearSignal + 1) }
            return
        }

        if (pin == firstEntry) {
            settings.setBiometricsEnabled(UtilsKt.canUseBiometrics)
            settings.savePin(pin)
            viewModelScope.launch { delay(400); finishCreation() }
        } else {
            send(ChoosePinEvent.ShowError(R.string.err_pin_not_same))
            // On a mismatch, both entries are discarded after 700 ms and the user starts over at
            // step 1.
            viewModelScope.launch { delay(700); resetFlow() }
        }
    }

    /** Clears the pending state and reports that PIN creation finished. */
    private fun finishCreation() {
        settings.setPinSkipped(false)
        settings.setPendingWarning(null)
        send(ChoosePinEvent.Finished)
    }

    /** Reset the pin entry after a mismatch (go back to "create" step). */
    private fun resetFlow() {
        firstEntry = ""
        step = 1
        _state.update { it.copy(promptRes = R.string.label_create_pin_code_for_security) }
        _state.update { it.copy(clearSignal = it.clearSignal + 1) }
    }

    fun skipPinCreation() {
        settings.setPinSkipped(true)
        send(ChoosePinEvent.SkipFinished)
    }

    /**
     * A PIN counts as weak when it is shorter than two digits, has all digits equal, or has each
     * digit one above the previous with 9 wrapping to 0. So "1111", "1234" and "7890" are weak,
     * while "4321" and "1357" are not.
     */
    private fun isWeakPin(pin: String): Boolean {
        if (pin.length < 2) return true
        val chars = pin.toCharArray()
        val repeating = chars.all { it == chars[0] }
        val sequence = chars.drop(1).indices.all {
            val p = chars[it]
            val c = chars[it + 1]
            (p == '9' && c == '0') || (!(p == '0' && c == '9') && c - p == 1)
        }
        return repeating || sequence
    }

    /**
     * Sends from a new coroutine so the caller never suspends when the buffer is full.
     */
    private fun send(e: ChoosePinEvent) { viewModelScope.launch { _events.send(e) } }
}
