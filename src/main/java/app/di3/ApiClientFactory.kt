/*
 * Builds the Retrofit instance that the app's authenticated API calls go through, as a Hilt
 * singleton provider. It takes the timeout choice, language and user agent from the settings and
 * build config, then assembles an OkHttp client with a bearer-token authenticator and three
 * application interceptors. The Retrofit built on that client is wrapped in a BearerRetrofitHolder
 * so it can be injected by that type.
 */
package app.di3

import app.api.FileCache
import app.api.PrefsStore
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.bitmap.BuildConfigProvider
import auth.TokenApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ApiClientFactory {

    @Provides
    @Singleton
    fun createApi(
        config: AppConfig,
        httpLogger: LoggingInterceptor,
        logger: FileCache,
        localSettings: SettingsStore,
        tokenRepo: TokenApi,
        credsRepo: PreferenceStore,
        messageBus: PrefsStore,
        buildConfig: BuildConfigProvider,
    ): BearerRetrofitHolder {

        // This is chosen once, when the singleton is created: with useLongTimeout() true, the
        // connect, read and write timeouts are each 240 seconds, otherwise 60.
        val timeout = if (localSettings.useLongTimeout()) 240L else 60L
        val builder = OkHttpClient.Builder()
            .cache(null)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .authenticator(BearerAuthenticator(credsRepo, tokenRepo, messageBus))
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .retryOnConnectionFailure(true)
            .apply {
                // Interceptors run in the order added, so httpLogger sees the headers already
                // rewritten here. The language and user agent are captured now and do not follow
                // later settings changes.
                addInterceptor(RequestModule.headerInterceptor(localSettings.languageCode, RequestModule.userAgent(localSettings,buildConfig)))
                addInterceptor(httpLogger)
                addInterceptor(DisabledUserInterceptor(messageBus,logger))
            }
        builder.followRedirects(false)
        builder.followSslRedirects(false)
        // Only debug or internal builds can replace DNS, and only when the factory returns a
        // resolver; otherwise the default resolver stays.
        if (buildConfig.isDebug() || buildConfig.isInternal()) DebugProxyDns.Factory.createOverrideDns()?.let { builder.dns(it) }
        val client = builder.build()
        // Limits the dispatcher to one running enqueued call; further enqueued calls wait in its
        // queue.
        client.dispatcher.maxRequests = 1

        return BearerRetrofitHolder(Retrofit.Builder()
            .baseUrl("${config.baseUrl}/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build())
    }
}
