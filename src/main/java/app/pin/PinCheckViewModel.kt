/*
 * Checks entered PINs against SettingsStore and drives the screen through a state flow and a
 * buffered channel of one-shot actions. onPinEntered counts wrong tries in pinAttempts and uses
 * pinScreenLocked to drop entries while an accept or lockout is pending. All timed steps run in
 * viewModelScope, so pending delays end when the view model is cleared.
 */
package app.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AppConfig
import app.auth.SettingsStore
import app.format.digits
import com.saptco.android.afc.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * PIN verification.
 *
 * Exposes:
 * - [uiState] – immutable [PinCheckUiState] the screen observes.
 * - [events] – one-shot [PinScreenAction]s the screen reacts to.
 *
 * On a correct PIN, [PinScreenAction.PinAccepted] is emitted after a short delay.
 * On a wrong PIN, [PinScreenAction.ShowError] is emitted and the keypad is cleared.
 * When attempt limiting is on, later wrong attempts lock the keypad for a growing delay,
 * and reaching the configured maximum emits [PinScreenAction.Logout].
 */
@HiltViewModel
class PinCheckViewModel @Inject constructor(
    private val settings: SettingsStore,
    private val config: AppConfig,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PinCheckUiState())
    val uiState: StateFlow<PinCheckUiState> = _uiState.asStateFlow()

    /**
     * BUFFERED lets actions queue while no collector is active. receiveAsFlow hands each action to
     * one collector only.
     */
    private val _events = Channel<PinScreenAction>(capacity = Channel.BUFFERED)
    val events: Flow<PinScreenAction> = _events.receiveAsFlow()

    // ── Cumulative wrong-attempt counter ──────────────────────────────────────
    private var pinAttempts = 0

    // ── Ignores further PIN entries while set ────────────────────────────────
    private var pinScreenLocked = false

    init {
        val digits = settings.storedPin().digits
        // A stored PIN with six digits gives pinLength 6. An empty digit string falls back to 4.
        _uiState.update { it.copy(pinLength = if (digits.isNotEmpty()) digits.length else 4) }
        // Clearing the message after queueing it means it is shown once, not again by a later view
        // model.
        settings.pendingMessage()?.let { message ->
            send(PinScreenAction.ShowMessage(message))
            settings.setPendingMessage(null)
        }
    }

    // ── User actions ──────────────────────────────────────────────────────────

    fun acceptPin() = unlock()

    fun onPinEntered(pin: String?) {
        if (pinScreenLocked) return
        if (settings.storedPin() == pin) {
            // Locking at once drops entries typed during the 400 ms wait. unlock follows, so the
            // flag is not reset here.
            pinScreenLocked = true
            viewModelScope.launch {
                delay(400L)
                unlock()
            }
            return
        }

        // pinAttempts is never reset in this class, so it counts every wrong PIN for the view
        // model's life.
        pinAttempts++
        if (!config.isPinAttemptLimitEnabled()) {
            send(PinScreenAction.ShowError(R.string.ac_pin_err_pin))
            viewModelScope.launch {
                delay(400L)
                incrementClearSignal()
            }
            return
        }

        // With a maximum of 5, attempts 2, 3 and 4 lock for 5 s, 20 s and 60 s, and attempt 5 logs
        // out.
        when (pinAttempts) {
            1 -> {
                send(PinScreenAction.ShowError(R.string.ac_pin_err_pin))
                viewModelScope.launch {
                    delay(400L)
                    incrementClearSignal()
                }
            }
            else -> {
                if (pinAttempts >= config.maxPinAttempts()) {
                    send(PinScreenAction.ShowWarning(R.string.msg_user_logged_out))
                    send(PinScreenAction.Logout)
                    return
                }

                pinScreenLocked = true
                _uiState.update { it.copy(bannerVisible = true) }
                val delayMs = when (pinAttempts) {
                    2 -> 5_000L
                    3 -> 20_000L
                    4 -> 60_000L
                    else -> 5 * 60_000L
                }
                viewModelScope.launch {
                    delay(delayMs)
                    _uiState.update { it.copy(bannerVisible = false) }
                    // Remaining tries are computed after the wait, e.g. max 5 with pinAttempts 3
                    // gives 2. Unlocking last keeps input blocked until the pad is reset.
                    send(PinScreenAction.ShowErrorRetries(config.maxPinAttempts() - pinAttempts))
                    incrementClearSignal()
                    pinScreenLocked = false
                }
            }
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun send(effect: PinScreenAction) {
        // Sending from a launched coroutine keeps callers such as init and onPinEntered from
        // suspending.
        viewModelScope.launch { _events.send(effect) }
    }

    private fun unlock() {
        settings.setLocked(false)
        settings.setPendingMessage(null)
        send(PinScreenAction.PinAccepted)
    }

    private fun incrementClearSignal() {
        _uiState.update { it.copy(clearSignal = it.clearSignal + 1) }
    }
}
