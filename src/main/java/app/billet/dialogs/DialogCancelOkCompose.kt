/*
 * Shows a Compose confirmation dialog and tells its host how it closed. newInstance stores every
 * setting in the arguments, which onCreate and onCreateView read back, so a recreated dialog looks
 * the same. The buttons go through close, which may clear the host's back stack, then reports and
 * dismisses; back or an outside tap goes through onCancel instead. The reported flag lets at most
 * one report per instance reach the listener.
 */
package app.billet.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.ui.dialogs.CancelOkContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Confirmation dialog that reports to its host (the parent fragment, else the activity) through
 * Listener: OK reports ok, the cancel button reports cancel, back or an outside tap reports
 * neither. Without a cancel button the dialog can only be closed with OK.
 */
@AndroidEntryPoint(DialogFragment::class)
class DialogCancelOkCompose : Hilt_DialogCancelOkCompose() {

    /**
     * Cancel and ok are both false after back or an outside tap; transitData is the bundle given
     * to newInstance, or null.
     */
    interface Listener {
        fun fromDialogCancelOkClosed(dialogId: Int, cancel: Boolean, ok: Boolean, transitData: Bundle?)
    }

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Not part of the saved state, so a recreated dialog starts unreported again.
     */
    private var reported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // With this flag false, back and outside taps are ignored, so onCancel cannot run and only
        // close reports.
        isCancelable = requireArguments().getBoolean(ARG_SHOW_NEGATIVE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, so it does not
            // outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BilletTheme(settings.isDarkTheme()) {
                    Surface(shape = RoundedCornerShape(16.dp)) {
                        CancelOkContent(
                            title = args.getString(ARG_TITLE).orEmpty(),
                            message = args.getString(ARG_MESSAGE).orEmpty(),
                            confirmText = args.getString(ARG_OK).orEmpty(),
                            onConfirm = { close(cancel = false, ok = true) },
                            onDismiss = { close(cancel = true, ok = false) },
                            showCancel = args.getBoolean(ARG_SHOW_NEGATIVE),
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; a transparent background lets the Surface's rounded
        // corners show instead of the default window frame.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Both flags false tells the host that the dialog went away without a choice.
        report(cancel = false, ok = false)
    }

    private fun close(cancel: Boolean, ok: Boolean) {
        // On OK the host's back stack is cleared before the host hears of it, when the caller asked
        // for that, so whatever the host opens next stays.
        if (ok && requireArguments().getBoolean(ARG_CLEAR_BACK_STACK) && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        report(cancel, ok)
        // Allowing state loss keeps the dismissal from throwing when it comes after the host saved
        // its state.
        dismissAllowingStateLoss()
    }

    private fun report(cancel: Boolean, ok: Boolean) {
        if (reported) return
        reported = true
        // The parent fragment is tried first; if neither it nor the activity implements Listener,
        // the result is dropped.
        val listener = (parentFragment as? Listener) ?: (activity as? Listener)
        listener?.fromDialogCancelOkClosed(requireArguments().getInt(ARG_ID), cancel, ok, requireArguments().getBundle(ARG_TRANSIT))
    }

    companion object {
        private const val ARG_ID = "dialogId"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_OK = "okText"
        private const val ARG_CLEAR_BACK_STACK = "clearBackStack"
        private const val ARG_SHOW_NEGATIVE = "showNegativeButton"
        private const val ARG_TRANSIT = "transitData"

        fun newInstance(
            dialogId: Int,
            title: String,
            message: String,
            okText: String,
            clearBackStack: Boolean,
            showNegativeButton: Boolean,
            transitData: Bundle? = null,
        ) = DialogCancelOkCompose().apply {
            arguments = bundleOf(
                ARG_ID to dialogId, ARG_TITLE to title, ARG_MESSAGE to message, ARG_OK to okText,
                ARG_CLEAR_BACK_STACK to clearBackStack, ARG_SHOW_NEGATIVE to showNegativeButton,
                ARG_TRANSIT to transitData,
            )
        }

        /** Shows the dialog unless the manager's state is saved; tag is the class name plus the id. */
        fun show(
            fm: FragmentManager,
            dialogId: Int,
            title: String,
            message: String,
            okText: String,
            clearBackStack: Boolean,
            showNegativeButton: Boolean,
            transitData: Bundle? = null,
            tag: String? = null,
        ) {
            // Showing once state is saved would throw, so the call is dropped. The default tag is
            // the class name, a colon and the id, so dialog 7 ends in :7 and two dialogs with one
            // id share a tag.
            if (fm.isStateSaved) return
            newInstance(dialogId, title, message, okText, clearBackStack, showNegativeButton, transitData)
                .show(fm, tag ?: "${DialogCancelOkCompose::class.java.name}:$dialogId")
        }
    }
}
