/*
 * Shows a Compose screen where the user picks the app language, and reports the result to the host
 * activity through ListenerActivityBase. Picking a new language stores it, raises a changed flag
 * in SettingsStore and recreates the activity. On the rebuilt fragment, onActivityCreated clears
 * the flag and selects the stored language again, so the same-language path runs and the host is
 * told the step is finished. When extended login is enabled, long presses on the logo and on the
 * prompt are counted separately, and the extended login screen opens once both counts are three.
 */
package app.language

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.ui.components.IconActionButton
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class LanguageFragment : Hilt_LanguageFragment() {

    /**
     * Set in onAttach before any view exists, and used both to finish the language step and to
     * open extended login.
     */
    lateinit var mListener: ListenerActivityBase

    /**
     * Held in Compose state so changing it recomposes the buttons. selectLanguage turns it off
     * first, so a second tap cannot start another selection.
     */
    var buttonsEnabled by mutableStateOf(true)
    /**
     * Set only on the same-language path, so the banner shows while the host continues after the
     * selection.
     */
    var checkingForUpdates by mutableStateOf(false)

    /**
     * These counts are never reset. showExtendedLoginIfReady checks for exactly three, so the
     * gesture fires only at the moment both counts are three. For example, with four logo presses
     * and three prompt presses it never fires.
     */
    var firstTapCount=0
    var secondTapCount = 0

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var settings: SettingsStore

    companion object {
        fun create(): LanguageFragment {
            return LanguageFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the context first and falls back to the activity. If neither implements the
        // interface, the else branch throws.
        mListener = if (context is ListenerActivityBase) {
            context
        } else if (activity is ListenerActivityBase) {
            activity as ListenerActivityBase
        } else {
            throw RuntimeException(
                "${LanguageFragment::class.simpleName} can be attached only to ${ListenerActivityBase::class.simpleName} implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties disposal of the composition to the view's lifecycle rather than the fragment's,
            // since the fragment can outlive its view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BilletTheme.applyTheme(settings.getTheme()) {
                    // The qualified receiver calls the fragment's member composable from inside
                    // the theme lambda.
                    this@LanguageFragment.LanguageSaContent()
                }
            }
        }
    }

    @Composable
    private fun LanguageSaContent() {

        // The name-to-code pairs are built once and kept across recompositions.
        val languages = rememberLanguages()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorBackgroundFragment))
                .padding(top = 66.dp, bottom = 58.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.mipmap.logo_branding_main),
                contentDescription = null,
                modifier = Modifier
                    .width(200.dp)
                    .then(
                        if (config.isExtendedLoginEnabled) {
                            // combinedClickable requires an onClick, so a plain tap is a no-op and
                            // only long presses are counted.
                            Modifier.combinedClickable(
                                onClick = {},
                                onLongClick = { onFirstTap() })
                        } else Modifier
                    )
            )

            if (checkingForUpdates) {
                Text(
                    text = stringResource(R.string.banner_checking_for_updates),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = AppTheme.colors.primary,
                    textAlign = TextAlign.Center
                )
            }

            // This weight takes up the spare height, which pushes the prompt and the language
            // buttons to the bottom of the screen.
            Spacer(Modifier.weight(1f))

            Text(
                text = stringResource(R.string.label_which_lang_prefer),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 24.dp)
                    .then(
                    if (config.isExtendedLoginEnabled) Modifier.combinedClickable(onClick = {}, onLongClick = { onSecondTap() }) else Modifier
                    ),
                color = AppTheme.colors.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 32.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each pair unpacks into a display name and a language code, and only the code is
                // passed to selectLanguage.
                languages.forEach { (name, key) ->
                    IconActionButton(
                        text = name,
                        onClick = { selectLanguage(key) },
                        enabled = buttonsEnabled,
                        isPrimary = false
                    )
                }
            }
        }
    }

    private fun onFirstTap(){
        firstTapCount++
        showExtendedLoginIfReady()

    }

    private fun onSecondTap(){
        secondTapCount++
        showExtendedLoginIfReady()
    }

    fun showExtendedLoginIfReady() {
        if (config.isExtendedLoginEnabled && secondTapCount == 3 && firstTapCount == 3) {
            mListener.showExtendedLoginFragment()
        }
    }

    private fun selectCurrentLanguage() {
        selectLanguage(settings.getLanguage())
    }

    private fun selectLanguage(newCode: String) {
        // Any pending language is cleared on both paths before the choice is handled.
        settings.setPendingLanguage(null)
        buttonsEnabled = false
        // Reselecting the stored language needs no activity restart, so control goes straight back
        // to the host.
        if (settings.getLanguage() == newCode) {
            checkingForUpdates = true
            mListener.fromFragmentLanguageFinished()
            return
        }

        settings.setLanguage(newCode)

        // This flag survives the recreation. The new fragment reads it in onActivityCreated to
        // finish the flow.
        settings.setLanguageChanged(true)
        activity?.recreate()
    }

    /**
     * After a switch from "en" to "ar", the stored language is "ar" and the flag is true. The flag
     * is cleared, then "ar" is selected again, which matches the stored value and calls
     * fromFragmentLanguageFinished.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (settings.isLanguageChanged()) {
            // The flag is cleared before reselecting, so a later recreation does not repeat this
            // step.
            settings.setLanguageChanged(false)
            Utils.roui { selectCurrentLanguage() }
        }
    }
}
