/*
 * A dialog fragment that shows release notes full screen through Compose and can only be closed
 * with its OK button, which saves the current app version first. The settings and config fields
 * are filled by Hilt injection. show() adds the dialog only when the fragment manager has not
 * saved its state and no copy is already attached. onCreateView hosts DialogBody, which picks the
 * theme from the settings and passes the string resources and the dismiss callback to
 * WhatsNewContent. onStart then stretches the window to full size and lets it draw behind the
 * system bars.
 */
package app.billet.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.di.WindowUtils
import com.saptco.android.afc.R
import javax.inject.Inject

/**
 * Full-screen "What's new" dialog built with Compose.
 *
 * Pressing OK stores the current version in the settings and closes the dialog.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogWhatsNewCompose : Hilt_DialogWhatsNewCompose() {

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var config: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the only way out is
        // markSeenAndDismiss.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // does not outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { DialogBody() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window there is nothing to resize, so the method returns early.
        val win = dialog?.window ?: return
        WindowUtils.setWindowBackgroundAndLayout(
            0,
            win,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Content draws under the status and navigation bars, and the layout's systemBarsPadding
        // keeps the text clear of them.
        WindowCompat.setDecorFitsSystemWindows(win, false)
    }

    @Composable
    fun DialogBody() {
        val isDark = settings.isDarkTheme()
        BilletTheme.applyTheme(isDark) {
            WhatsNewDialogContent()
        }
    }

    @Composable
    fun WhatsNewDialogContent() {
        val title = stringResource(R.string.label_whats_new_title)
        val message = stringResource(R.string.label_whats_new).trim()
        // Keying remember on the fragment keeps the same lambda across recompositions for as long
        // as this fragment is the one composing.
        val onDismiss = remember(this) { { markSeenAndDismiss() } }
        WhatsNewContent(title, message, onDismiss)
    }

    private fun markSeenAndDismiss() {
        // Remember the current version so the dialog is not shown again for it.
        settings.setLastSeenVersion(config.appVersion)
        dismiss()
    }

    companion object {
        val TAG: String = DialogWhatsNewCompose::class.java.name

        fun show(fm: FragmentManager) {
            // DialogFragment.show commits a transaction, which throws once state is saved, and the
            // tag check stops a second copy if show is called twice.
            if (!fm.isStateSaved && fm.findFragmentByTag(TAG) == null) {
                DialogWhatsNewCompose().show(fm, TAG)
            }
        }
    }
}
