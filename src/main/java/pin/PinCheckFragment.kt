/*
 * Shows a Compose PIN entry screen in a fragment and forwards every outcome to a host listener
 * found when the fragment attaches. PinScreen collects the view model's UI state and its one-shot
 * events, and maps each event to a listener call that finishes the check, logs out, or shows an
 * error, warning or message. When biometrics are usable and enabled in settings, each resume
 * starts a biometric prompt whose success calls viewModel.acceptPin(). The prompt is kept in a
 * field so that destroying the view can cancel it.
 */
package pin

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.garratro.billet.clientv2.utils.Utils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialogs.CancelOkDialog
import javax.inject.Inject
import app.pin.PinCheckScreen
import app.pin.PinCheckUiState
import app.pin.PinCheckViewModel
import app.pin.PinScreenAction
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import messaging.DensityUtils

@AndroidEntryPoint(Fragment::class)
class PinCheckFragment : Hilt_PinCheckFragment() {

    companion object {
        fun newInstance() = PinCheckFragment()
    }

    /**
     * Injected by Hilt and read on every resume and recomposition to decide on biometrics and the
     * dark theme.
     */
    @Inject lateinit var settings: SettingsStore

    private val viewModel: PinCheckViewModel by viewModels()

    /**
     * Set in onAttach, before onCreateView and the event collector use it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: ListenerActivityBase
    /**
     * Replaced on each startBiometricAuth call and cleared in onDestroyView.
     */
    private var biometricPrompt: BiometricPrompt? = null

    /**
     * If neither the context nor the parent fragment implements the listener, attaching fails with
     * a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to the parent fragment when the context is not a listener
        mListener = when (context) {
            is ListenerActivityBase -> context
            else -> parentFragment as? ListenerActivityBase
                ?: throw RuntimeException("${PinCheckFragment::class.simpleName} can be attached only to ListenerActivityBase implementation.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so the event collector stops
            // when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            Utils.roui {
                mListener.showFullBanner(null)
            }
            setContent { PinScreen() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a prompt still on screen so it does not outlive the view it was started for.
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again after the app returns to the foreground, so the prompt is shown
        // again each time.
        if (UtilsKt.canUseBiometrics && settings.isBiometricEnabled()) {
            startBiometricAuth()
        }
    }

    fun startBiometricAuth() {
        // Only success is overridden; errors and failed matches use the callback's empty defaults,
        // which leaves PIN entry on screen.
        val helper = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    viewModel.acceptPin()
                }
            }
        ).also { biometricPrompt = it }

        // The negative button text is required here because device credentials are not allowed as
        // a fallback, and build() throws without it.
        val promptInfo =
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometrics_dialog_confirm_header))
                .setSubtitle(getString(R.string.biometrics_dialog_confirm_text))
                .setNegativeButtonText(getString(R.string.biometrics_dialog_signin_cancel))
                .build()

        helper.authenticate(promptInfo)
    }

    @Composable
    private fun PinScreen() {
        val uiState = viewModel.uiState.collectAsState()
        // Saved with rememberSaveable so an open reset dialog survives configuration changes.
        val showForgodDialog = rememberSaveable { mutableStateOf(false) }

        // Keyed on Unit, so collection starts once and lasts as long as this composition.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    // The keyboard is hidden and old messages are cleared before the host is told
                    // the check is done.
                    PinScreenAction.PinAccepted -> {
                        DensityUtils.hideKeyboard(this@PinCheckFragment)
                        mListener.clearMessages()
                        mListener.fromFragmentPinFinished()
                    }
                    PinScreenAction.Logout -> mListener.fromFragmentLogoutUser(true)
                    is PinScreenAction.ShowError -> mListener.showError(event.messageRes)
                    is PinScreenAction.ShowErrorRetries ->
                        mListener.showError(
                            getString(R.string.ac_pin_err_pin) +
                                " \n" +
                                getString(R.string.msg_pin_check_retries_left, event.triesLeft)
                        )

                    is PinScreenAction.ShowWarning -> mListener.showWarning(event.messageRes)
                    is PinScreenAction.ShowMessage -> mListener.showMessage(event.message)
                }
            }
        }

        // Private mode selects the dark theme.
        BilletTheme.applyTheme(isDarkTheme = settings.isPrivateMode()) {
            PinContent(uiState, showForgodDialog)
        }
    }

    @Composable
    private fun PinContent(
            uiState: State<PinCheckUiState>,
            showForgetDialog: MutableState<Boolean>
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            PinCheckScreen(
                    state = uiState.value,
                    onPinEntered = viewModel::onPinEntered,
                    onForgotPin = { showForgetDialog.value = true },
                    onBack = if (UtilsKt.canUseBiometrics && settings.isBiometricEnabled()) {
                        { startBiometricAuth() }
                    } else {
                        null
                    }
            )

            if (showForgetDialog.value) {
                CancelOkDialog(
                    title = stringResource(R.string.hint_forgot_pin),
                    message = stringResource(R.string.label_pin_code_reset_will_logout),
                    confirmText = stringResource(R.string.btn_continue),
                    onConfirm = {
                        showForgetDialog.value = false
                        mListener.fromFragmentLogoutUser(true)
                    },
                    onDismiss = {
                        showForgetDialog.value = false
                    },
                )
            }
        }
    }
}
