/*
 * Launches ActivitySplash under Robolectric against the stub server and walks the start flow. It
 * covers the error screen and Retry with the server down, and the first run from language through
 * onboarding, number, OTP and PIN choice and creation to the main shell. It also covers password
 * login, the PIN check on relaunch with the inactivity lock, the forgot-PIN logout and the
 * required-update block. Screens are driven through their view models or the activity's callback
 * methods, and each step waits for activity.currentFragment to change type. A signed-in relaunch
 * is prepared by adding the user at the stub and writing the active flag, the PIN and the
 * credentials locally.
 */
package com.garratro.billet.clientv2.start

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.billet.dialogs.DialogCancelOkCompose
import app.language.LanguageFragment
import app.number.NumberSaFragment
import app.onboard.OnboardSaFragment
import app.pin.ChoosePinViewModel
import app.pin.PinCheckViewModel
import app.pin.PinCreateViewModel
import app.ui.FragmentOtpSimpleCompose
import authorize.compose.OtpSimpleViewModel
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.StartErrorFragment
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.EntryPoints
import entrypoints.SplashEntryPoint
import java.time.Duration
import number.NumberSaViewModel
import jalladex.FragmentMainSa
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pin.ChoosePinFragment
import pin.FragmentPinCreateCompose
import pin.PinCheckFragment
import testing.StubServerRule
import testing.launchActivity
import testing.tapText
import testing.textViewTexts
import testing.viewModel

