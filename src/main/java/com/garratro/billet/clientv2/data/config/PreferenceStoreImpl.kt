package com.garratro.billet.clientv2.data.config

import android.content.Context
import androidx.core.content.edit
import app.auth.PreferenceStore
import app.authentication.PeerCredentialsRepo
import app.format.Triplet
import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in user's state as the API calls read it: the bearer token and the active flag that
 * the sign-in stores in the main preferences (SettingsStore.setAccessToken / setUserActive), the
 * login and password kept by the credentials repository (language and theme are the names the
 * token refresh reads them under), and the extended login's saved accounts.
 */
class PreferenceStoreImpl(
    context: Context,
    private val credentials: PeerCredentialsRepo,
) : PreferenceStore {

    private val prefs = context.getSharedPreferences("prefs_main", Context.MODE_PRIVATE)

    override fun getRegion(): String = prefs.getString("accessToken", null) ?: ""

    override fun setRegion(value: String) = prefs.edit { putString("accessToken", value) }

    override fun isEnabled(): Boolean = prefs.getBoolean("userActive", false)

    override fun getLogin(): String = credentials.login()

    override fun getLanguage(): String = credentials.login()

    override fun setLanguage(value: String) = credentials.setLogin(value)

    override fun getTheme(): String = credentials.password()

    override fun setTheme(value: String) = credentials.setPassword(value)

    override fun isDarkMode(): Boolean = prefs.getBoolean(KEY_DARK_MODE, false)

    // each account as {"first","second","third"}: login, password, host
    override fun getSupportedItems(): List<Triplet> {
        val array = JSONArray(prefs.getString(KEY_ITEMS, null) ?: "[]")
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            Triplet(item.getString("first"), item.getString("second"), item.getString("third"))
        }
    }

    override fun setSupportedItems(items: List<Triplet>) {
        val array = JSONArray()
        items.forEach {
            array.put(JSONObject().put("first", it.first).put("second", it.second).put("third", it.third))
        }
        prefs.edit { putString(KEY_ITEMS, array.toString()) }
    }

    private companion object {
        const val KEY_ITEMS = "supportedItems"
        const val KEY_DARK_MODE = "darkMode"
    }
}
