/*
 * Hilt bindings in the singleton component that build one shared Retrofit holder around a tuned
 * OkHttp client and pass it to the remote config, city and token repositories. The Retrofit holder
 * and token service are singletons, while the config and city repositories are created anew at
 * each injection. Timeouts, locale and user agent are read from settings once, when the holder is
 * first built, so later setting changes never reach that client.
 */
package app.di3

import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.CityRepository
import app.auth.ConfigRepository
import app.auth.HostRepository
import app.auth.SettingsStore
import app.bitmap.BuildConfigProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import auth.TokenApi
import com.garratro.billet.clientv2.data.config.ClientConfigRepoRemoteImpl
import com.garratro.billet.clientv2.data.config.CountryAndCityRepoRemote
import com.garratro.billet.clientv2.data.db.AppDatabase
import com.garratro.billet.clientv2.data.srvtoken.TokenRepoRemoteImpl
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol

@Module
@InstallIn(SingletonComponent::class)
internal object NetworkModule2 {

    /**
     * Unscoped, so each injection point gets a fresh instance that shares the singleton Retrofit
     * holder.
     */
    @Provides
    fun createSettingsRepo(
        retrofitBasic: BasicRetrofitHolder,
        connectivity: NetworkState,
        config: AppConfig,
        settings: SettingsStore,
        logger: FileCache,
    ): ConfigRepository {
        return ClientConfigRepoRemoteImpl(
            retrofitBasic = retrofitBasic,
            connectivity = connectivity,
            config = config,
            settings = settings,
            logger = logger,
        )
    }

    @Provides
    fun createDbRepo(
        retrofitBasic: BasicRetrofitHolder,
        connectivity: NetworkState,
        config: AppConfig,
        settings: SettingsStore,
        logger: FileCache,
        dispatchers: CoroutineDispatchers,
        appDb: AppDatabase,
    ): CityRepository {
        // The DAO is taken from the injected database here, so the repository receives only that
        // DAO and not the whole database.
        return CountryAndCityRepoRemote(
            connectivity = connectivity,
            retrofitBasic = retrofitBasic,
            config = config,
            settings = settings,
            logger = logger,
            dispatchers = dispatchers,
            dao = appDb.countryCityDao(),
        )
    }

    @Singleton
    @Provides
    fun createRetrofit(
        config: AppConfig,
        logger: LoggingInterceptor,
        localSettings: SettingsStore,
        buildConfig: BuildConfigProvider,
    ): BasicRetrofitHolder {
        // The value is in seconds and applies to connect, read and write alike: 240 when the
        // long-timeout setting is on, otherwise 15. With 240, a stalled read can block for four
        // minutes.
        val connectionTimeout = if (localSettings.isLongTimeoutEnabled) 240 else 15
        val client = OkHttpClient.Builder().apply {
            cache(null)
            connectTimeout(
                timeout = connectionTimeout.toLong(),
                unit = TimeUnit.SECONDS,
            )
            readTimeout(
                timeout = connectionTimeout.toLong(),
                unit = TimeUnit.SECONDS,
            )
            writeTimeout(
                timeout = connectionTimeout.toLong(),
                unit = TimeUnit.SECONDS,
            )
            // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
            protocols(
                protocols = listOf(
                    Protocol.HTTP_1_1,
                ),
            )
            // The pool keeps zero idle connections, so each connection is closed once it goes
            // idle, and the five-minute keep-alive has no practical effect.
            connectionPool(
                ConnectionPool(
                    maxIdleConnections = 0,
                    keepAliveDuration = 5,
                    timeUnit = TimeUnit.MINUTES,
                ),
            )
            retryOnConnectionFailure(retryOnConnectionFailure = true)
            // The header interceptor is added before the logger, so the logged request already
            // carries the locale and user-agent headers.
            addInterceptor(
                interceptor = RequestModule.headerInterceptor(
                    locale = localSettings.language,
                    ua = RequestModule.userAgent(
                        localSettings = localSettings,
                        buildConfig = buildConfig,
                    ),
                ),
            )
            addInterceptor(interceptor = logger)
            // Redirects are not followed, so callers receive 3xx responses as they are.
            followRedirects(false)
            followSslRedirects(false)
            // Debug and dev builds may resolve selected hosts to fixed IPs.
            if (buildConfig.isDebug() || buildConfig.isDevBuild) {
                // When createOverrideDns returns null, no custom resolver is set and OkHttp's
                // default DNS stays in place.
                DebugProxyDns.Factory.createOverrideDns()?.let { dns(it) }
            }
        }.build()

        // Allows one asynchronous request per host at a time. Further enqueued calls to the same
        // host wait in the dispatcher until the running one finishes.
        client.dispatcher.maxRequestsPerHost = 1
        // A slash is appended because Retrofit requires the base URL to end in '/'. A baseUrl that
        // already ends in '/' would therefore end in two slashes.
        val builder = Retrofit.Builder()
            .baseUrl(config.baseUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
        return BasicRetrofitHolder(
            retrofit = builder.build(),
        )
    }

    /**
     * Scoped as a singleton, so every consumer of TokenApi shares one instance.
     */
    @Singleton
    @Provides
    fun createTokenService(
        retrofitBasic: BasicRetrofitHolder,
        connectivity: NetworkState,
        config: AppConfig,
        hostRepo: HostRepository,
        logger: FileCache,
    ): TokenApi {
        return TokenRepoRemoteImpl(
            retrofitBasic = retrofitBasic,
            connectivity = connectivity,
            config = config,
            hostRepo = hostRepo,
            logger = logger,
        )
    }
}
