package com.garratro.billet.clientv2.data.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import app.auth.CountryAndCity
import app.bitmap.BuildConfigProvider
import com.saptco.android.afc.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Waits for app.api.FareScreen and PairString (AppConfig's imports); move to src/test/kotlin then.
@RunWith(RobolectricTestRunner::class)
class AccountDaoTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun config() = AccountDao(
        context,
        SharedPrefsSettings(context, nothing()),
        R.raw.app_config,
        nothing<FileCache>(),
        nothing<BuildConfigProvider>(),
    )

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
        config.saveSelection(place(1, mapOf("minimalVersion" to "3")), place(2, mapOf("minimalVersion" to "5")))
        assertEquals(5, config.minimalVersion)
        config.saveSelection(place(1, mapOf("minimalVersion" to "3")), place(2, emptyMap()))
        assertEquals(3, config.minimalVersion)
        assertEquals("http://127.0.0.1:8089", config.baseUrl)
    }
}
