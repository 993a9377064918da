/*
 * Drives the main shell end to end under Robolectric against the rule's server. Each test signs in
 * or up, seeds the server's store, opens the shell with openMainShell, then idles or pumps the
 * main looper until the expected row, fragment or dialog appears. Covered: loading the current
 * order's passengers into the train database, routing QrUiState items to child screens with back
 * handling, and each home tile opening its screen, a link or a map dialog.
 */
package com.garratro.billet.clientv2.start

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.QrUiState
import com.garratro.billet.clientv2.data.db.TrainDatabase
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.maps.di.DialogTripPlanCompose
import app.poi2.PoiFragment
import com.saptco.android.afc.R
import java.util.Base64
import jalladex.FeedbackSaFragment
import jalladex.MapTrackDialogFragment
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
import testing.composeText
import testing.layOut
import testing.shownChild
import testing.tap
import testing.idleUntil
import testing.openMainShell
import testing.pumpUntil
import testing.postJson
import testing.signIn
import testing.signUpAtStub

/** The main shell: reached after sign-in, it is the screen host that routes the menu items. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun startupLoaderFetchesThePassengersOfTheCurrentOrder() {
        val token = signIn(stub.server, "966500000005", "pw")
        // The person must exist on the server before the shell opens; 200 is the HTTP status
        // expected from the create call.
        assertEquals(200, postJson(stub.server, "/api/v2/persons", token, """{"firstName":"Ann","lastName":"Lee"}"""))

        // an intercity order in progress: the city's settings name it
        stub.server.store().city(11).getAsJsonObject("params").addProperty("currentOrderId", "12")
        openMainShell("966500000005", token)
        // A second Room handle on the same train_database file, opened by name, reads the rows the
        // shell's own instance writes.
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext<Context>(), TrainDatabase::class.java, "train_database").build()
        val stored = { runBlocking { db.trainPersonDao().getAll() } }
        idleUntil { stored().isNotEmpty() }
        assertEquals(listOf("Ann"), stored().map { it.firstName })
        db.close()
    }

    @Test
    fun mainShellOpensTilesFirstAndRoutesItsOwnScreens() {
        // Navigation commits fragment transactions through the main looper, so it is idled after
        // each navigateTo before the shown screen is checked.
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

    @Test
    fun homeTilesBearTheirServicesNamesAndEachOpensItsScreen() {
        val store = stub.server.store()
        // The same PNG from the app assets serves as banner image, icon, fare image and scheme
        // map; its Base64 form goes into the banner JSON.
        val picture = ApplicationProvider.getApplicationContext<Context>().assets.open("img/card_scratch.png").readBytes()
        val image = Base64.getEncoder().encodeToString(picture)
        // the banner feed the configuration names: one banner, whose item is its link
        val feed = store.addBinary("""{"id":"5","title":{"en":"Summer"},"link":{"en":"https://example.org/summer"},"imageBase64":{"en":"$image"},"icon":{"en":"$image"}}""".toByteArray())
        store.city(11).getAsJsonObject("params").apply {
            addProperty("allowPOI", "true")
            addProperty("fareImageId", store.addBinary(picture).toString())
            addProperty("schemeMapId", store.addBinary(picture).toString())
            // The banner URL points at the server's download endpoint for the feed binary just
            // stored, so the shell fetches the banner from the rule's server.
            addProperty("bannerUrl", "${stub.server.baseUrl()}/api/v2/binaries/$feed/download")
            addProperty("bannerUrlApiKey", "key")
        }
        val (activity, main) = openMainShell("966500000091", signUpAtStub(stub.server, "966500000091"))
        // no message yet: the message bars over the top of the screen take no room
        for (bar in listOf(R.id.error_message, R.id.info_message, R.id.warning_message)) assertEquals(0, activity.findViewById<View>(bar).height)
        // Returns to the tiles, then repeatedly lays out the shell's view and searches the tiles
        // fragment's composed view for the given text until it appears. It then taps that tile and
        // returns the shown tiles fragment for later checks.
        fun tapTile(name: String): FragmentTilesSaCompose {
            main.navigateTo(QrUiState.TILES_SA, false)
            // the grid composes its tiles in a frame, laid out from the shell's own Compose root
            val tile = { layOut(main.requireView()); shownChild<FragmentTilesSaCompose>(main)?.view?.let { composeText(it, name) } }
            idleUntil("the tile $name") { tile() != null }
            tap(tile()!!)
            return shownChild(main)!!
        }
        // POI, path map and schedule each open a child screen of the shell; path map and schedule
        // both open ImageSaFragment.
        for ((name, screen) in listOf(R.string.label_poi to PoiFragment::class.java, R.string.drawer_path_map_image to ImageSaFragment::class.java,
                R.string.drawer_schedule to ImageSaFragment::class.java)) {
            tapTile(activity.getString(name))
            idleUntil("$screen") { screen.isInstance(shownChild<Fragment>(main)) }
        }
        tapTile("Summer")
        // The banner tile starts an activity for its link, read back as the data string of the
        // shadow activity's next started intent.
        assertEquals("https://example.org/summer", shadowOf(activity).nextStartedActivity.dataString)
        // the map dialogs keep asking for frames: one task at a time, then closed with the activity
        for ((name, dialog) in listOf(R.string.map_routes_title to MapTrackDialogFragment::class.java, R.string.trip_plan to DialogTripPlanCompose::class.java)) {
            val tiles = tapTile(activity.getString(name))
            // The dialog is looked for among the tiles fragment's children, not the shell's, and
            // dismissNow removes each dialog fragment synchronously before the next tile is
            // tapped.
            pumpUntil("$dialog") { tiles.childFragmentManager.fragments.any { dialog.isInstance(it) } }
            tiles.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }
        }
    }
}
