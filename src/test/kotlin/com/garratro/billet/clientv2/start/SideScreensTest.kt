/*
 * Opens the shell's side screens after signing a fresh login up at the stub server, and checks
 * each screen against what the stub's store holds. The screens covered are news and its detail, a
 * settings reload that splits news into plain items and alerts, the FAQ and About, profile edits
 * with an e-mail code, and account removal. Screens are opened by QrUiState value through
 * openScreen. Their state is read through their view models, or through named Compose state and
 * private methods that helper functions reach by reflection. Waits run the main looper through
 * idleUntil, and server-side data is set up by editing the stub's store directly, before or during
 * a test.
 */
package com.garratro.billet.clientv2.start

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
import app.billet.dialogs.DialogCancelOkCompose
import app.di.DialogRemoveAccountCompose
import app.di.FragmentAboutCompose
import app.faq.FaqUiState
import app.faq.FaqViewModel
import app.faq.FragmentFaqCompose
import app.news2.FragmentNewsCompose
import app.news2.NewsDialog
import app.news2.NewsSplitFragment
import app.news2.NewsViewModel
import jalladex.FragmentMainSa
import jalladex.UserProfileSaComposeFragment
import com.garratro.billet.clientv2.utils.UtilsKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.callPrivate
import testing.composeState
import testing.idleUntil
import testing.layOut
import testing.openMainShell
import testing.openScreen
import testing.signUpAtStub
import testing.tapText
import testing.viewModel
import com.saptco.android.afc.R

