package app.billet.injection

import accounts.CardAccounts
import android.content.Context
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.profile.ProfileRepository
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Uploads the FCM registration token to the backend.
 *
 * The upload no-ops if there is no account or no token, and [sendToken] no-ops when the
 * stored region is blank.
 */
@Singleton
class FcmTokenUploader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repoUser: ProfileRepository,
    private val config: AppConfig,
    private val settings: SettingsStore,
    private val credsRepo: PreferenceStore
) {
    /**
     * The device FCM token, or null when there is no account on the device or the token
     * could not be obtained — callers should treat null as a no-op.
     */
    suspend fun currentToken(): String? {
        // No token is fetched while the device has no account.
        if (CardAccounts.listAccounts(context).isEmpty()) return null
        // Any failure to get the token becomes null, which the caller treats as a no-op.
        return runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()
    }

    /**
     * Registers [token] together with the install id and version code. No-op when the
     * region is blank.
     */
    suspend fun sendToken(token: String) {
        val region = credsRepo.getRegion()
        if (region.isBlank()) return
        repoUser.registerDevice(
            token = token,
            deviceId = settings.getInstallId(),
            cityId = config.cityId,
        )
    }

    /** Fetches the current FCM token and uploads it. */
    suspend fun uploadCurrentToken() {
        // With no token, nothing is sent.
        val token = currentToken() ?: return
        sendToken(token)
    }
}
