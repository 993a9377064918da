/*
 * Keeps the login and password as strings in the private preferences file peer_credentials, and
 * hands the PIN on to SettingsStore, which this class never reads back.
 */
package app.authentication

import android.content.Context
import app.api.FileCache
import app.auth.SettingsStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Keeps the credentials in the app's private preferences. */
class PeerCredentialsRepoImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val logger: FileCache,
    private val settings: SettingsStore
) : PeerCredentialsRepo {

    private val prefs = context.getSharedPreferences("peer_credentials", Context.MODE_PRIVATE)

    /**
     * A missing key reads as an empty string; the elvis only guards the nullable type getString
     * declares.
     */
    override fun login(): String = prefs.getString(KEY_LOGIN, "") ?: ""

    /**
     * apply writes to disk later, but the next read here already sees the new value.
     */
    override fun setLogin(value: String) = prefs.edit().putString(KEY_LOGIN, value).apply()

    override fun password(): String = prefs.getString(KEY_PASSWORD, "") ?: ""

    override fun setPassword(value: String) = prefs.edit().putString(KEY_PASSWORD, value).apply()

    // the PIN lives where the PIN screens keep it
    override fun setPinCode(value: String) = settings.savePin(value)

    private companion object {
        const val KEY_LOGIN = "login"
        const val KEY_PASSWORD = "password"
    }
}
