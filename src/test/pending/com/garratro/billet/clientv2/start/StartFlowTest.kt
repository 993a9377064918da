package com.garratro.billet.clientv2.start

import android.content.Intent
import android.os.Looper
import app.language.LanguageFragment
import app.onboard.OnboardSaFragment
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.StartErrorFragment
import com.garratro.billet.clientv2.domain.helpers.PairString
import com.garratro.billet.clientv2.utils.UtilsKt
import jalladex.FragmentMainSa
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pin.ChoosePinFragment
import pin.FragmentPinCreateCompose
import pin.PinCheckFragment
import testing.StubServerRule

/** The start flow from ActivitySplash against the stub server (jobs 1-4 of the start flow). */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    @get:Rule val stub = StubServerRule()

    private fun launch(): ActivitySplash {
        val activity = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun launchLoadsConfigurationThenAsksTheLanguage() {
        val activity = launch()
        assertTrue(activity.currentFragment is LanguageFragment)
    }

    @Test
    fun launchWithTheServerDownShowsTheErrorScreenAndRetryRecovers() {
        stub.server.stop()
        val activity = launch()
        assertTrue(activity.currentFragment is StartErrorFragment)
        stub.restart()
        activity.fromFragmentStartErrorRetry()
        idle()
        assertTrue(activity.currentFragment is LanguageFragment)
    }

    @Test
    fun firstRunGoesFromLanguageToNumberThenPinThenMain() {
        val activity = launch()
        activity.fromFragmentLanguageFinished()
        idle()
        assertTrue(activity.currentFragment is OnboardSaFragment)
        // the OTP screen hands on the credentials and tokens it received
        activity.fromFragmentCredentialsReady(PairString("966500000001", "secret"), PairString("access", "refresh"))
        idle()
        assertTrue(activity.currentFragment is ChoosePinFragment)
        activity.fromFragmentChoosePinFinished()
        idle()
        assertTrue(activity.currentFragment is FragmentPinCreateCompose)
        activity.fromFragmentPinFinished()
        idle()
        assertTrue(activity.currentFragment is FragmentMainSa)
    }

    @Test
    fun relaunchWithAPinOpensThePinCheck() {
        val login = "966500000002"
        stub.server.store().addUser(login, "secret")
        UtilsKt.settings.setUserActive(true)
        UtilsKt.settings.savePin("1357")
        stub.credentials(login, "secret")
        val activity = launch()
        activity.fromFragmentLanguageFinished()
        idle()
        assertTrue(activity.currentFragment is PinCheckFragment)
    }

    @Test
    fun requiredUpdateOpensThePlayStore() {
        stub.server.store().clientConfig["minimalVersion"] = "999999"
        val activity = launch()
        activity.fromFragmentLanguageFinished()
        idle()
        activity.fromDialogCancelOkClosed(ActivitySplash.ID_DIALOG_UPDATE_REQUIRE, false, true, null)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.android.vending", intent.`package`)
    }
}
