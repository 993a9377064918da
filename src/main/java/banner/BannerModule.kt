/*
 * Tells Hilt how to build the banner CatalogSource for view models: an ExternalBannerRepo made
 * from the injected config, settings, API, city cache and file cache.
 */
package banner

import app.api.CityCache
import app.api.FileCache
import app.api.SupportApi
import app.auth.AppConfig
import app.auth.SettingsStore
import catalog.CatalogSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/** The banners the home tiles show, fetched from the configured external source. */
@Module
@InstallIn(ViewModelComponent::class)
object BannerModule {

    /**
     * Unscoped, so each injection gets a new repository.
     */
    @Provides
    fun provideBannerRepository(
        config: AppConfig,
        settings: SettingsStore,
        service: SupportApi,
        cache: CityCache,
        logger: FileCache
    ): CatalogSource = ExternalBannerRepo(config, settings, service, cache, logger)
}
