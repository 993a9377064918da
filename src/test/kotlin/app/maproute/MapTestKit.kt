package app.maproute

import android.app.Application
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
import app.bitmap.AppBuildConfig
import app.images.ImageRecord
import app.images.ImageSource2
import app.location3.LocationProvider
import com.garratro.billet.clientv2.data.config.AppConfigImpl
import com.garratro.billet.clientv2.data.config.SharedPrefsSettings
import com.garratro.billet.clientv2.data.db.MapDatabase
import com.google.android.gms.maps.model.LatLng
import com.saptco.android.afc.R
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import stubserver.StubServer
import testing.StubServerRule
import testing.answering
import testing.signUpAtStub

/**
 * What the map tests share: the rule's server with a signed-in user, the app's own config
 * and settings (built as AppProviders builds them) pointed at that server, and the pieces the
 * repositories are built from. Build it in the test, after [stub] has started.
 */
class MapTestKit(stub: StubServerRule) {
    val server: StubServer = stub.server
    val app: Application = ApplicationProvider.getApplicationContext()
    val logger: FileCache = answering(FileCache::class.java)
    val settings: SettingsStore = SharedPrefsSettings(app, logger)
    val token: String = signUpAtStub(server, LOGIN)

    /** The app's config, with the base URL of the in-process server and the test city. */
    val config: AppConfig = object : AppConfig by AppConfigImpl(app, settings as SharedPrefsSettings, R.raw.app_config, logger, AppBuildConfig()) {
        override val baseUrl: String get() = server.baseUrl()
        override fun defaultRegionId(): Long? = CITY
        override val defaultCityId: Long get() = CITY
        override val currentPoiId: Long get() = CITY
        override fun isPoiEnabled(): Boolean = true
        override fun isServerRoutingEnabled(): Boolean = false
    }

    var connected = true
    val connectivity: NetworkState = object : NetworkState {
        override fun isConnected(): Boolean = connected
    }

    /** Hands out the signed-in user's token. */
    val credentials: PreferenceStore = answering(PreferenceStore::class.java,
        mapOf("getRegion" to token, "getAccessToken" to token, "getUserToken" to token))

    val images: ImageSource2 = object : ImageSource2 {
        override suspend fun getImage(id: Long): ApiResult<ImageRecord> = ApiResult.Error("no image $id")
    }

    val dispatchers: CoroutineDispatchers = object : CoroutineDispatchers {
        override val io = Dispatchers.IO
        override val main = Dispatchers.Main
        override val default = Dispatchers.Default
        override val unconfined = Dispatchers.Unconfined
        override val mainImmediate = Dispatchers.Main.immediate
    }

    val mapDb: MapDatabase = stub.database(MapDatabase::class.java)

    val retrofit: Retrofit = stub.retrofit

    fun routes(cache: CityCache = ContentCache()) = RoutesRepoImpl(
        connectivity, config, retrofit.create(RouteRepoModule.RouteApi::class.java), credentials,
        answering(ConfigRepository::class.java),
        settings, cache, AddressRepoRemoteImpl(app, settings, config), mapDb, logger, dispatchers
    )

    /** The phone's location, at the city's centre, switched on while [enabled] says so. */
    fun location(enabled: () -> Boolean = { true }): LocationProvider = object : LocationProvider {
        override fun isEnabled() = enabled()
        override suspend fun fetchLocation(): ApiResult<LatLng?>? = ApiResult.Success(LatLng(24.7136, 46.6753))
    }

    /** A phone whose location is off and gives none. */
    val noLocation: LocationProvider = object : LocationProvider {
        override fun isEnabled() = false
        override suspend fun fetchLocation(): ApiResult<LatLng?>? = null
    }

    companion object {
        const val CITY = 11L
        const val LOGIN = "966500000003"
    }
}
