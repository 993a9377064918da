/*
 * Shows the FAQ screen, written in Compose, inside a fragment. onAttach finds a listener, then
 * onCreateView builds a view that collects the view model's state and themes it from the injected
 * dark-theme setting. The screen's callback reports completion to that listener.
 */
package app.faq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import app.auth.SettingsStore
import app.billet.theme.applyTheme

@dagger.hilt.android.AndroidEntryPoint(Fragment::class) class FragmentFaqCompose : Hilt_FragmentFaqCompose() {

    private lateinit var mListener: ListenerFragmentMain

    @javax.inject.Inject
    lateinit var settings: SettingsStore

    private val viewModel: FaqViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, then the parent fragment; if neither implements the
        // interface, attaching fails with a RuntimeException.
        mListener = if (context is ListenerFragmentMain) context
                   else (parentFragment as? ListenerFragmentMain)
                       ?: throw RuntimeException(FragmentFaqCompose::class.simpleName + " can be attached only to " + ListenerFragmentMain::class.simpleName + " implementation.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than the
            // fragment's own, so it is rebuilt whenever the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each new state emission recomposes the screen.
                val uiState by viewModel.uiState.collectAsState()
                applyTheme(settings.darkTheme) {
                    FaqScreen(uiState) { mListener.onFinish(true) }
                }
            }
        }
    }

    companion object {
        fun newInstance(): FragmentFaqCompose = FragmentFaqCompose()
    }
}
