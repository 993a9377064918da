/*
 * Loads captcha images from the injected source and exposes loading state, an error string
 * resource id and a countdown label as LiveData. Each successful load starts a CaptchaTimer. When
 * the timer expires it writes the timeout back into timeout, whose permanent observer launches
 * another load with the same duration. The loop ends when a load fails, because no timer is
 * started then, or when the view model is cleared.
 */
package app.viewmodel2

import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.saptco.android.afc.R
import app.auth.CaptchaResult.NotConnected
import app.auth.CaptchaResult.Success
import app.auth.CaptchaResult.Unparsed
import app.auth.CaptchaSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CaptchaViewModel @Inject constructor(
    private val captchaApi: CaptchaSource
) : ViewModel() {

    private var timer: CountDownTimer? = null
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val timerText: MutableLiveData<String?> = MutableLiveData<String?>(null)
    private val _errorMessage: MutableLiveData<Int?> = MutableLiveData<Int?>(null)
    val errorMessage: LiveData<Int?>
        get() = _errorMessage
    internal val timeout: MutableLiveData<Long> = MutableLiveData<Long>(0L)

    /**
     * Kept in one field so init and onCleared wrap the same function instance, which
     * FunctionObserver equality relies on.
     */
    private val timeoutObserver: (Long) -> Unit = ::onTimeout

    init {
        // Each expired countdown posts its timeout here, which triggers a new captcha load.
        timeout.observeForever(FunctionObserver(timeoutObserver))
    }

    override fun onCleared() {
        timer?.cancel()
        // A fresh wrapper still removes the one registered in init, because FunctionObserver
        // compares the wrapped functions.
        timeout.removeObserver(FunctionObserver(timeoutObserver))
    }

    private fun startCountdown(timeoutMs: Long) {
        // Only one countdown may run; an overlapping timer would post its own timeout and trigger
        // a duplicate reload.
        timer?.cancel()
        timer = CaptchaTimer(timeoutMs, this).apply { start() }
    }

    fun clearError() {
        _errorMessage.value = null
    }

    suspend fun reloadCaptcha(timeoutMs: Long): CaptchaResult? {
        var outcome: CaptchaResult? = null
        this.loading.value = true
        when (val response = this.captchaApi.getCaptchaResult()) {
            NotConnected -> {
                this._errorMessage.value = R.string.no_connect
            }
            is Success -> {
                startCountdown(timeoutMs)
                outcome = CaptchaResult(
                    bitmap = response.image,
                    session = response.session
                )
            }
            Unparsed -> {
                this._errorMessage.value = R.string.error
            }
        }
        this.loading.value = false
        return outcome
    }

    private fun onTimeout(timeoutMs: Long) {
        launchReload(timeoutMs)
    }

    private fun launchReload(timeoutMs: Long) {
        // Skips the initial 0L that observeForever delivers as soon as init registers, so
        // construction loads nothing.
        if (timeoutMs > 0) {
            viewModelScope.launch { reloadCaptcha(timeoutMs) }
        }
    }

    data class CaptchaResult(val bitmap: Bitmap, val session: String)
}
