package testing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import com.garratro.billet.clientv2.data.config.SharedPrefsSettings
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import org.junit.rules.ExternalResource
import stubserver.StubServer

/**
 * Starts the server stand-in on a free port before the test and points the app's base host URL
 * setting at it, before any Hilt singleton reads the configuration; stops it after the test.
 * Use it as a Robolectric test's `@get:Rule`.
 */
class StubServerRule : ExternalResource() {

    lateinit var server: StubServer
        private set

    private var port = 0

    override fun before() {
        server = StubServer().start(0)
        port = server.port()
        settings().setBaseHostUrl(server.baseUrl())
        // what the Firebase host's init provider does on a device (Robolectric runs no providers)
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // the device's network reaches the server: Robolectric's default network has no capabilities
        hostOnline()
    }

    override fun after() {
        server.stop()
    }

    /** Starts the stopped server again on the same port, so the stored base URL still reaches it. */
    fun restart() {
        server.stop()
        server.start(port)
    }

    private fun settings(): SharedPrefsSettings {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // settings only log; nothing here needs the log
        val logger = Proxy.newProxyInstance(FileCache::class.java.classLoader, arrayOf(FileCache::class.java)) { _, _, _ -> null } as FileCache
        return SharedPrefsSettings(context, logger)
    }
}
