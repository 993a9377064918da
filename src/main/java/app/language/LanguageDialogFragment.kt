/*
 * Shows a dialog that lists the app's languages as buttons and disables the one already stored in
 * settings. The fragment's view is a ComposeView, and its content is themed from the stored
 * dark-theme flag. Tapping an enabled button saves that language code to the injected
 * SettingsStore and then recreates the host activity, so the new language is already stored when
 * the screen is rebuilt. Callers open it through the companion's show.
 */
package app.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.auth.SettingsStore
import app.ui.components.IconActionButton
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import app.billet.theme.AppTheme
import app.billet.theme.applyTheme
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class LanguageDialogFragment : Hilt_LanguageDialogFragment() {

    /**
     * Hilt injects this before onCreate runs. It is read for the theme and the current language,
     * and written when a language is picked.
     */
    @Inject
    lateinit var settings: SettingsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        // STYLE_NO_TITLE removes the title area.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyleBpcBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // lives only as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                applyTheme(isDarkTheme = settings.isDarkTheme()) {
                    languageDialogContent()
                }
            }
        }
    }

    @Composable
    fun languageDialogContent() {
        // Pairs each display name with the tag at the same index. zip stops at the shorter list,
        // so 3 names and 2 tags give only 2 buttons.
        val locales = LocaleUtils.getLocaleNames().zip(LocaleUtils.getAppLanguages())

        val modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = LocalConfiguration.current.screenHeightDp.times(.8f).dp)

        Column(
            modifier = modifier
                .background(AppTheme.colors.surface)
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp, bottom = 32.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = stringResource(R.string.label_upper_which_lang_prefer),
                style = MaterialTheme.typography.titleMedium,
                color = AppTheme.colors.text,
                fontWeight = FontWeight.SemiBold,
            )

            // The button for the stored language is disabled, so only a different language can
            // start a selection.
            locales.forEach { (text, tag) ->
                IconActionButton(
                    text = text,
                    onClick = { onLanguageSelected(tag) },
                    enabled = tag != settings.language,
                    icon = null,
                )
            }
        }
    }

    private fun onLanguageSelected(languageCode: String) {
        // Repeats the enabled check, so a call with the current language never causes a needless
        // recreate.
        if (languageCode != settings.language) {
            settings.setLanguage(languageCode)
            // If the fragment is detached, activity is null: the language is saved but nothing is
            // recreated.
            activity?.recreate()
        }
    }

    companion object Launcher {

        /**
         * Show dialog language and refresh ui, according to selected language
         */
        fun show(fm: FragmentManager) {
            // The qualified class name is used as the fragment tag.
            LanguageDialogFragment().show(fm, LanguageDialogFragment::class.qualifiedName)
        }
    }
}
