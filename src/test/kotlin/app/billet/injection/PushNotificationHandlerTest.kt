/*
 * Builds a real push handler from the app's settings, stored credentials, bundled config and token
 * uploader, then feeds it messages made by pushMessage. Before each handler is built, the settings
 * locale is set to "de" and a "userActive" flag is written to the main preferences; that flag
 * decides whether a push is shown. Posted notifications are read back through Robolectric's
 * notification manager shadow. For the limit push, the tap intent is handed to PushIntentHandler
 * with a fresh message bus to see what it publishes.
 */
package app.billet.injection

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import app.authentication.PeerCredentialsRepo
import app.bitmap.AppBuildConfig
import app.bitmap.MessageBusImpl
import app.profile.ProfileRepository
import com.garratro.billet.clientv2.data.config.AppConfigImpl
import com.garratro.billet.clientv2.data.config.PreferenceStoreImpl
import com.garratro.billet.clientv2.data.config.SharedPrefsSettings
import com.saptco.android.afc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.answering
import testing.pushMessage

/**
 * The rules the push service rests on: which pushes notify, in which language, and where a tap
 * on the notification is routed (PushIntentHandler, as ActivitySplash calls it).
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use fetches the manager from the context again.
     */
    private val manager get() = context.getSystemService(NotificationManager::class.java)

    private fun handler(signedIn: Boolean = true): PushNotificationHandler {
        // logging, and the profile repository that only the token upload reaches
        val logger = answering(FileCache::class.java)
        val settings = SharedPrefsSettings(context, logger)
        // The locale picks which entry of a push's language map becomes the text.
        settings.locale = "de"
        val credsRepo = PreferenceStoreImpl(context, answering(PeerCredentialsRepo::class.java))
        // what the sign-in stores
        context.getSharedPreferences("prefs_main", Context.MODE_PRIVATE).edit().putBoolean("userActive", signedIn).commit()
        val config = AppConfigImpl(context, settings, R.raw.app_config, logger, AppBuildConfig())
        val uploader = FcmTokenUploader(context, answering(ProfileRepository::class.java), config, settings, credsRepo)
        return PushNotificationHandler(settings, credsRepo, logger, uploader)
    }

    @Test
    fun newsPushNotifiesInTheUsersLanguage() {
        handler().handleMessage(
            pushMessage("type" to "ASSET", "id" to "7", "title" to """{"en":"News","de":"Neuigkeit"}""", "content" to """{"en":"Read it"}"""),
            context, Activity::class.java
        )
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Neuigkeit", shadowOf(posted).contentTitle)
        assertEquals("Read it", shadowOf(posted).contentText)
    }

    @Test
    fun aSignedOutUserIsShownNothing() {
        // With userActive false, nothing is posted even for a complete news push.
        handler(signedIn = false).handleMessage(pushMessage("type" to "ASSET", "id" to "1", "title" to "t", "content" to "c"), context, Activity::class.java)
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun limitPushTapPostsTheCardIdOnTheBus() {
        handler().handleMessage(pushMessage("type" to "LIMIT_ACCOUNT_BALANCE", "id" to "42", "title" to "t", "content" to "c"), context, Activity::class.java)
        // Unwraps the notification's content PendingIntent to the Intent that a tap would send.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        val bus = MessageBusImpl(false, answering(FileCache::class.java))
        // The set names the push types the handler acts on. The limit push's id "42" arrives on
        // showCardIdFlow as the Long 42.
        PushIntentHandler.handlePushIntent(tap, bus, setOf(PushNotificationHandler.PUSH_TYPE_LIMIT_ACCOUNT))
        assertEquals(42L, bus.showCardIdFlow.value)
    }
}
