package com.garratro.billet.clientv2.start

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.QrUiState
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.data.db.TrainDatabase
import com.garratro.billet.clientv2.utils.UtilsKt
import com.garratro.billet.clientv2.domain.helpers.PairString
import jalladex.FeedbackSaFragment
import jalladex.FragmentMainSa
import jalladex.FragmentTilesSaCompose
import jalladex.ImageSaFragment
import jalladex.SettingsSaFragment
import jalladex.UnderConstructionSaFragment
import navigation.ScreenHostFragment
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.signIn
import trips.TripsComposeFragment

/** The main shell: reached after sign-in, it is the screen host that routes the menu items. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @get:Rule val stub = StubServerRule()

    /** Walks a signed-in user from launch to the main shell, the token being the server's own. */
    private fun openMainShell(login: String, token: String = "a"): Pair<ActivitySplash, FragmentMainSa> {
        val activity = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        activity.fromFragmentLanguageFinished(); looper.idle()
        activity.fromFragmentCredentialsReady(PairString(login, "pw"), PairString(token, "r")); looper.idle()
        activity.fromFragmentChoosePinFinished(); looper.idle()
        activity.fromFragmentPinFinished(); looper.idle()
        return activity to activity.currentFragment as FragmentMainSa
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(50) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
    }

    @Test
    fun startupLoaderFetchesThePassengersOfTheCurrentOrder() {
        stub.server.store().clientConfig["currentOrderId"] = "12"
        val token = signIn(stub.server, "966500000005", "pw")
        val c = URL(stub.server.baseUrl() + "/api/v2/persons").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token"); c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"firstName":"Ann","lastName":"Lee"}""".toByteArray()) }
        assertEquals(200, c.responseCode)

        openMainShell("966500000005", token)
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext<Context>(), TrainDatabase::class.java, "train_database").build()
        val stored = { runBlocking { db.carDao().getAll() } }
        idleUntil { stored().isNotEmpty() }
        assertEquals(listOf("Ann"), stored().map { it.firstName })
        db.close()
    }

    @Test
    fun logoutFromTheShellWipesTheUserData() {
        val (activity, main) = openMainShell("966500000006", signIn(stub.server, "966500000006", "pw"))
        main.logoutUser(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UtilsKt.settings.isUserActive())
        assertFalse(activity.currentFragment is FragmentMainSa)
    }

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