/** The shell's side screens, opened from the launcher as the menu opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SideScreensTest {

    /**
     * A stub server per test, whose store each test edits to shape what the app loads.
     */
    @get:Rule val stub = StubServerRule()

    @Test
    fun newsListShowsTheServersNewsAndAnItemOpensItsDetail() {
        val login = "966500000011"
        val (_, main) = openMainShell(login, signUpAtStub(stub.server, login))
        val screen = openScreen(main, QrUiState.NEWS_LIST)
        // Which news fragment appears depends on the news-split setting, so either one is accepted
        // here.
        assertTrue(screen is FragmentNewsCompose || screen is NewsSplitFragment)
        val vm = ViewModelProvider(screen)[NewsViewModel::class.java]
        // The list loads asynchronously, so wait for the item whose title the stub serves.
        idleUntil("the news") { vm.newsList.value.orEmpty().any { it.titleCurrent == "Service update" } }
        // Selecting the item through the view model must open a NewsDialog as a child of the news
        // screen.
        vm.selectItem(vm.newsList.value!!.first { it.titleCurrent == "Service update" })
        idleUntil("the news detail") { screen.childFragmentManager.fragments.any { it is NewsDialog } }
    }

    @Test
    fun theShellComingBackReloadsTheCitysSettingsWhoseSplitNewsShowAlertsUnderTheirTab() {
        val store = stub.server.store()
        // Config reload is turned on for city 11 before the shell opens, and params is kept so
        // that the split can be switched on later.
        val params = store.city(11).getAsJsonObject("params").apply { addProperty("enableConfigReload", "true") }
        // Marks the stub's service-update asset as important; after the split it must appear only
        // under the alerts tab.
        store.assets.first { "Service update" in it.get("title").asString }.getAsJsonObject("params").addProperty("type", "important")
        val login = "966500000015"
        val (activity, main) = openMainShell(login, signUpAtStub(stub.server, login))
        // Before the change, the plain news fragment opens.
        assertTrue(openScreen(main, QrUiState.NEWS_LIST) is FragmentNewsCompose)
        // the city's settings change at the server; the shell goes to the background and comes back
        params.addProperty("newsSplit", "true")
        // Lowering the shell's max lifecycle to STARTED and raising it back to RESUMED takes it to
        // the background and returns it, which must reload the city's settings.
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) main.parentFragmentManager.beginTransaction().setMaxLifecycle(main, state).commitNow()
        idleUntil("the reloaded settings") { UtilsKt.config.useNewsSplit() }
        // After a visit to About, the news list opens again, this time as the split fragment.
        openScreen(main, QrUiState.ABOUT_SA)
        val news = openScreen(main, QrUiState.NEWS_LIST) as NewsSplitFragment
        // Titles the split screen's view model currently lists, read fresh on each call.
        val shown = { news.viewModel<NewsViewModel>().newsList.value.orEmpty().map { it.titleCurrent } }
        idleUntil("the plain news") { shown() == listOf("New line") }
        // The view is laid out and the alerts label is tapped inside the wait, retried until the
        // text is found.
        idleUntil("the alerts tab") { layOut(news); tapText(news.requireView(), activity.getString(R.string.label_alerts)) }
        // Under the alerts tab, only the important item is listed.
        idleUntil("the alerts") { shown() == listOf("Service update") }
    }

    @Test
    fun faqShowsTheServersQuestionsAndAboutOpens() {
        val login = "966500000012"
        val (_, main) = openMainShell(login, signUpAtStub(stub.server, login))
        val faq = openScreen(main, QrUiState.FAQ_SA) as FragmentFaqCompose
        // uiState is read from the FAQ screen's own view model and becomes Content once the
        // server's questions arrive.
        val state = ViewModelProvider(faq)[FaqViewModel::class.java].uiState
        idleUntil("the FAQ") { state.value is FaqUiState.Content }
        // The stub serves one question, so Content must list exactly that one.
        assertEquals(listOf("How do I top up?"), (state.value as FaqUiState.Content).items.map { it.question })
        assertTrue(openScreen(main, QrUiState.ABOUT_SA) is FragmentAboutCompose)
    }

    @Test
    fun profileShowsTheUsersDataSavesANewNameAndANewEmailWithTheCodeSentToIt() {
        // Enables codes for contact-detail changes in city 11, so an e-mail change needs one.
        stub.server.store().city(11).getAsJsonObject("params").addProperty("changeContactDetailsCodeEnabled", "true")
        val login = "966500000013"
        val token = signUpAtStub(stub.server, login)
        val user = stub.server.store().userByLogin(login)
        // The user is edited in the store before the shell opens, so the profile loads these
        // values.
        user.firstName = "Ann"; user.lastName = "Lee"; user.email = "ann@example.com"
        val (_, main) = openMainShell(login, token)
        val profile = openScreen(main, QrUiState.USER_PROFILE_SA) as UserProfileSaComposeFragment
        // composeState reads the fragment's Compose state by name; wait until the loaded first
        // name shows.
        idleUntil("the profile") { profile.composeState<Any?>("firstName").value == "Ann" }
        assertEquals("Lee", profile.composeState<Any?>("lastName").value)

        // The private handlers are called directly, in place of typing in the field and tapping
        // save.
        profile.callPrivate("onFirstNameChanged", "Anna")
        profile.callPrivate("saveProfileClicked")
        // The save is done when the store holds the new name and the saving flag is back to false.
        idleUntil("the saved name") { user.firstName == "Anna" && profile.composeState<Any?>("isSavingState").value == false }

        // a new e-mail is saved only with the code the server sent to it
        profile.callPrivate("onEmailChanged", "ann@new.example")
        profile.callPrivate("saveProfileClicked")
        // Text of the latest message the stub's outbox sent to the new address, which serves as
        // the code.
        val sent = { stub.server.store().outbox.lastOrNull { it.to() == "ann@new.example" }?.text() }
        idleUntil("the code and its dialog") { sent() != null && profile.composeState<Any?>("showingCodeDialog").value == true }
        // Until the code is entered, the old e-mail stays in the store.
        assertEquals("ann@example.com", user.email)
        profile.callPrivate("onVerificationCodeEntered", sent()!!)
        idleUntil("the saved e-mail") { user.email == "ann@new.example" && profile.composeState<Any?>("isSavingState").value == false }
    }

    @Test
    fun removingTheAccountWithTheCodeSentDeletesTheUserAndReturnsToTheStart() {
        val login = "966500000014"
        val (activity, main) = openMainShell(login, signUpAtStub(stub.server, login))
        val profile = openScreen(main, QrUiState.USER_PROFILE_SA) as UserProfileSaComposeFragment
        // Opens the removal dialog through the profile's private handler; idling lets the dialog
        // attach.
        profile.callPrivate("showRemoveAccountDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val remove = profile.childFragmentManager.fragments.filterIsInstance<DialogRemoveAccountCompose>().single()
        // Continue: no debts, no balance to lose, so the code is requested through the default channel
        remove.callPrivate("submit")
        idleUntil("the code field") { remove.composeState<Any?>("isSmsRequested").value == true }
        // The OTP the stub recorded for this login is written straight into the dialog's code
        // state.
        remove.composeState<Any?>("enteredCode").value = stub.server.store().lastOtp(login)
        remove.callPrivate("submit")
        shadowOf(Looper.getMainLooper()).idle()
        // The second submit adds a confirmation dialog as a child of the removal dialog.
        val confirm = remove.childFragmentManager.fragments.filterIsInstance<DialogCancelOkCompose>().single()
        // Closes the confirmation as accepted, after which the shell must leave the main screen.
        confirm.callPrivate("close", false, true)
        idleUntil("the start") { activity.currentFragment !is FragmentMainSa }
        // The stub no longer has the user, and the local settings show no active user.
        assertNull(stub.server.store().userByLogin(login))
        assertFalse(UtilsKt.settings.isUserActive())
    }
}
