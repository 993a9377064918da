/*
 * Shows the validator settings as a Compose dialog fragment. show() packs the current AID and
 * approval flag into the fragment arguments, onCreateView reads them back as the form's starting
 * values, and a submit hands the edited pair to the parent fragment before dismissing.
 */
package app.nfc.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The validator's settings dialog: the AID to select and whether the terminal approves the
 * payment. Saved values go to the parent fragment through [AidResultListener].
 */
class FragmentHost : DialogFragment() {

    /**
     * The parent fragment implements this; if the parent does not, a submit only closes the
     * dialog.
     */
    interface AidResultListener {
        fun onAidResult(aid: String, responseSuccess: Boolean)
    }

    companion object {
        private const val ARG_AID = "ARG_AID"
        private const val ARG_SUCCESS = "ARG_SUCCESS"

        /**
         * The values travel in the arguments bundle, so they are still there when the system
         * recreates the dialog.
         */
        fun show(fragmentManager: FragmentManager, aid: String, success: Boolean) {
            FragmentHost().apply {
                arguments = Bundle().apply {
                    putString(ARG_AID, aid)
                    putBoolean(ARG_SUCCESS, success)
                }
            }.show(fragmentManager, FragmentHost::class.qualifiedName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the dialog's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ValidatorSettingsContent(
                    initialAidHex = requireArguments().getString(ARG_AID).orEmpty(),
                    initialSuccess = requireArguments().getBoolean(ARG_SUCCESS),
                    onSubmit = { aid, success ->
                        (parentFragment as? AidResultListener)?.onAidResult(aid, success)
                        dismiss()
                    },
                    onCancel = { dismiss() },
                )
            }
        }
}
