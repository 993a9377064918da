/*
 * Hosts the QR payment screen as Compose content inside a fragment. The view model's UI state
 * drives the screen, while its one-off events are collected while the view is started and either
 * open the cards screen, open a card chooser dialog or report an error through the host listener.
 * The chooser dialog is shown whenever tagIdsState holds a list, and choosing a card or dismissing
 * the dialog clears it. While the fragment is resumed, the window brightness is forced to full,
 * and it is restored on pause.
 */
package app.payment.qr

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.view.WindowManager
import app.api.FareScreen
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.ui.components.ScreenTopBar
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import javax.inject.Inject
import kotlinx.coroutines.launch
import payment.ui.QrPaymentAction
import payment.ui.QrPaymentUiState
import payment.ui.QrPaymentViewModel
import payment.ui.QrPaymentContent
import tags.compose.CardSelectUi
import tags.compose.ChooseCardDialog

@AndroidEntryPoint(Fragment::class)
class ShowQrFragment : Hilt_ShowQrFragment() {

    private val viewModel: QrPaymentViewModel by viewModels()

    /**
     * Brightness read from the window in onResume, so that onPause can put it back.
     * brightnessOverridden stops onPause from writing back a value that was never captured, for
     * example when no window was available.
     */
    private var savedBrightness = 0f
    private var brightnessOverridden = false
    /**
     * Missing arguments read as 0, which the screen treats like "no specific card". In that case
     * showCards in renderContent is true.
     */
    private val getTagIdArgument get() = arguments?.getLong(ARG_TAG_ID) ?: 0L

    /**
     * A non-null list makes renderQrScreen draw ChooseCardDialog, and null hides it. Because this
     * is Compose state, setting it from the event collector triggers recomposition.
     */
    private val tagIdsState = mutableStateOf<List<Long>?>(null)

    companion object {
        private const val ARG_TAG_ID = "ARG_TAG_ID"
        private const val ARG_RELOAD_TAGS = "ARG_RELOAD_TAGS"
        private const val ARG_BOTTOM_DIALOG = "ARG_BOTTOM_DIALOG"
        // The two boolean flags always disagree. For example, tagId 5 stores reload false and
        // bottom dialog true, while the default 0 stores reload true and bottom dialog false.
        fun newInstance(tagId: Long = 0L): ShowQrFragment {
            val fragment = ShowQrFragment()
            fragment.arguments = Bundle().apply {
                putLong(ARG_TAG_ID, tagId)
                putBoolean(ARG_RELOAD_TAGS, tagId <= 0L)
                putBoolean(ARG_BOTTOM_DIALOG, tagId > 0L)
            }
            return fragment
        }
    }

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var config: AppConfig

    private lateinit var mListener: ListenerFragmentMain

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the hosting context first and falls back to the parent fragment. Throwing here
        // makes a wrong host fail at attach time rather than at the first navigation or error
        // call.
        mListener = when (context) {
            is ListenerFragmentMain -> context
            else -> parentFragment as? ListenerFragmentMain ?: throw RuntimeException(ShowQrFragment::class.simpleName + " can be attached only to " + ListenerFragmentMain::class.simpleName + " implementation.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition's lifetime to the fragment's view lifecycle instead of the window,
        // so it is released when the view is destroyed even if the fragment survives.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { renderQrScreen() }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderQrScreen() {
        val uiState by viewModel.uiState.collectAsState()
        BilletTheme.applyTheme(settings.getTheme()) {
            Scaffold(topBar = { renderTopBarTitle() }, contentWindowInsets = WindowInsets(0, 0, 0, 0), content = { innerPadding ->
                renderContent(uiState, innerPadding)
            }
            )
            // Drawn after the Scaffold inside the same theme, so the dialog sits over the screen
            // content. The current selected tag from settings is passed in as the preselection.
            tagIdsState.value?.let {
                ChooseCardDialog(cardIds = it, onContinue = { onTagSelected(it) }, onDismiss = { this.clearTags() }, preselectedCardId = settings.getSelectedTagId())
            }
        }
    }

    @Composable
    private fun renderTopBarTitle() {
        val title = getString(R.string.drawer_show_qr)
        ScreenTopBar(title, onBack = ::closeScreen)
    }

    @Composable
    private fun renderContent(uiState: QrPaymentUiState, innerPadding: PaddingValues) {
        val hideCards = config.getCardRowMode()
        val viewModel = viewModel
        QrPaymentContent(
            state = uiState,
            compactForResultScreen = hideCards,
            barHeight = 4,
            onChangeCard = { viewModel.onChangeCard() },
            onRetry = { viewModel.startWork(true) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding),
            showHeader = true,
            onOpenCards = ::showAllCards,
            showCards = getTagIdArgument <= 0L
        )
    }

    private fun closeScreen() {
        mListener.navigateBack(true)
    }

    private fun showAllCards() {
        mListener.openScreen(FareScreen.CARDS_ALL, false)
    }

    private fun clearTags() {
        tagIdsState.value = null
    }

    private fun onTagSelected(card: CardSelectUi) {
        // Clears the dialog state before passing the chosen card id to the view model.
        tagIdsState.value = null
        viewModel.onCardSelected(card.cardId)
    }

    override fun onPause() {
        super.onPause()
        // Restores only what onResume actually replaced, then resets the flag so a second pause
        // does nothing.
        if (!brightnessOverridden) return
        activity?.window?.let {
            val lp = it.attributes
            lp.screenBrightness = savedBrightness
            it.attributes = lp
            brightnessOverridden = false
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.let {
            val lp = it.attributes
            savedBrightness = lp.screenBrightness
            // Saves the current value first, then sets the window to full brightness for as long
            // as this screen is resumed.
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            it.attributes = lp
            brightnessOverridden = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns. The launch is scoped to the view lifecycle, so it ends with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        QrPaymentAction.OpenCards -> mListener.openScreen(FareScreen.CARDS_ALL, false)
                        is QrPaymentAction.ChooseCard -> {
                            tagIdsState.value = event.cardIds
                        }

                        is QrPaymentAction.ShowError -> {
                            // The error's message is resolved against the fragment's context
                            // before being handed to the host.
                            mListener.showError(event.error.getMessage(requireContext()))
                        }
                    }
                }
            }
        }
    }
}
