/*
 * Member injector for MapDialogFragment: a pulls an AppConfig and a CityCache from their providers
 * and writes them into the fragment's config and cache fields through the two static inject
 * methods.
 */
package app.maps.di;

import app.auth.AppConfig;

import fz.g_2;

import l00.e_2;
import l00.t_2;
import l00.w_2;

/**
 * Member injector that sets the config and cache fields of {@link MapDialogFragment}.
 */
@e_2
@w_2
public final class MapStdFragmentInjector implements g_2<MapDialogFragment> {
    public final t_2<AppConfig> configProvider;
    public final t_2<app.api.CityCache> cacheProvider;

    public MapStdFragmentInjector(t_2<AppConfig> configProvider, t_2<app.api.CityCache> cacheProvider) {
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public void a(MapDialogFragment instance) {
        // Config is fetched and assigned before the cache, and each call fetches fresh values from
        // both providers.
        injectConfig(instance, configProvider.get());
        injectCache(instance, cacheProvider.get());
    }

    public static g_2<MapDialogFragment> create(t_2<AppConfig> configProvider, t_2<app.api.CityCache> cacheProvider) {
        return new MapStdFragmentInjector(configProvider, cacheProvider);
    }

    @l00.k_2("com.garratro.billet.clientv2.maps.DialogMapStdCompose.cache")
    public static void injectCache(MapDialogFragment instance, app.api.CityCache cache) {
        instance.cache = cache;
    }
    @l00.k_2("com.garratro.billet.clientv2.maps.DialogMapStdCompose.config")
    public static void injectConfig(MapDialogFragment instance, app.auth.AppConfig config) {
        instance.config = config;
    }

}
