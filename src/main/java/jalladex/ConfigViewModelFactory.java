/*
 * Builds TilesViewModel instances. get() takes an AppConfig, a TileDataSource and a CatalogSource
 * from the three held providers and passes them to newInstance, which calls the TilesViewModel
 * constructor directly. create only wraps the constructor, and callers that already hold the three
 * values can call newInstance without any providers.
 */
package jalladex;

import app.auth.AppConfig;
import catalog.CatalogSource;
import menu.tiles.TileDataSource;

import l00.w_2;
import l00.x_2;

@l00.e_2
@x_2
@w_2
public final class ConfigViewModelFactory implements l00.h_2<TilesViewModel> {
    public final l00.t_2<AppConfig> configProvider;
    public final l00.t_2<CatalogSource> helperProvider;
    public final l00.t_2<TileDataSource> repoProvider;

    /**
     * Parameters run config, repo, helper, which differs from the field order; create and
     * newInstance keep this same order.
     */
    public ConfigViewModelFactory(l00.t_2<AppConfig> configProvider, l00.t_2<TileDataSource> repoProvider, l00.t_2<CatalogSource> helperProvider) {
        this.configProvider = configProvider;
        this.repoProvider = repoProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public TilesViewModel get() {
        // Each call asks all three providers again and always returns a new TilesViewModel.
        return newInstance(this.configProvider.get(), this.repoProvider.get(), this.helperProvider.get());
    }

    public static ConfigViewModelFactory create(l00.t_2<AppConfig> configProvider, l00.t_2<TileDataSource> repoProvider, l00.t_2<CatalogSource> helperProvider) {
        return new ConfigViewModelFactory(configProvider, repoProvider, helperProvider);
    }

    public static TilesViewModel newInstance(AppConfig appConfig, TileDataSource tileDataSource, CatalogSource catalogSource) {
        return new TilesViewModel(appConfig, tileDataSource, catalogSource);
    }
}
