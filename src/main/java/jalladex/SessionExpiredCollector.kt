/*
 * Shows a one-button session-expired dialog when the collected value is true and the fragment's
 * isRefreshing flag is still false. It sets the flag first, so repeated true values open no
 * further dialogs, and false values are ignored.
 */
package jalladex

import com.saptco.android.afc.R
import app.billet.dialogs.DialogCancelOkCompose
import kotlinx.coroutines.flow.FlowCollector

class SessionExpiredCollector(private val fragment: FragmentMainSa) : FlowCollector<Boolean> {
    override suspend fun emit(isSessionExpired: Boolean) {
        if (isSessionExpired && !fragment.isRefreshing) {
            // Nothing here resets it.
            fragment.isRefreshing = true

            DialogCancelOkCompose.show(
                fragment.childFragmentManager, 2,
                fragment.getString(R.string.title_session_expired),
                fragment.getString(R.string.label_session_expired_log_in_again),
                fragment.getString(R.string.btn_continue),
                clearBackStack = false,
                showNegativeButton = false,
                null
            )
        }
    }
}
