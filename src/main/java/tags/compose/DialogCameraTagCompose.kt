/*
 * Shows a full-screen camera dialog that scans a code and reports the text back to its host. The
 * host must implement FromDialogCameraTag, which onAttach checks. An optional regex travels in the
 * arguments and reaches the RepeatedTextDetector built by buildScanLabels. TagCameraScanContent
 * runs inside BilletTheme and drives the flow through three callbacks: a scan result notifies the
 * host and then closes, cancel notifies and then closes, and dismiss only closes.
 */
package tags.compose

import androidx.fragment.app.DialogFragment
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.auth.AppConfig
import app.auth.SettingsStore
import app.barcode3.BarcodeDecoder
import app.barcode3.RepeatedTextDetector
import app.billet.theme.BilletTheme
import app.di.WindowUtils
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import contract.FromDialogCameraTag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class DialogCameraTagCompose : Hilt_DialogCameraTagCompose() {

    /**
     * Hilt fills this during attach, so neither settings nor config may be read before onAttach
     * runs.
     */
    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var config: AppConfig

    /**
     * Set in onAttach to the host, and used by the scan and cancel callbacks.
     */
    private lateinit var mListener: FromDialogCameraTag
    private var regex: String? = null

    @Composable
    private fun renderDialog(view: ComposeView) {
        TagCameraScanContent(
            lifecycleOwner = viewLifecycleOwner,
            headerText = stringResource(R.string.d_camera_tag_header),
            buildScanLabels = { buildScanLabels() },
            onScanResult = { raw -> onScanResult(view, raw) },
            onCancel = { onCancelPressed() },
            onDismiss = { dismissDialog() },
        )
    }

    /**
     * Each read builds a new lambda, and the dark-mode setting is read whenever the theme
     * composes.
     */
    private val renderRootContent: @Composable (view: ComposeView) -> Unit
        get() = { view ->
            BilletTheme(darkTheme = settings.isDarkMode()) {
                renderDialog(view)
            }
        }

    private fun onScanResult(view: ComposeView, raw: String) {
        // Nothing happens when the view has no context. Otherwise the host hears the result before
        // dismiss closes the dialog.
        if (view.context != null) {
            Utils.vibrate(requireContext(), 200)
            mListener.onResult(raw)
            dismiss()
        }
    }

    private fun onCancelPressed() {
        mListener.onCancel()
        dismiss()
    }

    /**
     * Unlike onCancelPressed, this closes the dialog without telling the host.
     */
    private fun dismissDialog() {
        dismiss()
    }

    // Falls back to the default label when the config provides none.
    private fun buildScanLabels(): BarcodeDecoder = RepeatedTextDetector(
        config.getGoodLabel() ?: getString(R.string.label_qr_code_good),
        getString(R.string.d_camera_label_qr_bad),
        regex,
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the attached context first, then the activity. Any other host throws, because the
        // callbacks need a listener.
        mListener = when {
            context is FromDialogCameraTag -> context
            activity is FromDialogCameraTag -> activity as FromDialogCameraTag
            else -> {
                val dialogName = DialogCameraTagCompose::class.simpleName
                val interfaceName = FromDialogCameraTag::class.simpleName
                throw RuntimeException(
                    "$dialogName can be attached only to $interfaceName implementation.",
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Stays null when no regex argument was given, and that null is passed on to
        // RepeatedTextDetector.
        regex = arguments?.getString(ARG_REGEX)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            renderRootContent(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown. It is made transparent and stretched to
        // match its parent in both directions.
        dialog?.window?.let { window ->
            WindowUtils.setWindowBackgroundAndLayout(
                Color.TRANSPARENT,
                window,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
            )
        }
    }

    companion object {
        const val ARG_REGEX = "ARG_REGEX"

        fun newInstance(fm: FragmentManager, regex: String) {
            val fragment = DialogCameraTagCompose().apply {
                // The regex is kept in the arguments, so onCreate reads it again after the
                // fragment is recreated.
                arguments = Bundle().also { bundle -> bundle.putString(ARG_REGEX, regex) }
            }
            fragment.show(fm, DialogCameraTagCompose::class.qualifiedName)
        }
    }
}
