/*
 * Drives a captcha dialog. start launches a coroutine that fetches a captcha, shows it with a
 * countdown updated each second, and fetches a fresh captcha when the countdown ends. Every change
 * is published through one state flow. The loop stops on a failed or null result and leaves reload
 * enabled. Calling start again, stop or onCleared cancels the running loop.
 */
package app.captcha

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.saptco.android.afc.R
import app.auth.CaptchaResult
import app.auth.CaptchaSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CaptchaDialogViewModel @Inject constructor(private val captchaApi: CaptchaSource): ViewModel() {

    private val _uiState = MutableStateFlow(CaptchaUiState())
    val uiStateFlow: StateFlow<CaptchaUiState> = _uiState.asStateFlow()

    /**
     * Holds the single running load loop, so a restart or teardown can cancel it.
     */
    private var timerJob: Job? = null

    override fun onCleared() {
        timerJob?.cancel()
    }

    /**
     * Shows the remaining milliseconds as m:ss, one step per second. For example, 65000 shows
     * 1:05, then 1:04, down to 0:01; the loop then exits.
     */
    suspend private fun countdown(remaining: Long) {
        var i = remaining
        while (i > 0) {
            val s = (i / 1000).toInt()
            val m = s / 60
            val n = m * 60
            // Seconds below ten get a leading zero, so 5 seconds shows as 0:05.
            _uiState.update { it.copy(timerText = "$m:${if (s - n > 9) "" else "0"}${s - n}") }
            delay(1000)
            i -= 1000
        }
    }

    // Loads a captcha and loads a new one each time its timer runs out.
    suspend private fun loadLoop(timeout: Long) {
        // Clears the previous captcha and disables reload and zoom while the request is pending.
        _uiState.update { it.copy(image = null, input = "", timerText = null, reloadEnabled = false, zoomEnabled = false, errorRes = null) }
        var result = captchaApi.getCaptchaResult()
        while (true) {
            when (val current = result) {
                is CaptchaResult.Success -> {
                    _uiState.update { it.copy(image = current.image, session = current.session, reloadEnabled = true, zoomEnabled = true) }
                    countdown(timeout)
                    // Expiry wipes the image and the typed input before the next request, so stale
                    // answers never pair with a new session.
                    _uiState.update { it.copy(image = null, input = "", timerText = null, reloadEnabled = false, zoomEnabled = false, errorRes = null) }
                    result = captchaApi.getCaptchaResult()
                }
                CaptchaResult.Unparsed -> {
                    _uiState.update { it.copy(reloadEnabled = true, errorRes = R.string.captcha_error_unparsed) }
                    break
                }
                // A null result ends the loop without an error message, but the user can still
                // reload.
                null -> {
                    _uiState.update { it.copy(reloadEnabled = true) }
                    break
                }
                CaptchaResult.NotConnected -> {
                    _uiState.update { it.copy(reloadEnabled = true, errorRes = R.string.captcha_error_not_connected) }
                    break
                }
            }
        }
    }

    fun setInput(value: String) {
        // Typing clears any shown error.
        _uiState.update { it.copy(input = value, errorRes = null) }
    }

    fun setErrorRes(resId: Int) {
        _uiState.update { it.copy(errorRes = resId) }
    }

    fun start(timeout: Long) {
        // Cancelling first ensures two loops never write the state at once.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            loadLoop(timeout)
        }
    }

    fun stop() {
        // Nulling the job lets a later stop or onCleared skip the cancel.
        timerJob?.cancel()
        timerJob = null
    }
}
