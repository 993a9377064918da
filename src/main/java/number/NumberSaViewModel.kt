/*
 * Drives a phone-number screen used for both sign-in and sign-up. It holds screen state in a
 * StateFlow and sends one-time outcomes such as errors, captcha prompts, navigation and
 * credentials as AuthState events through a buffered channel. onNextClick checks the phone through
 * checkPhoneNumber and then takes one of two paths. One path is the OTP request chain: requestOtp,
 * then getOtpRegister, possibly getOtpChange, then navigateToOtp. The other path is a password
 * login that fetches a token. navigateToOtp stores the request time, and init reads it back so a
 * recreated screen resumes the resend countdown.
 */
package number

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AppConfig
import app.auth.CaptchaSource
import app.auth.AuthState as CaptchaState
import app.auth.PhoneCountryLookup
import app.auth.ProfileStorage
import app.auth.SettingsStore
import app.format.digits
import auth.AuthApi
import auth.OtpRegisterResult
import auth.OtpResetResult
import auth.TokenApi
import auth.TokenResult
import com.garratro.billet.clientv2.domain.helpers.PairString
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messaging.DensityUtils
import messaging.ErrorMessage

@HiltViewModel
class NumberSaViewModel @Inject constructor(
    private val repo: ProfileStorage,
    private val repoToken: TokenApi,
    private val remoteActions: AuthApi,
    private val localSettings: SettingsStore,
    private val config: AppConfig,
    private val phoneDir: PhoneCountryLookup,
    private val captchaApi: CaptchaSource,
) : ViewModel() {

    /**
     * The displayed host is the configured base URL with its http or https scheme prefix removed.
     */
    private val uiState = MutableStateFlow(NumberSaUiState(
        cityHostDisplay = config.baseUrl.replace("https://", "").replace("http://", "")
    ))
    val state = uiState.asStateFlow()

    /**
     * receiveAsFlow hands each event to a single collector once. The buffer lets send coroutines
     * complete without waiting for a collector until it fills.
     */
    private val eventChannel = Channel<AuthState>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private var resendTimer: CountDownTimer? = null
    /**
     * requestOtp records the last login and mode here so that onCaptchaEntered can retry the same
     * request once the user solves a captcha.
     */
    private var currentLogin = ""
    private var isRegisterMode = false
    /**
     * Makes applyMode take effect only on its first call.
     */
    private var labelsApplied = false

    init {
        // The stored phone wins. If it is empty, the dial code of the saved country ISO is used.
        // If no ISO is saved or no country matches, the field starts empty.
        viewModelScope.launch {
            // Restore the saved phone; otherwise seed the dial code of the saved country
            val initialPhone = repo.phone.ifEmpty {
                localSettings.getCountryIso()
                    ?.let { UtilsKt.phoneDirectory.findCountryByIso(it)?.dialCodeClean }
                    .orEmpty()
            }
            uiState.update { it.copy(phoneNumber = initialPhone) }
        }

        // Restore in-progress OTP countdown
        val lastOtpTime = localSettings.getLastOtpRequestTime()
        val otpTimeoutMs = config.otpTimeoutSeconds * 1000L
        // Time left in the resend window. For example, with a 60 s timeout and a request made 30 s
        // ago, remaining is about 30000 ms, so a timer starts and the button stays locked.
        val remaining = lastOtpTime + otpTimeoutMs - Date().time
        // If 2 s or less remain, or the window has passed, no countdown is started.
        if (remaining > 2000) {
            val timer = ResendTimer(remaining)
            timer.start()
            resendTimer = timer
            uiState.update { it.copy(buttonReadonly = true) }
        }
    }

    /**
     * Sets the labels for sign-up or login and decides whether the name field is shown. The mode
     * is also read back later by onNextClick.
     */
    fun applyMode(isRegister: Boolean, name: String) {
        if (!labelsApplied) {
            labelsApplied = true
            if (isRegister) {
                uiState.update {
                    it.copy(
                        isRegister = true,
                        name = name,
                        headerTextRes = R.string.label_sign_up,
                        signLabelTextRes = R.string.label_already_have_account,
                        signTextRes = R.string.label_sign_in,
                        editNameHidden = false
                    )
                }
            } else {
                uiState.update {
                    it.copy(
                        isRegister = false,
                        name = name,
                        headerTextRes = R.string.label_login,
                        signLabelTextRes = R.string.label_do_not_have_account,
                        signTextRes = R.string.label_sign_up,
                        editNameHidden = true
                    )
                }
            }
        }
    }

    fun setPhone(value: String) {
        // The phone counts as complete only when the lookup can format it.
        val valid = phoneDir.formatNumber(value) != null
        uiState.update { it.copy(phoneNumber = value, phoneComplete = valid) }
    }

    fun setPassword(value: String) = uiState.update { it.copy(password = value) }
    fun setName(value: String) = uiState.update { it.copy(name = value) }

    fun onNextClick() {
        viewModelScope.launch {
            // Input stays locked until the suspending OTP or login calls below return. Events are
            // sent from their own coroutines, so they may arrive after the unlock.
            uiState.update { it.copy(readonly = true, buttonReadonly = true) }
            val isRegister = uiState.value.isRegister
            if (isRegister && uiState.value.name.isBlank()) {
                send(AuthState.ShowError(ErrorMessage(R.string.err_enter_name)))
            } else {
                // A result of 0 means checkPhoneNumber already sent an error, so nothing more
                // happens.
                when (checkPhoneNumber()) {
                    1 -> requestOtp(uiState.value.phoneNumber.digits, isRegister, null, null)
                    2 -> {
                        // On the password path, the first click only reveals the password field.
                        // The next click performs the login.
                        if (uiState.value.passwordHidden) {
                            uiState.update { it.copy(passwordHidden = false) }
                        } else {
                            login(uiState.value.phoneNumber.digits)
                        }
                    }
                }
            }
            uiState.update { it.copy(readonly = false, buttonReadonly = false) }
        }
    }

    fun onCaptchaEntered(captcha: String, captchaSession: String) {
        viewModelScope.launch {
            uiState.update { it.copy(readonly = true, buttonReadonly = true) }
            // Passing a non-null captcha makes requestOtp skip the captcha-state check.
            requestOtp(currentLogin, isRegisterMode, captcha, captchaSession)
            uiState.update { it.copy(readonly = false, buttonReadonly = false) }
        }
    }

    /**
     * Returns 0 for an invalid number, 1 for the OTP path and 2 for the password path. As a side
     * effect, it writes the normalized number back to the UI state and to storage.
     */
    private fun checkPhoneNumber(): Int {
        val clean = uiState.value.phoneNumber.digits
        // Only the first leading "9660" is collapsed. For example, "966012345" becomes "96612345",
        // while "96612345" is left unchanged.
        val fixed = if (clean.startsWith("9660")) clean.replaceFirst("9660", "966") else clean
        val formatted = phoneDir.formatNumber(fixed)

        if (formatted.isNullOrBlank()) {
            send(AuthState.ShowError(ErrorMessage(R.string.error_incorrent_phone_number)))
            return 0
        }

        uiState.update { it.copy(phoneNumber = fixed) }
        repo.phone = fixed

        // Numbers accepted by config.isPhoneAllowed go to password login. All other numbers get an
        // OTP.
        return if (config.isPhoneAllowed(fixed.digits)) 2 else 1
    }

    private suspend fun requestOtp(loginClean: String, isRegister: Boolean, captcha: String?, captchaSession: String?) {
        currentLogin = loginClean
        isRegisterMode = isRegister

        if (captcha == null) {
            // A null captcha state ends the request without any event.
            val captchaResult = captchaApi.getAuthState() ?: return
            when (captchaResult) {
                CaptchaState.None -> { /* flow continues below */ }
                CaptchaState.NotConnected ->
                    return send(AuthState.ShowError(ErrorMessage(R.string.error_not_connected)))
                is CaptchaState.Simple ->
                    return send(AuthState.ShowCaptcha(captchaResult.timeoutSeconds * 1000L))
                is CaptchaState.Recaptcha ->
                    return send(AuthState.ShowError(ErrorMessage(R.string.label_function_will_implemented_future)))
                CaptchaState.Unparsed ->
                    return send(AuthState.ShowError(ErrorMessage(R.string.err_server_empty_data)))
            }
        }

        getOtpRegister(loginClean, isRegister, captcha, captchaSession)
    }

    /**
     * A null response ends the flow silently.
     */
    private suspend fun getOtpRegister(loginClean: String, isRegister: Boolean, captcha: String?, captchaSession: String?) {
        val ret = remoteActions.getOtpRegister(loginClean, captcha, captchaSession) ?: return
        when (ret) {
            is OtpRegisterResult.Success -> {
                // When the config requires it, a successful registration request also triggers a
                // reset OTP before navigating. The UserExists case always goes through that reset
                // step.
                if (config.isRegisterOtpRequired) getOtpChange(loginClean, isRegister)
                else navigateToOtp(loginClean, isRegister)
            }
            is OtpRegisterResult.UserExists -> getOtpChange(loginClean, isRegister)
            is OtpRegisterResult.NotConnected -> send(AuthState.ShowError(ErrorMessage(R.string.error_not_connected)))
            is OtpRegisterResult.Other -> send(AuthState.ShowError(ErrorMessage(message = "${ret.message} [${ret.code}]")))
            is OtpRegisterResult.Unparsed -> send(AuthState.ShowError(ErrorMessage(R.string.err_server_empty_data)))
        }
    }

    private suspend fun getOtpChange(loginClean: String, isRegister: Boolean) {
        val ret = remoteActions.getOtpResetPassword(loginClean, otpTransport = null) ?: return
        when (ret) {
            is OtpResetResult.UserNotFound, is OtpResetResult.Success -> navigateToOtp(loginClean, isRegister)
            is OtpResetResult.NotConnected -> send(AuthState.ShowError(ErrorMessage(R.string.error_not_connected)))
            is OtpResetResult.Other -> send(AuthState.ShowError(ErrorMessage(message = "${ret.message} [${ret.code}]")))
            is OtpResetResult.Unparsed -> send(AuthState.ShowError(ErrorMessage(R.string.err_server_empty_data)))
        }
    }

    private suspend fun login(loginClean: String) {
        val pass = uiState.value.password
        // A blank password is rejected before any token request is made.
        if (pass.isBlank()) return send(AuthState.ShowError(ErrorMessage(R.string.error_no_password)))

        val ret = repoToken.getToken(loginClean, pass) ?: return
        when (ret) {
            is TokenResult.Success ->
                send(AuthState.CredentialsReady(PairString(loginClean, pass), PairString(ret.token, "")))
            is TokenResult.AttemptsLeft ->
                send(AuthState.ShowError(ErrorMessage(R.string.error_wrong_credential)))
            is TokenResult.Failure ->
                send(AuthState.ShowError(ErrorMessage(message = "${ret.errorDescription} [${ret.errorCode}]")))
            is TokenResult.Blocked ->
                send(AuthState.ShowError(ErrorMessage(message = ret.reason)))
            TokenResult.Unknown ->
                send(AuthState.ShowError(ErrorMessage(R.string.err_server_empty_data)))
            TokenResult.Offline ->
                send(AuthState.ShowError(ErrorMessage(R.string.error_not_connected)))
        }
    }

    private fun navigateToOtp(login: String, isRegister: Boolean) {
        // Storing this time is what lets init restore the resend countdown after the ViewModel is
        // recreated.
        localSettings.setLastOtpRequestTime(Date().time)
        send(AuthState.NavigateToOtp(
            login = login,
            password = DensityUtils.deviceId(),
            isRegister = isRegister,
            name = uiState.value.name,
        ))
    }

    /**
     * Launching a coroutine lets non-suspending callers such as checkPhoneNumber emit events.
     */
    private fun send(event: AuthState) { viewModelScope.launch { eventChannel.send(event) } }

    /**
     * Cancels the countdown so it stops updating state after the ViewModel is gone.
     */
    override fun onCleared() { resendTimer?.cancel() }

    /**
     * Ticks once per second and shows the time left as m:ss. For example, 75500 ms gives total 75,
     * min 1 and sec 15, so the text is "1:15". 65000 ms gives "1:05".
     */
    inner class ResendTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            val total = (millisUntilFinished / 1000).toInt()
            val min = total / 60
            val sec = total - (min * 60)
            val display = "$min:" + (if (sec > 9) "" else "0") + sec
            uiState.update { it.copy(textOtp = display) }
        }

        /**
         * When the countdown ends, the button is unlocked, the countdown text is cleared and the
         * timer reference is dropped, so onCleared has nothing to cancel.
         */
        override fun onFinish() {
            uiState.update { it.copy(buttonReadonly = false, textOtp = null) }
            resendTimer = null
        }
    }
}
