/*
 * Shows a Compose screen for choosing whether to create a PIN and reports back to a host when the
 * choice is done. Attaching resolves the host listener, and the view is a ComposeView whose
 * content reads ChoosePinViewModel state and forwards the toggle and next clicks to it. A one-shot
 * Finished event from the view model is relayed to the listener, so onAttach must have run before
 * the content collects events.
 */
package pin

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.pin.ChoosePinScreen
import app.pin.ChoosePinUiState
import app.pin.ChoosePinViewModel
import app.pin.PinCheckResult
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ChoosePinFragment : Hilt_ChoosePinFragment() {

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Assigned only in onAttach; reading it before attach throws because it is lateinit.
     */
    private lateinit var mListener: ListenerActivityBase

    private val viewModel by viewModels<ChoosePinViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is either the hosting context or the parent fragment.
        mListener = if (context is ListenerActivityBase) context
        else
            (parentFragment as? ListenerActivityBase) ?: throw RuntimeException(
                "${ChoosePinFragment::class.simpleName} can be attached only to ListenerActivityBase implementation."
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than the
        // fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            rootContent()
        }
    }

    @Composable
    private fun rootContent() {
        val pinState = viewModel.uiState.collectAsState()

        // Keyed on Unit, so collection starts once when this content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.events.collect {
                when (it) {
                    PinCheckResult.Finished -> mListener.fromFragmentChoosePinFinished()
                }
            }
        }

        // The theme is re-read from settings whenever rootContent recomposes.
        BilletTheme(settings.theme()) { pinContent(pinState) }
    }

    private fun getPinState(state: State<ChoosePinUiState>) = state.value

    @Composable
    private fun pinContent(pinState: State<ChoosePinUiState>) {
        val value = pinState.value
        ChoosePinScreen(
            state = value,
            onToggleCreatePin = viewModel::setCreatePin,
            onNextClick = viewModel::saveCreatePinChoice
        )
    }

    companion object {
        /**
         * Builds the fragment with no arguments Bundle.
         */
        fun create() = ChoosePinFragment()
    }
}
