package debts

import android.os.Looper
import app.api.QrUiState
import app.di.DialogRemoveAccountCompose
import jalladex.UserProfileSaComposeFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.composeState
import testing.idleUntil
import testing.openMainShell
import testing.signUpAtStub

/** Debts from the main shell: removing the account warns of open debts, "show" lists them from the server, a tap pays one card's and the other card's stay listed. */
@RunWith(RobolectricTestRunner::class)
class DebtsFromProfileTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun removeAccountWarningListsTheServersDebtsAndATapPaysOne() {
        val login = "966500000008"
        val token = signUpAtStub(stub.server, login)
        val store = stub.server.store()
        val userId = store.userByLogin(login).id
        val tag = store.addTag(userId, "7002")
        val debt = store.addDebt(userId, tag.id, 4.5)
        val otherDebt = store.addDebt(userId, store.addTag(userId, "7003").id, 2.0).get("id").asString.toLong()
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
        idleUntil("the debts list") { dialog.viewModel.debts.value.orEmpty().map { it.id }.containsAll(listOf(id, otherDebt)) }

        // tapping the debt pays it from the card's account: refused while the account is empty, the debt stays
        val shownError = dialog.composeState<String?>("errorMessage")
        dialog.viewModel.onPay(dialog.debts.single { it.id == id })
        idleUntil("the refusal") { shownError.value != null }
        assertEquals(setOf(id, otherDebt), dialog.debts.map { it.id }.toSet())
        assertEquals("OPEN", debt.get("status").asString)
        store.account(tag.accountId).balance = 5.0
        dialog.viewModel.onPay(dialog.debts.single { it.id == id })
        // the other card's debt, still open at the server, stays listed
        idleUntil("the debt paid") { dialog.debts.map { it.id } == listOf(otherDebt) }
        assertEquals("CLOSED", debt.get("status").asString)
    }
}
