package com.garratro.billet.clientv2.start

import android.os.Looper
import app.api.QrUiState
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.domain.helpers.PairString
import jalladex.FeedbackSaFragment
import jalladex.FragmentMainSa
import jalladex.FragmentTilesSaCompose
import jalladex.ImageSaFragment
import jalladex.SettingsSaFragment
import jalladex.UnderConstructionSaFragment
import navigation.ScreenHostFragment
import org.junit.Assert.assertFalse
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

    @Test
    fun mainShellOpensTilesFirstAndRoutesItsOwnScreens() {
        val activity = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.fromFragmentLanguageFinished(); looper.idle()
        activity.fromFragmentCredentialsReady(PairString("966500000004", "secret"), PairString("a", "r")); looper.idle()
        activity.fromFragmentChoosePinFinished(); looper.idle()
        activity.fromFragmentPinFinished(); looper.idle()
        val main = activity.currentFragment as FragmentMainSa
        val shown = { main.childFragmentManager.fragments.lastOrNull() }
        assertTrue(shown() is FragmentTilesSaCompose)
        val routes = listOf(
            QrUiState.SETTINGS_SA to SettingsSaFragment::class.java,
            QrUiState.PRICES_AND_TIMES to ImageSaFragment::class.java,
            QrUiState.CONTACT_US_SA to UnderConstructionSaFragment::class.java,
            QrUiState.SHARE_OPINION_SA to FeedbackSaFragment::class.java,
            QrUiState.TILES_SA to FragmentTilesSaCompose::class.java
        )
        for ((item, screen) in routes) {
            main.navigateTo(item, false)
            looper.idle()
            assertTrue("$item opens ${screen.simpleName}", screen.isInstance(shown()))
        }
        // On the tiles back is left to the activity; from another screen it goes to the home item.
        assertFalse(main.performHardwareBackButtonAction())
        main.navigateTo(QrUiState.SETTINGS_SA, false); looper.idle()
        assertTrue(main.performHardwareBackButtonAction()); looper.idle()
        assertFalse(shown() is SettingsSaFragment)
    }
}
