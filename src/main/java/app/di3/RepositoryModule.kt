/*
 * Hilt bindings that supply the captcha source, region catalog and auth API. Each is created anew
 * per injection because none of the providers is scoped.
 */
package app.di3

import android.content.Context
import app.api.FileCache
import app.api.NetworkState
import app.auth.AppConfig
import app.auth.CaptchaSource
import app.auth.HostRepository
import app.auth.RegionCatalog
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import auth.AuthApi
import com.garratro.billet.clientv2.data.config.CaptchaSourceRemoteImpl
import com.garratro.billet.clientv2.data.srvtoken.RemoteActionsNotAuthImpl
import support.channel.ChannelRegistry

@Module
@InstallIn(SingletonComponent::class)
internal object RepositoryModule {
    /**
     * Uses the Retrofit holder built in NetworkModule2, so captcha calls share that client's
     * timeouts, headers and one-request-per-host limit.
     */
    @Provides
    fun createConfigRepo(
        retrofitBasic: BasicRetrofitHolder,
        config: AppConfig,
        connectivity: NetworkState,
        hostRepo: HostRepository,
        logger: FileCache,
    ): CaptchaSource {
        return CaptchaSourceRemoteImpl(
            retrofitBasic = retrofitBasic,
            config = config,
            connectivity = connectivity,
            logger = logger,
            hostRepo = hostRepo,
        )
    }

    /**
     * The one provider here with no network dependencies. It is built only from config, the
     * application context and the logger.
     */
    @Provides
    fun createPreferencesRepo(
        config: AppConfig,
        @ApplicationContext appContext: Context,
        logger: FileCache,
    ): RegionCatalog {
        return ChannelRegistry(
            config = config,
            appContext = appContext,
            logger = logger,
        )
    }

    /**
     * Although the function is named for a token repo, it binds AuthApi. Its calls go through the
     * same shared Retrofit holder and host repository as the captcha source.
     */
    @Provides
    fun createSrvTokenRepo(
        retrofitBasic: BasicRetrofitHolder,
        config: AppConfig,
        connectivity: NetworkState,
        hostRepo: HostRepository,
        logger: FileCache,
    ): AuthApi {
        return RemoteActionsNotAuthImpl(
            retrofitBasic = retrofitBasic,
            config = config,
            connectivity = connectivity,
            logger = logger,
            hostRepo = hostRepo,
        )
    }
}
