package push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import app.auth.PreferenceStore
import app.billet.injection.PushNotificationHandler
import com.garratro.billet.clientv2.transport.MessagingService
import org.robolectric.Robolectric
import testing.privateField

/** The app's singletons the push service was injected with, read from its handler. */
class InjectedSingletons(val service: MessagingService) {
    val handler: PushNotificationHandler = service.processor
    val credsRepo: PreferenceStore = handler.privateField("credsRepo")
    val logger: FileCache = handler.privateField("logger")

    /** Stores what the sign-in stores: the access token and the active user flag. */
    fun signedIn(token: String) {
        credsRepo.setRegion(token)
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("prefs_main", Context.MODE_PRIVATE)
            .edit().putBoolean("userActive", true).commit()
    }

    companion object {
        fun fromService() = InjectedSingletons(Robolectric.buildService(MessagingService::class.java).create().get())
    }
}
