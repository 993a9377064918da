package testing

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import app.api.FileCache
import com.garratro.billet.clientv2.data.config.SharedPrefsSettings
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.google.firebase.FirebaseApp
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * Starts the server stand-in on a free port before the test and points the app's base host URL
 * setting at it, before any Hilt singleton reads the configuration; stops it after the test,
 * closing the activities the test launched and the in-memory databases it handed out.
 * Use it as a Robolectric test's `@get:Rule`.
 */
class StubServerRule : ExternalResource() {

    lateinit var server: StubServer
        private set

    private var port = 0
    private val opened = mutableListOf<RoomDatabase>()

    /** The app's database, in memory, built on first use. */
    val db: AppDatabase by lazy { database(AppDatabase::class.java) }

    /** A Gson Retrofit on the server, built on first use. */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(server.baseUrl() + "/").addConverterFactory(GsonConverterFactory.create()).build()
    }

    /** A new in-memory database of [type], closed after the test. */
    fun <T : RoomDatabase> database(type: Class<T>): T =
        Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), type)
            .allowMainThreadQueries().build().also { opened += it }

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
        launched.forEach { if (!it.get().isDestroyed) it.close() }
        launched.clear()
        shadowOf(Looper.getMainLooper()).idle()
        opened.forEach { it.close() }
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
        return SharedPrefsSettings(context, answering(FileCache::class.java))
    }
}
