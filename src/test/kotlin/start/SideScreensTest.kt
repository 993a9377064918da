package com.garratro.billet.clientv2.start

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.QrUiState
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.idleUntil
import testing.openMainShell
import testing.openScreen
import testing.signUpAtStub

/** The shell's side screens, opened from the launcher as the menu opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SideScreensTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun newsListShowsTheServersNewsAndAnItemOpensItsDetail() {
        val login = "966500000011"
        val (_, main) = openMainShell(login, signUpAtStub(stub.server, login))
        val screen = openScreen(main, QrUiState.NEWS_LIST)
        assertTrue(screen is FragmentNewsCompose || screen is NewsSplitFragment)
        val vm = ViewModelProvider(screen)[NewsViewModel::class.java]
        idleUntil("the news") { vm.newsList.value.orEmpty().any { it.titleCurrent == "Service update" } }
        vm.selectItem(vm.newsList.value!!.first { it.titleCurrent == "Service update" })
        idleUntil("the news detail") { screen.childFragmentManager.fragments.any { it is NewsDialog } }
    }

    @Test
    fun faqShowsTheServersQuestionsAndAboutOpens() {
        val login = "966500000012"
        val (_, main) = openMainShell(login, signUpAtStub(stub.server, login))
        val faq = openScreen(main, QrUiState.FAQ_SA) as FragmentFaqCompose
        val state = ViewModelProvider(faq)[FaqViewModel::class.java].uiState
        idleUntil("the FAQ") { state.value is FaqUiState.Content }
        assertEquals(listOf("How do I top up?"), (state.value as FaqUiState.Content).items.map { it.question })
        assertTrue(openScreen(main, QrUiState.ABOUT_SA) is FragmentAboutCompose)
    }

    @Test
    fun profileShowsTheUsersDataSavesANewNameAndOffersRemoval() {
        val login = "966500000013"
        val token = signUpAtStub(stub.server, login)
        val user = stub.server.store().userByLogin(login)
        user.firstName = "Ann"; user.lastName = "Lee"; user.email = "ann@example.com"
        val (_, main) = openMainShell(login, token)
        val profile = openScreen(main, QrUiState.USER_PROFILE_SA) as UserProfileSaComposeFragment
        val field = { name: String -> UserProfileSaComposeFragment::class.java.getDeclaredField("$name\$delegate")
            .apply { isAccessible = true }.get(profile) as androidx.compose.runtime.MutableState<*> }
        val call = { name: String, args: Array<Any> -> UserProfileSaComposeFragment::class.java.declaredMethods
            .first { it.name == name }.apply { isAccessible = true }.invoke(profile, *args) }
        idleUntil("the profile") { field("firstName").value == "Ann" }
        assertEquals("Lee", field("lastName").value)

        call("onFirstNameChanged", arrayOf("Anna"))
        call("saveProfileClicked", arrayOf())
        idleUntil("the saved name") { user.firstName == "Anna" && field("isSavingState").value == false }

        call("showRemoveAccountDialog", arrayOf())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(profile.childFragmentManager.fragments.any { it is DialogRemoveAccountCompose })
    }
}
