/*
 * Shows a one-button account-locked dialog carrying each incoming message. Blank messages never
 * open a dialog, and no message does while the fragment's isBannerVisible flag is already set.
 */
package jalladex

import com.saptco.android.afc.R
import app.billet.dialogs.DialogCancelOkCompose
import kotlinx.coroutines.flow.FlowCollector

class AccountLockedCollector(private val fragment: FragmentMainSa) : FlowCollector<String> {
    override suspend fun emit(message: String) {
        if (message.isNotBlank() && !fragment.isBannerVisible) {
            // Set before showing, so later messages are skipped; nothing here clears it.
            fragment.isBannerVisible = true

            DialogCancelOkCompose.show(
                fragment.childFragmentManager, 2,
                fragment.getString(R.string.label_account_locked),
                message,
                fragment.getString(R.string.btn_continue),
                clearBackStack = false,
                showNegativeButton = false,
                null
            )
        }
    }
}
