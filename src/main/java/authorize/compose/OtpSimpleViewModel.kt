/*
 * Backs a one-time-code verification screen. start stores the phone number, password and optional
 * name once and picks sign-up or login labels. updateCode keeps the typed code, and doSignIn
 * checks it before doAuth tries to get tokens. Results and errors go out as one-shot
 * AuthorizeState events, while uiState holds screen fields. A countdown started in init shows how
 * long is left before another code may be requested.
 */
package authorize.compose

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AppConfig
import app.auth.SettingsStore
import app.format.digits
import auth.AuthApi
import auth.LoginResult
import auth.RegisterUserResult
import com.garratro.billet.clientv2.domain.helpers.PairString
import com.saptco.android.afc.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging.ErrorMessage

@HiltViewModel
class OtpSimpleViewModel @Inject constructor(
    private val actionsApi: AuthApi,
    config: AppConfig,
    localSettings: SettingsStore,
) : ViewModel() {

    private val state = MutableStateFlow(OtpSimpleUiState())
    val uiState: StateFlow<OtpSimpleUiState> = state.asStateFlow()
    /**
     * Buffered, so events sent while nothing collects are held. receiveAsFlow hands each event to
     * a single collector.
     */
    private val eventChannel = Channel<AuthorizeState>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private var resendTimer: CountDownTimer? = null
    private var initialized = false
    private var phoneNumber = ""
    private var password = ""
    private var name: String? = null

    init {
        // Remaining wait in ms. Example: sent at T, interval 60 s, now T+15000 gives 45000.
        val nextTime = localSettings.lastOtpSentAt() + config.resendIntervalSeconds() * 1000L - Date().time
        // Remainders of 2000 ms or less start no timer, so textOtp stays at its initial value.
        if (nextTime > 2000L) {
            resendTimer = object : CountDownTimer(nextTime, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 75000 ms gives 75 s, 1 minute and 15, so "1:15". 65000 gives "1:05"
                    // because single-digit seconds get a leading zero.
                    val secondsLeft = (millisUntilFinished / 1000).toInt()
                    val minutes = (secondsLeft / 60)
                    val seconds = (secondsLeft - minutes * 60)
                    val formattedTime = "$minutes:${if (seconds > 9) "" else "0"}$seconds"
                    state.update { it.copy(textOtp = formattedTime) }
                }

                override fun onFinish() {
                    // Null textOtp means no countdown is running.
                    state.update { it.copy(textOtp = null) }
                    resendTimer = null
                }
            }
            resendTimer?.start()
        }
    }

    fun updateCode(text: String) {
        state.update { it.copy(otpCode = text) }
    }

    /**
     * Launched in viewModelScope so non-suspending callers can emit. The parameter shadows the
     * state field.
     */
    private fun send(state: AuthorizeState) {
        viewModelScope.launch {
            eventChannel.send(state)
        }
    }

    private fun sendAuthResult(access: String, refresh: String) {
        val credentials = PairString.create(phoneNumber, password)
        val tokens = PairString.create(access, refresh)
        send(AuthorizeState.CredentialsReady(credentials, tokens))
    }

    override fun onCleared() {
        // Stops timer callbacks from updating state after the ViewModel is cleared.
        resendTimer?.cancel()
    }

    // Tries registration and code login; the first successful result provides the tokens.
    private suspend fun doAuth(code: String) {
        // Both calls run one after the other whatever the first returns. Registration success
        // wins, then login success. After that: not-connected from either call, then the login
        // error detail, then the registration error detail, else a generic error.
        val registration = actionsApi.registerUser(phoneNumber, password, code, nameFirst = name)
        val authentication = actionsApi.loginByCode(phoneNumber, password, code)
        if (registration is RegisterUserResult.Success) {
            sendAuthResult(registration.accessToken, registration.refreshToken)
        } else if (authentication is LoginResult.Success) {
            sendAuthResult(authentication.accessToken, authentication.refreshToken)
        } else if (authentication is LoginResult.NotConnected || registration is RegisterUserResult.NotConnected) {
            send(AuthorizeState.ShowError(ErrorMessage(R.string.error_not_connected)))
        } else if (authentication is LoginResult.Other) {
            send(AuthorizeState.ShowError(ErrorMessage(title = "${authentication.message} [${authentication.code}]")))
        } else if (registration is RegisterUserResult.Other) {
            send(AuthorizeState.ShowError(ErrorMessage(title = "${registration.message} [${registration.code}]")))
        } else {
            send(AuthorizeState.ShowError(ErrorMessage(R.string.err_server_empty_data)))
        }
    }

    fun doSignIn() {
        viewModelScope.launch {
            state.update { it.copy(readonly = true) }
            val otpCode = state.value.otpCode.digits
            // Only exactly six characters from the digits extension proceed. Any other length
            // shows an invalid-code error without calling the API.
            if (otpCode.length != 6) {
                send(AuthorizeState.ShowError(ErrorMessage(R.string.err_invalid_verification_code)))
            } else {
                doAuth(otpCode)
            }
            state.update { it.copy(readonly = false) }
        }
    }

    fun start(number: String, password: String, isRegister: Boolean, name: String?) {
        // Later calls are ignored, so the first number, password, name and labels stay fixed for
        // this ViewModel.
        if (!initialized) {
            initialized = true
            this.phoneNumber = number
            this.password = password
            this.name = name
            if (isRegister) {
                state.update { it.copy(
                    headerLabelRes = R.string.label_sign_up,
                    signLabelRes = R.string.label_already_have_account,
                    signActionLabelRes = R.string.label_sign_in,
                    buttonLabelRes = R.string.btn_sign_up,
                ) }
            } else {
                state.update { it.copy(
                    headerLabelRes = R.string.label_login,
                    signLabelRes = R.string.label_do_not_have_account,
                    signActionLabelRes = R.string.label_sign_up,
                    buttonLabelRes = R.string.btn_log_in,
                ) }
            }
        }
    }
}
