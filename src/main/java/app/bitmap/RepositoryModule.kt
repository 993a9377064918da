/*
 * Provides application-wide singletons for image loading, image processing and the IdProvider.
 * Each one is built from the application context or other singletons, plus the shared logger.
 */
package app.bitmap

import android.content.Context
import app.api.CoroutineDispatchers
import app.api.FileCache
import app.api.IdProvider
import app.api.ImageLoader
import app.api.ImageProcessor
import app.api.NetworkState
import app.auth.SettingsStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Only the application context is injected here, so this singleton holds no activity context.
     */
    @Provides
    @Singleton
    fun provideAssetsRepository(
        @ApplicationContext context: Context,
        dispatchers: CoroutineDispatchers,
        logger: FileCache
    ): ImageLoader {
        return AssetsRepoImpl(context, dispatchers, logger)
    }

    /**
     * The ImageLoader parameter is the singleton from provideAssetsRepository, so BitmapUtilsImpl
     * shares that one AssetsRepoImpl instance.
     */
    @Provides
    @Singleton
    fun provideConfigRepository(
        settings: SettingsStore,
        assetsRepo: ImageLoader,
        dispatchers: CoroutineDispatchers,
        logger: FileCache
    ): ImageProcessor {
        return BitmapUtilsImpl(settings, assetsRepo, dispatchers, logger)
    }

    @Provides
    @Singleton
    fun provideNetworkStatusRepository(
        @ApplicationContext context: Context,
        connectivity: NetworkState,
        logger: FileCache
    ): IdProvider {
        return TimeRepoImpl(context, connectivity, logger)
    }
}