/** The start flow from the launcher activity against the server stand-in (jobs 1-4 of the start flow). */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    @get:Rule val stub = StubServerRule()

    /** Runs the main looper (network replies and Compose frames arrive on it) until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Gives up after ten seconds of wall-clock time, and the failure message names what was
        // awaited.
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < until)
            // Each round moves the fake clock 50 ms and sleeps 10 ms of real time, so both delayed
            // main-looper work and replies from other threads can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun launch(): ActivitySplash {
        // the device is online: StubServerRule gives its active network the internet
        return launchActivity(ActivitySplash::class.java)
    }

    /**
     * Waits until the current fragment is an F and returns it cast; reified makes the type check
     * possible at run time.
     */
    private inline fun <reified F : Fragment> ActivitySplash.waitForScreen(): F {
        waitFor(F::class.java.simpleName) { currentFragment is F }
        return currentFragment as F
    }

    /** A user signed in at the stand-in with the PIN 1357, as a relaunch finds them. */
    private fun signedInWithPin(login: String) {
        stub.server.store().addUser(login, "secret")
        UtilsKt.settings.setUserActive(true)
        UtilsKt.settings.savePin("1357")
        // The app's own credentials repository, reached through the Hilt entry point, is given the
        // login and password that the stub knows.
        val credentials = EntryPoints.get(ApplicationProvider.getApplicationContext<Context>(), SplashEntryPoint::class.java).credentialsRepo()
        credentials.setLogin(login)
        credentials.setPassword("secret")
    }

    @Test
    fun launchWithTheServerDownShowsTheErrorScreenAndRetryRecovers() {
        // With the server stopped before launch, the start ends on StartErrorFragment; the server
        // is restarted before Retry is called.
        stub.server.stop()
        val activity = launch()
        activity.waitForScreen<StartErrorFragment>()
        stub.restart()
        activity.fromFragmentStartErrorRetry()
        activity.waitForScreen<LanguageFragment>()
    }

    @Test
    fun aSignedInUserFacingTheServerDownLogsOutFromTheErrorScreenAndStartsAnew() {
        signedInWithPin("966500000003")
        stub.server.stop()
        val activity = launch()
        val error = activity.waitForScreen<StartErrorFragment>()
        // The logout button is found by its text and tapped, retried until it is composed.
        waitFor("its logout button") { tapText(error.requireView(), activity.getString(R.string.btn_log_in)) }
        // the start runs again for no user: its error screen no longer offers logout
        waitFor("the start again") { activity.currentFragment.let { it is StartErrorFragment && it !== error } }
        // The new error screen's arguments turn logout off, and the local session and PIN were
        // cleared.
        assertFalse(activity.currentFragment!!.requireArguments().getBoolean(StartErrorFragment.ARG_SHOW_LOGOUT))
        assertFalse(UtilsKt.settings.isUserActive())
        assertEquals("", UtilsKt.settings.storedPin())
    }

    @Test
    fun firstRunGoesFromLanguageThroughTheOtpCodeAndPinToTheMainShell() {
        val activity = launch()
        activity.waitForScreen<LanguageFragment>()
        activity.fromFragmentLanguageFinished()
        activity.waitForScreen<OnboardSaFragment>()
        // the device id is the password the number screen gives a new sign-up
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // the onboarding's sign-up page opens the number screen
        val login = "966500000001"
        activity.openFragment(NumberSaFragment.newInstance(true, "Ann"), true, true)
        // Driving the number screen through its view model makes the stub record the OTP that the
        // code screen then takes from the store.
        activity.waitForScreen<NumberSaFragment>().viewModel<NumberSaViewModel>().apply { setPhone(login); onNextClick() }
        val otp = activity.waitForScreen<FragmentOtpSimpleCompose>()
        otp.viewModel<OtpSimpleViewModel>().apply { updateCode(stub.server.store().lastOtp(login)); doSignIn() }
        val choose = activity.waitForScreen<ChoosePinFragment>()
        // Choosing to create a PIN leads to the create screen, where two equal entries store it
        // and open the main shell.
        choose.viewModel<ChoosePinViewModel>().saveCreatePinChoice()
        val create = activity.waitForScreen<FragmentPinCreateCompose>()
        create.viewModel<PinCreateViewModel>().apply { onPinEntered("1357"); onPinEntered("1357") }
        activity.waitForScreen<FragmentMainSa>()
        assertEquals("1357", UtilsKt.settings.storedPin())
    }

    @Test
    fun aNumberTheCityListsForPasswordLoginSignsInWithItsPassword() {
        val login = "966500000009"
        stub.server.store().addUser(login, "secret")
        // Listing the login in city 11's loginList makes the number screen ask for its password.
        stub.server.store().city(11).getAsJsonObject("params").addProperty("loginList", login)
        val activity = launch()
        activity.waitForScreen<LanguageFragment>()
        activity.fromFragmentLanguageFinished()
        activity.waitForScreen<OnboardSaFragment>()
        activity.openFragment(NumberSaFragment.newInstance(), true, true)
        val number = activity.waitForScreen<NumberSaFragment>().viewModel<NumberSaViewModel>()
        number.setPhone(login); number.onNextClick()
        // The first Next reveals the password field, and the second one submits the password.
        waitFor("the password field") { !number.state.value.passwordHidden }
        number.setPassword("secret"); number.onNextClick()
        activity.waitForScreen<ChoosePinFragment>()
    }

    @Test
    fun relaunchWithAPinChecksItTheRightPinOpensTheMainShellAndInactivityLocksItAgainWithItsMessage() {
        // Sets an 11-second lockout for city 11, which the sleep below matches.
        stub.server.store().city(11).getAsJsonObject("params").addProperty("appLockoutSeconds", "11")
        signedInWithPin("966500000002")
        val activity = launch()
        val check = activity.waitForScreen<PinCheckFragment>()
        check.viewModel<PinCheckViewModel>().onPinEntered("1357")
        activity.waitForScreen<FragmentMainSa>()
        Thread.sleep(11_000) // the lockout deadline is wall-clock time
        // Once the lockout passes, the PIN check returns with the app-locked message in the
        // info_message view.
        activity.waitForScreen<PinCheckFragment>()
        val locked = activity.getString(R.string.label_app_locked_pin_required)
        waitFor("the lock message") { locked in textViewTexts(activity.findViewById(R.id.info_message)) }
    }

    @Test
    fun forgotPinOnThePinCheckLogsTheUserOutOnceConfirmed() {
        signedInWithPin("966500000004")
        val activity = launch()
        val check = activity.waitForScreen<PinCheckFragment>()
        waitFor("the forgot-PIN link") { tapText(check.requireView(), activity.getString(R.string.hint_forgot_pin)) }
        val confirm = activity.getString(R.string.btn_continue)
        // The confirmation is a platform dialog, so its decor view is searched for the Continue
        // text.
        waitFor("its dialog") { ShadowDialog.getLatestDialog()?.window?.decorView?.let { tapText(it, confirm) } == true }
        waitFor("the logout") { activity.currentFragment !is PinCheckFragment }
        assertFalse(UtilsKt.settings.isUserActive())
        assertEquals("", UtilsKt.settings.storedPin())
    }

    @Test
    fun requiredUpdateBlocksWithADialogWhoseButtonOpensThePlayStore() {
        // A minimal version the app does not reach makes an update required.
        stub.server.store().city(11).getAsJsonObject("params").addProperty("minimalVersion", "999999")
        val activity = launch()
        activity.waitForScreen<LanguageFragment>()
        activity.fromFragmentLanguageFinished()
        waitFor("update dialog") { activity.supportFragmentManager.fragments.any { it is DialogCancelOkCompose } }
        // The dialog blocks the flow, so onboarding must not open.
        assertFalse(activity.currentFragment is OnboardSaFragment)
        // the dialog's button reports OK
        activity.fromDialogCancelOkClosed(ActivitySplash.ID_DIALOG_UPDATE_REQUIRE, false, true, null)
        // The OK answer must start a VIEW intent for the Play Store package.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.android.vending", intent.`package`)
    }
}
