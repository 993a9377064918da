package app.authentication

import android.content.Context
import app.api.FileCache
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Keeps the credentials in the app's private preferences. */
class PeerCredentialsRepoImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val logger: FileCache
) : PeerCredentialsRepo {

    private val prefs = context.getSharedPreferences("peer_credentials", Context.MODE_PRIVATE)

    override fun login(): String = prefs.getString(KEY_LOGIN, "") ?: ""

    override fun setLogin(value: String) = prefs.edit().putString(KEY_LOGIN, value).apply()

    override fun password(): String = prefs.getString(KEY_PASSWORD, "") ?: ""

    override fun setPassword(value: String) = prefs.edit().putString(KEY_PASSWORD, value).apply()

    override fun setPinCode(value: String) = prefs.edit().putString(KEY_PIN, value).apply()

    private companion object {
        const val KEY_LOGIN = "login"
        const val KEY_PASSWORD = "password"
        const val KEY_PIN = "pin"
    }
}
