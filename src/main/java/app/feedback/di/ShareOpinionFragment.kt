/*
 * Shows a Compose feedback screen inside a fragment: a heading, a main button that opens the
 * configured share-opinion link in a custom tab, and a second button only when a further link is
 * configured. Hilt injects the settings and config. onAttach must find a ListenerFragmentMain
 * host, because the top bar's back action calls it. Each button's enabled flag is a remembered
 * MutableState shared by the composables and the click handlers. A click clears the flag, and a
 * coroutine in the composition's scope sets it back two seconds later.
 */
package app.feedback.di

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.ui.components.IconActionButton
import app.ui.components.ScreenTopBar
import app.ui2.openCustomTab
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ShareOpinionFragment : Hilt_ShareOpinionFragment() {

    /**
     * Only the theme mode is read from it, each time the content is composed.
     */
    @Inject lateinit var settings: SettingsStore
    @Inject lateinit var config: AppConfig

    /**
     * Assigned in onAttach, so any use before attach fails with the lateinit access error.
     */
    lateinit var listener: ListenerFragmentMain

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment, so an activity that implements
        // the interface wins even inside a parent fragment that also does.
        listener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                ShareOpinionFragment::class.simpleName + " can be attached only to " +
                        ListenerFragmentMain::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposing with the view tree's lifecycle also cancels the coroutine scope remembered
        // below, so a pending two-second re-enable stops when the fragment's view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            BilletTheme.applyTheme(settings.themeMode()) {
                ShareOpinionScreen()
            }
        }
    }

    @Composable
    fun ShareOpinionScreen() {
        // Bound to this composition, which is why the click handlers take it as a parameter
        // instead of using a fragment-level scope.
        val scope = rememberCoroutineScope()
        // Both flags start true and survive recomposition, but they reset to true if the
        // composition is rebuilt.
        val mainButtonEnabled = remember { mutableStateOf(true) }
        val moreButtonEnabled = remember { mutableStateOf(true) }
        // A null text from config falls back to the bundled string, so a missing key still gives a
        // title.
        val mainButtonTitle =
            config.getText("shareOpinionMainButtonTitle", true) ?: stringResource(R.string.label_share_opinion)
        val moreButtonTitle =
            config.getText("shareOpinionMoreButtonTitle", true) ?: stringResource(R.string.label_more)
        // A null here hides the second button entirely.
        val moreUrl = config.getShareOpinionMoreUrl()

        // Zero content insets mean the padding passed to the column only makes room for the top
        // bar, not for system bars.
        Scaffold(topBar = { ShareOpinionButton() },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = { padding ->
                ShareOpinionColumn(mainButtonTitle, scope, moreUrl, moreButtonTitle, mainButtonEnabled, moreButtonEnabled, padding)
            })
    }

    @Composable
    private fun ShareOpinionColumn(
        mainButtonTitle: String,
        scope: CoroutineScope,
        moreUrl: String?,
        moreButtonTitle: String,
        mainButtonEnabled: MutableState<Boolean>,
        moreButtonEnabled: MutableState<Boolean>,
        padding: PaddingValues
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // With weights 0.8, 0.2 and 1, the leftover height splits 40% above the heading, 10%
            // between heading and buttons, and 50% below them.
            Spacer(modifier = Modifier.weight(0.8f))

            Text(
                text = stringResource(R.string.label_your_opinion_matters_to_us),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.weight(0.2f))

            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Reading the state's value during composition makes the button recompose when a
                // click handler changes it.
                IconActionButton(
                    text = mainButtonTitle,
                    onClick = { onMainShareClicked(scope, mainButtonEnabled) },
                    enabled = getMainButtonState(mainButtonEnabled)
                )

                // The second button is only offered when a link for it is configured
                if (moreUrl != null) {
                    IconActionButton(
                        text = moreButtonTitle,
                        onClick = { onMoreClicked(scope, moreButtonEnabled, moreUrl) },
                        enabled = getMoreButtonState(moreButtonEnabled),
                        isPrimary = false
                    )
                }
            }

            Spacer(modifier = Modifier.weight(1f))

        }
    }

    @Composable
    fun ShareOpinionButton() {
        // The back action goes through notifyShareRequested rather than popping the fragment
        // directly.
        ScreenTopBar(
            title = stringResource(R.string.label_share_opinion),
            onBack = { run {
                notifyShareRequested()
            } },
        )
    }

    private fun notifyShareRequested() {
        // Delegates navigation to the host found in onAttach, passing true.
        listener.navigateBack(true)
    }

    private fun onMainShareClicked(scope: CoroutineScope, mainButtonState: MutableState<Boolean>) {
        // The button is disabled before the link lookup, so it greys out for the full pause even
        // when nothing opens.
        setMainButtonState(mainButtonState,false)
        val shareMessage = config.getShareOpinionUrl()
        // If the config returns no link, or the fragment has no activity, no tab opens, yet the
        // re-enable below still runs.
        shareMessage?.let { message ->
            activity?.let { activity ->
                openCustomTab(activity, message, config = UtilsKt.config, darkMode = UtilsKt.settings.themeMode())
            }
        }
        // Re-enable the button after a short pause to avoid repeated taps
        scope.launch { delay(2000); setMainButtonState(mainButtonState,true) }
    }

    private fun onMoreClicked(scope: CoroutineScope, moreButtonState: MutableState<Boolean>, url: String) {
        setMoreButtonState(moreButtonState, false)
        // The URL is already non-null here, so the only skip case is a missing activity.
        activity?.let { activity ->
            openCustomTab(activity, url, config = UtilsKt.config, darkMode = UtilsKt.settings.themeMode())
        }
        scope.launch { delay(2000); setMoreButtonState(moreButtonState,true) }
    }

    /**
     * These wrappers only read or write the state's value, so recomposition follows the same rules
     * as direct access.
     */
    private fun getMainButtonState(mainButtonState: MutableState<Boolean>): Boolean {
        return mainButtonState.value
    }

    private fun getMoreButtonState(moreButtonState: MutableState<Boolean>): Boolean {
        return moreButtonState.value
    }

    private fun setMainButtonState(mainButtonState: MutableState<Boolean>, value: Boolean) {
        mainButtonState.value = value
    }

    private fun setMoreButtonState(moreButtonState: MutableState<Boolean>, value: Boolean) {
        moreButtonState.value = value
    }

    companion object {
        /**
         * Takes no arguments; everything the screen shows comes from injected config and settings.
         */
        fun newInstance() = ShareOpinionFragment()
    }

}
