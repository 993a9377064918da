package app.maproute

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ApiResult
import app.api.CityCache
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.ConfigRepository
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.bitmap.ContentCache
import app.di2.AppComponent
import app.di2.AppProviders
import app.di2.LoggerComponent
import app.images.ImageRecord
import app.images.ImageSource2
import com.garratro.billet.clientv2.data.db.MapDatabase
import com.google.gson.JsonParser
import dagger.hilt.EntryPoints
import java.lang.reflect.Proxy
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Base64
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * What the map tests share: the in-process server with a signed-in user, the app's own config
 * and settings (from its Hilt graph) pointed at that server, and the pieces the repositories
 * are built from.
 */
class MapTestKit(val server: StubServer = StubServer().start(0)) {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val graph = EntryPoints.get(app, AppComponent::class.java)
    val logger: FileCache = EntryPoints.get(app, LoggerComponent::class.java).logger()
    val settings: SettingsStore = graph.settings()
    val token: String = signIn()

    /** The app's config, with the base URL of the in-process server and the test city. */
    val config: AppConfig = object : AppConfig by graph.config() {
        override val baseUrl: String get() = server.baseUrl()
        override fun defaultRegionId(): Long? = CITY
        override val defaultCityId: Long get() = CITY
        override fun isPoiEnabled(): Boolean = true
        override fun isServerRoutingEnabled(): Boolean = false
    }

    var connected = true
    val connectivity: NetworkState = object : NetworkState {
        override fun isConnected(): Boolean = connected
    }

    /** Hands out the signed-in user's token. */
    val credentials: PreferenceStore = Proxy.newProxyInstance(
        PreferenceStore::class.java.classLoader, arrayOf(PreferenceStore::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getRegion", "getAccessToken", "getUserToken" -> token
            else -> null
        }
    } as PreferenceStore

    val images: ImageSource2 = object : ImageSource2 {
        override suspend fun getImage(id: Long): ApiResult<ImageRecord> = ApiResult.Error("no image $id")
    }

    val dispatchers: CoroutineDispatchers = AppProviders.provideDispatchers(logger)

    val mapDb: MapDatabase = Room.inMemoryDatabaseBuilder(app, MapDatabase::class.java).build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl() + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun routes(cache: CityCache = ContentCache()) = RoutesRepoImpl(
        connectivity, config, retrofit.create(RouteRepoModule.RouteApi::class.java), credentials,
        Proxy.newProxyInstance(
            ConfigRepository::class.java.classLoader, arrayOf(ConfigRepository::class.java)
        ) { _, _, _ -> null } as ConfigRepository,
        settings, cache, AddressRepoRemoteImpl(app, settings, config), mapDb, logger, dispatchers
    )

    private fun signIn(): String {
        val http = HttpClient.newHttpClient()
        fun send(method: String, path: String, auth: String?, form: String?): HttpResponse<String> {
            val b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, if (form == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(form))
            if (auth != null) b.header("Authorization", auth)
            if (form != null) b.header("Content-Type", "application/x-www-form-urlencoded")
            return http.send(b.build(), HttpResponse.BodyHandlers.ofString())
        }
        send("GET", "/api/user/registration/check?username=$LOGIN", null, null)
        val basic = "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray())
        val r = send("POST", "/api/user/registration/confirm?project=p", basic,
            "username=$LOGIN&password=pw&cityId=$CITY&code=" + server.store().lastOtp(LOGIN))
        return JsonParser.parseString(r.body()).asJsonObject.get("access_token").asString
    }

    /** Runs the main looper until [done] holds (work on IO threads gets time to finish). */
    fun waitFor(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
    }

    fun stop() {
        mapDb.close()
        server.stop()
    }

    companion object {
        const val CITY = 11L
        const val LOGIN = "966500000003"
    }
}
