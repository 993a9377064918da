/*
 * Checks SharedPrefsSettings against the prefs_main preferences file, which is wiped before each
 * test. Each setter and getter pair keeps its own key, stored values outlive the instance, a
 * cleared id reads as null, and the day/night mode decides isDarkTheme.
 */
package com.garratro.billet.clientv2.data.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.answering

@RunWith(RobolectricTestRunner::class)
class SharedPrefsSettingsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    // a logger that does nothing
    private val logger = answering(FileCache::class.java)

    @Before
    fun clear() {
        // commit() writes synchronously, so the wipe is finished before the test builds its
        // settings; the launch count expected below depends on starting from an empty file.
        context.getSharedPreferences("prefs_main", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun eachValueKeepsItsOwnKey() {
        val settings = SharedPrefsSettings(context, logger)
        settings.setCityId(5L)
        settings.selectedCardId = 7L
        settings.lastTripId = 9L
        settings.setPendingMessage("message")
        settings.setPendingWarning("warning")

        assertEquals(5L, settings.getCityId())
        assertEquals(7L, settings.selectedCardId)
        assertEquals(9L, settings.lastTripId)
        // eventTagId was never set, so null here shows that none of the setters above wrote to its
        // key.
        assertNull(settings.eventTagId())
        assertEquals("message", settings.pendingMessage())
        assertEquals("warning", settings.getPendingWarning())
    }

    @Test
    fun storedValuesOutliveTheInstance() {
        SharedPrefsSettings(context, logger).apply {
            savePin("1234")
            createPinLater = true
            purchaseCount += 1
        }
        val again = SharedPrefsSettings(context, logger)
        assertEquals("1234", again.storedPin())
        assertTrue(again.createPinLater)
        assertEquals(1, again.purchaseCount)
        // Two instances were built on a wiped file and launchCount reads 2, so the test expects
        // each construction to count one launch.
        assertEquals(2, again.launchCount)
    }

    @Test
    fun clearedIdsReadAsNull() {
        val settings = SharedPrefsSettings(context, logger)
        settings.lastTripId = 3L
        settings.lastTripId = null
        assertNull(settings.lastTripId)
    }

    @Test
    fun dayNightChoiceGivesTheTheme() {
        val settings = SharedPrefsSettings(context, logger)
        settings.setDayNightMode(1)
        assertFalse(settings.isDarkTheme())
        settings.setDayNightMode(2)
        assertTrue(settings.isDarkTheme())
        settings.setDayNightMode(0)
        // Mode 1 reads as light and mode 2 as dark; with 0 the result follows isNightMode.
        assertEquals(settings.isNightMode, settings.isDarkTheme())
    }
}
