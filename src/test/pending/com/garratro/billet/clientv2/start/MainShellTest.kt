package com.garratro.billet.clientv2.start

import android.os.Looper
import app.api.QrUiState
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.domain.helpers.PairString
import jalladex.FragmentMainSa
import navigation.ScreenHostFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import trips.TripsComposeFragment

/** The main shell: reached after sign-in, it is the screen host that routes the menu items. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun mainShellRoutesMenuItemsToTheirScreens() {
        val activity = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.fromFragmentLanguageFinished(); looper.idle()
        activity.fromFragmentCredentialsReady(PairString("966500000003", "secret"), PairString("a", "r")); looper.idle()
        activity.fromFragmentChoosePinFinished(); looper.idle()
        activity.fromFragmentPinFinished(); looper.idle()
        val main = activity.currentFragment as FragmentMainSa
        assertTrue(main is ScreenHostFragment)
        main.navigateTo(QrUiState.EVENTS, false)
        looper.idle()
        assertTrue(main.childFragmentManager.fragments.any { it is TripsComposeFragment })
    }
}
