package com.garratro.billet.clientv2.start

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.QrUiState
import com.garratro.billet.clientv2.data.db.TrainDatabase
import jalladex.FeedbackSaFragment
import jalladex.FragmentTilesSaCompose
import jalladex.ImageSaFragment
import jalladex.SettingsSaFragment
import jalladex.UnderConstructionSaFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.idleUntil
import testing.openMainShell
import testing.postJson
import testing.signIn

/** The main shell: reached after sign-in, it is the screen host that routes the menu items. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun startupLoaderFetchesThePassengersOfTheCurrentOrder() {
        val token = signIn(stub.server, "966500000005", "pw")
        assertEquals(200, postJson(stub.server, "/api/v2/persons", token, """{"firstName":"Ann","lastName":"Lee"}"""))

        // an intercity order in progress: the city's settings name it
        stub.server.store().city(11).getAsJsonObject("params").addProperty("currentOrderId", "12")
        openMainShell("966500000005", token)
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext<Context>(), TrainDatabase::class.java, "train_database").build()
        val stored = { runBlocking { db.carDao().getAll() } }
        idleUntil { stored().isNotEmpty() }
        assertEquals(listOf("Ann"), stored().map { it.firstName })
        db.close()
    }

    @Test
    fun mainShellOpensTilesFirstAndRoutesItsOwnScreens() {
        val looper = shadowOf(Looper.getMainLooper())
        val (_, main) = openMainShell("966500000004", signIn(stub.server, "966500000004"))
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
