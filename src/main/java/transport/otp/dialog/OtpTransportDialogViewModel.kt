/*
 * Holds the state of a dialog where the user picks an OTP delivery transport, and runs a countdown
 * until the SMS timeout ends. setTransports builds the list and the default choice once per reset
 * cycle. start launches a coroutine that writes the formatted time into the state. While that text
 * is shown, selectTransport refuses active transports. The remaining time is the configured
 * timeout minus the time since the request timestamp kept in settings.
 */
package transport.otp.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AppConfig
import app.auth.PhoneCountryLookup
import app.auth.Region
import app.auth.SettingsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class OtpTransportDialogViewModel @Inject constructor(
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val phoneDirectory: PhoneCountryLookup
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(OtpTransportUiState())
    val uiState: StateFlow<OtpTransportUiState> = mutableUiState.asStateFlow()

    private var transports: List<Region> = emptyList()
    private var timerJob: Job? = null
    private var transportsLoaded = false

    /**
     * Takes effect only once until reset clears transportsLoaded; an empty list is stored but
     * leaves the UI state unchanged.
     */
    fun setTransports(data: List<Region>, destination: String) {
        if (transportsLoaded) {
            return
        }
        transportsLoaded = true
        transports = data

        if (data.isEmpty()) {
            return
        }

        val options = data.map { variant ->
            OtpTransportItem(
                code = variant.code,
                nameRes = variant.nameResourceId,
                iconRes = variant.flagResourceId,
                descriptionRes = variant.order,
                isDefault = variant.isActive
            )
        }

        // While the timeout is still running, skip an active first transport in favour of the second one.
        val defaultChoice = when {
            // With a single transport, getOrNull(1) is null, so the active first one is still
            // chosen.
            hasRemainingTime() && data[0].isActive -> data.getOrNull(1) ?: data[0]
            else -> data[0]
        }

        mutableUiState.value = OtpTransportUiState(
            items = options,
            selectedCode = defaultChoice.code,
            numberDisplay = phoneDirectory.maskNumberOrEmail(destination)
        )
    }

    /**
     * Needs at least 2000 ms left, so 1500 ms remaining already counts as no time.
     */
    fun hasRemainingTime(): Boolean = getRemainingMillis() >= SMS_MIN_REMAINING_MS

    fun selectTransport(code: String) {
        val state = mutableUiState.value
        // An active transport cannot be picked while the countdown is shown.
        if (state.smsTimeoutText != null) {
            val selected = transports.firstOrNull { it.code == code }
            if (selected?.isActive == true) {
                return
            }
        }
        // A successful pick also clears any shown error.
        mutableUiState.update { it.copy(selectedCode = code, errorRes = null) }
    }

    fun setError(res: Int) {
        mutableUiState.update { state ->
            state.copy(errorRes = res)
        }
    }

    /**
     * Subtracts 1000 per tick instead of rereading the clock: 65400 ms shows "1:05", then "1:04",
     * down to "0:00" at 400 ms, then exits at -600 and clears the text.
     */
    private suspend fun countdown() {
        var remainingMs = getRemainingMillis()
        while (remainingMs > 0) {
            val totalSeconds = remainingMs / 1000
            val minutes = (totalSeconds / 60).toInt()
            val seconds = (totalSeconds % 60).toInt()
            mutableUiState.update { state ->
                state.copy(smsTimeoutText = "$minutes:${if (seconds < 10) "0" else ""}$seconds")
            }
            kotlinx.coroutines.delay(1000)
            remainingMs -= 1000
        }
        mutableUiState.update { state ->
            state.copy(smsTimeoutText = null)
        }
    }

    fun start() {
        // Cancels any earlier countdown so only one coroutine writes the text.
        timerJob?.cancel()
        // Below the 2000 ms threshold no countdown runs and any old text is cleared.
        if (!hasRemainingTime()) {
            mutableUiState.update { state ->
                state.copy(smsTimeoutText = null)
            }
            return
        }
        timerJob = viewModelScope.launch {
            countdown()
        }
    }

    /**
     * Lets the next setTransports call take effect; the current UI state and transports list are
     * kept.
     */
    fun reset() {
        timerJob?.cancel()
        timerJob = null
        transportsLoaded = false
    }

    fun getRemainingMillis(): Long {
        val elapsed = System.currentTimeMillis() - settings.getSmsRequestedAt()
        // A 60 s timeout with 15000 ms elapsed gives 45000 ms; the result goes negative once the
        // timeout has passed.
        return config.getSmsTimeoutSeconds() * 1000L - elapsed
    }

    fun getSelectedTransport(): Region? {
        // Returns null when no code is selected or the code is not in transports.
        val selected = mutableUiState.value.selectedCode
        return transports.firstOrNull { it.code == selected }
    }

    override fun onCleared() {
        timerJob?.cancel()
    }

    private companion object {
        private const val SMS_MIN_REMAINING_MS = 2000L
    }
}
