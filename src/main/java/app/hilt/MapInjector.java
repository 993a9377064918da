/*
 * Fills the config and bitmapCache fields of a SearchResultsMapDialog from two stored providers. a
 * resolves config first and then the bitmap renderer, writing each through a static helper that
 * assigns the field directly. Every call to a asks both providers again.
 */
package app.hilt;

import app.auth.AppConfig;
import app.transit.BitmapRenderer;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class MapInjector implements g_2<SearchResultsMapDialog> {
    public final t_2<AppConfig> configProvider;
    public final t_2<BitmapRenderer> bitmapRendererProvider;

    public MapInjector(t_2<AppConfig> configProvider, t_2<BitmapRenderer> bitmapRendererProvider) {
        this.configProvider = configProvider;
        this.bitmapRendererProvider = bitmapRendererProvider;
    }

    public static g_2<SearchResultsMapDialog> create(t_2<AppConfig> configProvider, t_2<BitmapRenderer> bitmapRendererProvider) {
        return new MapInjector(configProvider, bitmapRendererProvider);
    }

    /**
     * If the config provider throws, bitmapCache is left unset.
     */
    @Override
    public void a(SearchResultsMapDialog searchResultsMapDialog) {
        injectConfig(searchResultsMapDialog, this.configProvider.get());
        injectBitmapCache(searchResultsMapDialog, this.bitmapRendererProvider.get());
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogSearchResultsMapCompose.bitmapCache")
    public static void injectBitmapCache(SearchResultsMapDialog instance, BitmapRenderer bitmapRenderer) {
        instance.bitmapCache = bitmapRenderer;
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogSearchResultsMapCompose.config")
    public static void injectConfig(SearchResultsMapDialog instance, AppConfig appConfig) {
        instance.config = appConfig;
    }
}
