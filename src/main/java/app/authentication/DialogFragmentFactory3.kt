/*
 * Shows a settings dialog whose Compose panel holds four switch rows and a close button, each
 * switch writing its new value straight to the injected SettingsStore. Control runs in order:
 * onAttach resolves the host callback, onCreate sets the dialog style, onCreateView builds a
 * ComposeView that draws the panel, and onDismiss reports the result. The callback and the
 * fragment share one flag, settingsChanged, which any switch toggle sets and onDismiss passes to
 * the host. Traffic switching is shown as on and locked whenever the injected AppConfig forces it.
 */
package app.authentication

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.ui.components.IconActionButton
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class DialogFragmentFactory3 : Hilt_DialogFragmentFactory3() {

    /**
     * Contract the host activity or parent fragment must implement; it receives one Boolean on
     * dismissal telling whether any switch was toggled while the dialog was open.
     */
    interface FromDialogUrlCompose {
        fun onConfigChangedHandled(configChanged: Boolean)
    }

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Assigned in onAttach, which runs before the dialog can be shown or dismissed, so onDismiss
     * can read it.
     */
    private lateinit var mListener: FromDialogUrlCompose

    /**
     * Becomes true on the first toggle and is never set back to false here, so turning a switch on
     * and then off again still reports true.
     */
    private var settingsChanged = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first and the parent fragment second; if neither implements the
        // interface, attaching fails with an exception instead of leaving the listener unset.
        mListener = if (context is FromDialogUrlCompose) {
            context
        } else {
            (parentFragment as? FromDialogUrlCompose) ?: throw RuntimeException(
                "${DialogFragmentFactory3::class.simpleName} can be attached only to ${FromDialogUrlCompose::class.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the style has to be set before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MainDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the composition is
            // released when the dialog's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderOnCreateContent()
            }
        }
    }

    @Composable
    private fun renderOnCreateContent() {
        // Dark or light theme comes from whatever settings.themeUpdater() returns when this
        // composes.
        BilletTheme(darkTheme = settings.themeUpdater()) {
            renderOnCreateInnerContent()
        }
    }

    @Composable
    private fun renderOnCreateInnerContent() {
        renderDialogUrlContent()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal path, including the close button, back press or an outside
        // touch, so the host always gets the flag.
        mListener.onConfigChangedHandled(settingsChanged)
    }

    @Composable
    fun renderDialogUrlContent() {
        val panelColor = AppTheme.colors().card
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = panelColor,
        ) {
            renderDialogUrlBody()
        }
    }

    @Composable
    private fun renderDialogUrlBody() {
        Column(
            modifier = Modifier
                .padding(20.dp)
        ) {
            Text(
                text = stringResource(R.string.d_url_header),
                modifier = Modifier.padding(bottom = 12.dp),
                color = AppTheme.colors().text,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )

            // "Enable 3 minutes http timeout for tokens"
            renderSwitchRow(
                label = "Enable 3 minutes http timeout for tokens",
                checked = settings.isTokenTimeoutExtended(),
                onCheckedChange = {
                    settings.setTokenTimeoutExtended(it)
                    settingsChanged = true
                }
            )

            // Both the checked value below and the enabled flag read the forced setting while this
            // body composes.
            val switchForced = config.isTrafficSwitchForced()
            // When the config forces traffic switching, the switch always shows on, whatever is
            // stored, and it is disabled so the stored value can't be changed here.
            val resolvedSwitch = if (switchForced) true else settings.isTrafficSwitched()
            // With enabled false, the user can't toggle this row, so onCheckedChange never writes
            // the stored value while switching is forced.
            renderSwitchRow(
                label = stringResource(R.string.d_url_switch_traffic),
                checked = resolvedSwitch,
                enabled = !config.isTrafficSwitchForced(),
                onCheckedChange = {
                    settings.setTrafficSwitched(it)
                    settingsChanged = true
                }
            )

            // "Force HyperPay TEST payments"
            renderSwitchRow(
                label = "Force HyperPay TEST payments",
                checked = settings.isHyperPayTestForced(),
                onCheckedChange = {
                    settings.setHyperPayTestForced(it)
                    settingsChanged = true
                }
            )

            // "Enable extended NFC logging"
            renderSwitchRow(
                label = "Enable extended NFC logging",
                checked = settings.isExtendedNfcLoggingEnabled(),
                onCheckedChange = {
                    settings.setExtendedNfcLoggingEnabled(it)
                    settingsChanged = true
                }
            )

            // Close only calls dismiss(); the host is notified through onDismiss, not here.
            IconActionButton(
                text = stringResource(R.string.btn_close),
                onClick = {
                    dismiss()
                },
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 12.dp),
                isPrimary = false
            )
        }
    }

    /**
     * Because remember has no key, a later recomposition with a different checked value does not
     * move the switch. For example, a row seeded false keeps showing false even if the store is
     * changed elsewhere to true.
     */
    @Composable
    fun renderSwitchRow(
        label: String,
        checked: Boolean,
        enabled: Boolean = true,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // The row keeps its own switch state, seeded once from the initial value
        var switchChecked by remember { mutableStateOf(checked) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors().text
            )
            // Local state is updated first so the switch redraws at once, and then the caller's
            // lambda persists the value and marks the dialog as changed.
            Switch(
                checked = switchChecked,
                onCheckedChange = {
                    switchChecked = it
                    onCheckedChange(it)
                },
                enabled = enabled
            )
        }
    }

    companion object {
        /**
         * Creates a new instance on every call and uses the class's qualified name as the fragment
         * tag.
         */
        fun show(fm: FragmentManager) =
            DialogFragmentFactory3().show(fm, DialogFragmentFactory3::class.qualifiedName)
    }

}
