/*
 * Builds AppConfigImpl from the bundled raw app_config resource and a SharedPrefsSettings and
 * checks which source each value comes from. Bundled values and defaults come first, then params
 * from the two places given to saveSelection, where the second place's entry wins. A stored base
 * host URL takes precedence over the bundled one.
 */
package com.garratro.billet.clientv2.data.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import app.auth.CountryAndCity
import app.bitmap.AppBuildConfig
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.answering

@RunWith(RobolectricTestRunner::class)
class AppConfigImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun config(settings: SharedPrefsSettings = SharedPrefsSettings(context, answering(FileCache::class.java))) = AppConfigImpl(
        context,
        settings,
        R.raw.app_config,
        answering(FileCache::class.java),
        AppBuildConfig(),
    )

    /**
     * Builds a CountryAndCity whose params map carries the overrides; the fourth argument is true
     * only for ids above 1.
     */
    private fun place(id: Long, params: Map<String, String>) =
        CountryAndCity(id, "name$id", "SA", id > 1, "name$id", params, null)

    @Test
    fun bundledValuesAndDefaults() {
        val config = config()
        assertEquals("http://127.0.0.1:8089", config.baseUrl)
        assertEquals("app", config.project)
        assertEquals(0, config.minimalVersion)
    }

    @Test
    fun cityValuesOverCountryValues() {
        val config = config()
        // While both places give minimalVersion, the second place's 5 is read. Once its params are
        // empty the first place's 3 is read, and the base URL is unchanged by either.
        config.saveSelection(place(1, mapOf("minimalVersion" to "3")), place(2, mapOf("minimalVersion" to "5")))
        assertEquals(5, config.minimalVersion)
        config.saveSelection(place(1, mapOf("minimalVersion" to "3")), place(2, emptyMap()))
        assertEquals(3, config.minimalVersion)
        assertEquals("http://127.0.0.1:8089", config.baseUrl)
    }

    @Test
    fun storedBaseHostUrlOverTheBundledOne() {
        val settings = SharedPrefsSettings(context, answering(FileCache::class.java))
        settings.setBaseHostUrl("http://10.0.0.5:9000/")
        val config = config(settings)
        // baseUrl drops the stored trailing slash but defaultAddress() keeps it. After
        // setBaseHostUrl(null) both fall back to the bundled value, and the existing config sees
        // the change without being rebuilt.
        assertEquals("http://10.0.0.5:9000", config.baseUrl)
        assertEquals("http://10.0.0.5:9000/", config.defaultAddress())
        settings.setBaseHostUrl(null)
        assertEquals("http://127.0.0.1:8089", config.baseUrl)
        assertEquals("http://127.0.0.1:8089", config.defaultAddress())
    }
}
