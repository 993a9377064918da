/*
 * Hosts the PIN-creation Compose screen inside a fragment and connects the view model to the
 * hosting activity or parent fragment. onAttach must resolve the listener before onCreateView
 * runs, because view creation and every later callback go through it. The composition renders the
 * view model's state and collects its one-off events to navigate or show errors and warnings.
 * Skipping needs a confirmation dialog before the view model is asked to skip.
 */
package pin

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.billet.theme.BilletTheme
import app.pin.ChoosePinEvent
import app.pin.PinCreateUiState
import app.pin.PinCreateViewModel
import app.pin.PinCreateScreen
import app.ui.dialogs.CancelOkDialog
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import messaging.DensityUtils
import app.auth.SettingsStore

/**
 * PIN create screen implemented with Jetpack Compose.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentPinCreateCompose : Hilt_FragmentPinCreateCompose() {

    /**
     * Filled in by Hilt when the fragment attaches, before the view exists; the composition reads
     * it to choose the dark or light theme.
     */
    @Inject
    lateinit var settings: SettingsStore

    /**
     * Scoped to this fragment, so the PIN state survives configuration changes but not removal of
     * the fragment.
     */
    private val viewModel: PinCreateViewModel by viewModels()

    private lateinit var mListener: ListenerActivityBase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the host context and falls back to the parent fragment; if neither implements
        // the listener, attaching fails at once instead of at the first callback.
        mListener = context as? ListenerActivityBase ?: parentFragment as? ListenerActivityBase
            ?: throw RuntimeException("${FragmentPinCreateCompose::class.simpleName} can be attached only to ListenerActivityBase implementation.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so the composition
        // does not outlive the view when the fragment sits on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        Utils.roui {
            mListener.showFullBanner(null)
        }
        setContent { PinCreateContent() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Composable
    private fun PinCreateContent() {
        val uiState by viewModel.state.collectAsState()
        // Saveable, so an open skip dialog stays open after recreation such as rotation.
        var showSkipDialog by rememberSaveable { mutableStateOf(false) }

        // Keyed on Unit, so collection starts once when this content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    // The keyboard is hidden before navigation is handed to the listener; messages
                    // are cleared here on a normal finish but not on the skip path.
                    ChoosePinEvent.Finished -> {
                        DensityUtils.hideKeyboard(this@FragmentPinCreateCompose)
                        mListener.clearMessages()
                        mListener.fromFragmentPinFinished()
                    }
                    ChoosePinEvent.SkipFinished -> {
                        DensityUtils.hideKeyboard(this@FragmentPinCreateCompose)
                        mListener.fromFragmentChoosePinFinished()
                    }
                    is ChoosePinEvent.ShowError -> mListener.showError(event.messageRes)
                    is ChoosePinEvent.ShowWarning -> mListener.showWarning(event.message)
                }
            }
        }

        BilletTheme(darkTheme = settings.isDarkTheme()) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                PinCreateScreen(
                    state = uiState,
                    onPinEntered = viewModel::onPinEntered,
                    onBack = {
                        DensityUtils.hideKeyboard(this@FragmentPinCreateCompose)
                        mListener.fromFragmentPinCreateBack()
                    },
                    onSkip = { showSkipDialog = true }
                )

                // Confirming closes the dialog before asking the view model to skip; the resulting
                // SkipFinished event then drives navigation, while dismissing only closes the
                // dialog.
                if (showSkipDialog) {
                    CancelOkDialog(
                        title = stringResource(R.string.label_skip_pin_code),
                        message = stringResource(R.string.label_really_want_to_skip_pin),
                        confirmText = stringResource(R.string.btn_continue),
                        onConfirm = {
                            showSkipDialog = false
                            viewModel.skipPinCreation()
                        },
                        onDismiss = { showSkipDialog = false }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to start.
         */
        fun create(): FragmentPinCreateCompose = FragmentPinCreateCompose()
    }
}
