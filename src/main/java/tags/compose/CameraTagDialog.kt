/*
 * Shows a full-screen dialog that scans a tag with the camera and reports the result to its host.
 * show() puts the pattern into the arguments and onCreate reads it. onAttach resolves the
 * listener. onCreateView builds Compose content whose callbacks forward either a scanned tag or a
 * manual-entry choice to the listener and then dismiss the dialog.
 */
package tags.compose

import androidx.fragment.app.DialogFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.barcode3.BarcodeDecoder
import app.barcode3.RegexTextDetector
import com.garratro.billet.clientv2.utils.Utils
import com.saptco.android.afc.R
import app.auth.SettingsStore
import contract.FromDialogCameraTag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.billet.theme.BilletTheme
import app.di.WindowUtils

@AndroidEntryPoint(DialogFragment::class)
class CameraTagDialog : Hilt_CameraTagDialog() {

    /**
     * Set in onAttach, so it is ready before any Compose callback can fire; every result path goes
     * through it.
     */
    private lateinit var listener: FromDialogCameraTag

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Default pattern, matching for example "12345-67890-1"; onCreate replaces it when the
     * arguments carry a string.
     */
    private var regex: String = "\\d{5}-\\d{5}-\\d{1}"

    companion object {
        const val REGEX_ARG_KEY = "ARG_REGEX"
        /**
         * The fragment tag passed to show() is this class's qualified name.
         */
        fun show(fm: FragmentManager, regex: String) {
            CameraTagDialog().apply {
                arguments = Bundle().apply {
                    putString(REGEX_ARG_KEY, regex)
                }
            }.show(fm, CameraTagDialog::class.qualifiedName)
        }
    }

    /**
     * Tells the host that the user chose to type the tag, then closes the dialog.
     */
    private fun onManualEntryClicked() {
        listener.onManualEntry()
        dismiss()
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * Dark mode of the theme follows settings.getColorScheme().
     */
    @Composable
    private fun composeDialogRoot(
        dialog: CameraTagDialog,
        composeView: ComposeView
    ) {
        BilletTheme(
            darkTheme = settings.getColorScheme()
        ) {
            composeDialogBody(dialog, composeView)
        }
    }

    @Composable
    private fun composeDialogBody(
        dialog: CameraTagDialog,
        composeView: ComposeView
    ) {
        // Cancelling the scanner counts as choosing manual entry, while a missing camera
        // permission only closes the dialog without notifying the listener.
        TagCameraScanContent(
            lifecycleOwner = dialog.viewLifecycleOwner,
            headerText = stringResource(id = R.string.d_camera_tag_saptco_header),
            createProcessor = { createValidator(dialog) },
            onFound = { tag -> onTagRead(composeView, dialog, tag) },
            onCancel = { onManualEntryClicked() },
            onNoPermission = { dismissDialog() }
        )
    }

    /**
     * Invoked by the scanner whenever it needs a processor, using the pattern read in onCreate.
     */
    private fun createValidator(dialog: CameraTagDialog): BarcodeDecoder =
        RegexTextDetector(dialog.regex)

    private fun onTagRead(
        composeView: ComposeView,
        dialog: CameraTagDialog,
        tag: String,
    ) {
        // A tag is acted on only while the view has a context: the code vibrates, hands the tag to
        // the listener and then dismisses.
        if (composeView.context != null) {
            Utils.vibrate(
                requireContext(),
                200L
            )
            dialog.listener.onTagScanned(tag)
            dialog.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity or the parent fragment has to receive the scan results
        listener = if (context is FromDialogCameraTag) {
            context
        } else if (parentFragment is FromDialogCameraTag) {
            parentFragment as FromDialogCameraTag
        } else {
            throw RuntimeException(
                "${CameraTagDialog::class.simpleName} can be attached only to ${FromDialogCameraTag::class.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 lets DialogFragment choose a theme that suits the no-title style.
        setStyle(
            STYLE_NO_TITLE, 0
        )
        arguments?.getString(REGEX_ARG_KEY)?.let {
            regex = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also {
        // The composition is disposed as soon as the view leaves the window.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        it.setContent {
            composeDialogRoot(
                dialog = this,
                composeView = it
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is null when no dialog exists; otherwise it is stretched to fill both
        // dimensions.
        dialog?.window?.let { window ->
            WindowUtils.setWindowBackgroundAndLayout(
                0,
                window,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
