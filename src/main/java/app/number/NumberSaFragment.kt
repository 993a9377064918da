/*
 * Hosts a Compose phone-number screen for sign-in or registration and passes its one-off events to
 * the hosting activity or parent fragment. newInstance stores the mode and name as arguments,
 * onCreate reads them, and onCreateView hands them to the number view model before composing. The
 * composition collects the state of both view models and the number view model's event stream. A
 * ShowCaptcha event stores a timeout in a saveable state holder, which makes the captcha dialog
 * appear, and submitting or dismissing the dialog clears it.
 */
package app.number

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.captcha.CaptchaDialogViewModel
import app.captcha.CaptchaUiState
import app.captcha.captchaDialog
import app.onboard.OnboardSaFragment
import app.ui.FragmentOtpSimpleCompose
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import number.AuthState
import number.NumberSaScreen
import number.NumberSaUiState
import number.NumberSaViewModel

@AndroidEntryPoint(Fragment::class)
class NumberSaFragment : Hilt_NumberSaFragment() {

    /**
     * Assigned in onAttach, so it is set before any event handler or click callback can run.
     */
    private lateinit var mListener: ListenerActivityBase

    /**
     * False until onCreate reads the argument. openNextFragment builds its new instance from the
     * inverse of this value.
     */
    private var isRegister = false

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Stays "" when the argument is absent or null, because onCreate falls back to an empty
     * string.
     */
    private var name = ""

    /**
     * viewModels() scopes both view models to this fragment, so their state survives configuration
     * changes while the fragment stays alive.
     */
    private val numberViewModel: NumberSaViewModel by viewModels()
    private val codeViewModel: CaptchaDialogViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment. If neither implements the interface,
        // attaching fails at once with a RuntimeException.
        mListener = if (context is ListenerActivityBase) {
            context
        } else {
            parentFragment as? ListenerActivityBase
                ?: throw RuntimeException(
                    "${NumberSaFragment::class.simpleName} can be attached only to ListenerActivityBase implementation."
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle gives false and "", the same values a default newInstance() call
        // produces.
        isRegister = arguments?.getBoolean(ARG_IS_REGISTER_KEY) ?: false
        name = arguments?.getString(ARG_NAME_KEY) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view's lifecycle, so it does not outlive the
        // fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Runs on every view creation, including a return from the back stack, so the view model
        // always gets the mode before the screen composes.
        numberViewModel.applyMode(isRegister, name)
        setContent {
            renderContentComposable()
        }
    }

    @Composable
    private fun renderContentComposable() {
        val state by numberViewModel.state.collectAsState()
        val captchaState by codeViewModel.uiStateFlow.collectAsState()
        // Non-null while the captcha dialog is shown.
        val sessionState = rememberSaveable { createSessionState() }
        // Keyed on Unit, so collection starts once when this composable enters and stops when the
        // composition is disposed.
        LaunchedEffect(Unit) {
            numberViewModel.events.collect { effect ->
                handleState(effect, sessionState)
            }
        }
        BilletTheme(darkTheme = settings.isDarkTheme()) {
            renderFormComposable(
                state = state,
                sessionState = sessionState,
                captchaState = captchaState
            )
        }
    }

    @Composable
    private fun renderFormComposable(
        state: NumberSaUiState,
        sessionState: MutableState<Long?>,
        captchaState: CaptchaUiState,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            NumberSaScreen(
                state = state,
                appVersion = "7.0.16.client.publish 28146",
                onBack = { openRegistrationFragment() },
                onNameChange = numberViewModel::setName,
                onPhoneChange = numberViewModel::setPhone,
                onPasswordChange = numberViewModel::setPassword,
                onNextClick = numberViewModel::onNextClick,
                onToggleSign = { openNextFragment() }
            )
            // requireNotNull only unwraps the value this check has just confirmed is non-null.
            if (sessionState.value != null) {
                captchaDialog(
                    timeoutMs = requireNotNull(sessionState.value),
                    state = captchaState,
                    onStart = codeViewModel::start,
                    onStop = codeViewModel::stop,
                    onInputChange = codeViewModel::setInput,
                    onBlankInput = { showCaptchaError() },
                    onDone = { captcha, session -> submitCaptcha(captcha, session, sessionState) },
                    onDismiss = { clearSession(sessionState) }
                )
            }
        }
    }

    /**
     * The Long? holds the captcha timeout in milliseconds. rememberSaveable can store it across
     * recreation because a Long fits in a Bundle.
     */
    private fun createSessionState(): MutableState<Long?> = mutableStateOf(null)

    /**
     * Maps each view-model event to a host call, except ShowCaptcha, which only writes
     * sessionState and so opens the dialog on the next recomposition.
     */
    private fun handleState(
        effect: AuthState,
        sessionState: MutableState<Long?>,
    ) = when (effect) {
        is AuthState.NavigateToOtp -> {
            mListener.openFragment(
                fragment = FragmentOtpSimpleCompose.newInstance(
                    number = effect.login,
                    password = effect.password,
                    isRegister = effect.isRegister,
                    name = effect.name
                )
            )
        }

        is AuthState.CredentialsReady -> {
            mListener.fromFragmentCredentialsReady(
                credentials = effect.credentials,
                tokens = effect.tokens
            )
        }

        is AuthState.ShowError -> {
            mListener.showError(effect.error.asString(requireContext()))
        }

        is AuthState.ShowCaptcha -> {
            // For example, a timeoutMillis of 60000 makes the dialog compose with timeoutMs =
            // 60000.
            sessionState.value = effect.timeoutMillis
        }
    }

    private fun openRegistrationFragment() {
        // Back from this screen returns to the onboarding pager, animated backwards.
        mListener.openFragment(
            fragment = OnboardSaFragment.newInstance(true),
            forward = false
        )
    }

    private fun openNextFragment() {
        // The new instance uses the opposite mode and no name, and opens forward.
        mListener.openFragment(
            fragment = newInstance(isRegister = !isRegister),
            forward = true
        )
    }

    private fun showCaptchaError() {
        // The error is set on the captcha view model, so it reaches the dialog through
        // captchaState rather than through mListener.
        codeViewModel.setErrorRes(R.string.err_enter_captcha)
    }

    private fun submitCaptcha(
        captcha: String,
        session: String,
        sessionState: MutableState<Long?>,
    ) {
        // Cleared before the captcha is forwarded, so the dialog closes at once. A later
        // ShowCaptcha event reopens it with a fresh timeout.
        sessionState.value = null
        numberViewModel.onCaptchaEntered(captcha = captcha, captchaSession = session)
    }

    private fun clearSession(sessionState: MutableState<Long?>) {
        // Dismissing only hides the dialog. Nothing is sent to the number view model.
        sessionState.value = null
    }

    companion object {
        const val ARG_IS_REGISTER_KEY = "ARG_IS_REGISTER"
        const val ARG_NAME_KEY = "ARG_NAME"

        /**
         * With both defaults this creates a sign-in instance whose null name is read back as "" in
         * onCreate.
         */
        fun newInstance(isRegister: Boolean = false, name: String? = null) = NumberSaFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_REGISTER_KEY, isRegister)
                putString(ARG_NAME_KEY, name)
            }
        }
    }
}
