package debts

import android.os.Looper
import app.api.QrUiState
import app.di.DialogRemoveAccountCompose
import jalladex.UserProfileSaComposeFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.idleUntil
import testing.openMainShell
import testing.signUpAtStub

/** Debts from the main shell: removing the account warns of open debts, and "show" lists them from the server. */
@RunWith(RobolectricTestRunner::class)
class DebtsFromProfileTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun removeAccountWarningOpensTheDebtsListedByTheServer() {
        val login = "966500000008"
        val token = signUpAtStub(stub.server, login)
        val store = stub.server.store()
        val userId = store.userByLogin(login).id
        val debt = store.addDebt(userId, store.addTag(userId, "7002").id, 4.5)
        val (_, main) = openMainShell(login, token)
        main.navigateTo(QrUiState.USER_PROFILE_SA, false)
        shadowOf(Looper.getMainLooper()).idle()
        val profile = main.childFragmentManager.fragments.filterIsInstance<UserProfileSaComposeFragment>().single()

        DialogRemoveAccountCompose.show(profile.childFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val remove = profile.childFragmentManager.fragments.filterIsInstance<DialogRemoveAccountCompose>().single()
        remove.fromDialogCancelOkClosed(3, false, true, null) // the debts warning (DIALOG_CLOSE_WARNING), "show" tapped
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = remove.childFragmentManager.fragments.filterIsInstance<DialogDebtsCompose>().single()
        val id = debt.get("id").asString.toLong()
        idleUntil("the debts list") { dialog.viewModel.debts.value.orEmpty().any { it.id == id } }
    }
}
