/*
 * Fills six fields of a DialogLocationMapNewCompose from six stored providers. a resolves each
 * provider once and assigns through the static helpers in a fixed order: config, settings,
 * geocoder into repoAddress, location into repoLocation, bitmap renderer into bitmapCache, then
 * the POI repository into repoPoi. The helpers write straight into the dialog's fields, so those
 * fields must stay reachable from this package, and each carries an annotation string naming its
 * target field. Nothing is cached: every call to a asks every provider again.
 */
package app.hilt;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.location3.LocationProvider;
import app.poi.PoiRepository;
import app.transit.BitmapRenderer;
import app.transit2.GeocoderApi;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class DialogLocationMapInjector implements g_2<DialogLocationMapNewCompose> {
    public final t_2<AppConfig> configProvider;
    public final t_2<SettingsStore> settingsProvider;
    public final t_2<GeocoderApi> geocoderProvider;
    public final t_2<LocationProvider> locationProvider;
    public final t_2<BitmapRenderer> bitmapRendererProvider;
    public final t_2<PoiRepository> poiProvider;

    /**
     * Providers are only stored here; resolution waits for a.
     */
    public DialogLocationMapInjector(t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<GeocoderApi> geocoderProvider, t_2<LocationProvider> locationProvider, t_2<BitmapRenderer> bitmapRendererProvider, t_2<PoiRepository> poiProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.geocoderProvider = geocoderProvider;
        this.locationProvider = locationProvider;
        this.bitmapRendererProvider = bitmapRendererProvider;
        this.poiProvider = poiProvider;
    }

    /**
     * Returns the injector typed as g_2, so callers depend on that interface rather than on this
     * class.
     */
    public static g_2<DialogLocationMapNewCompose> create(t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<GeocoderApi> geocoderProvider, t_2<LocationProvider> locationProvider, t_2<BitmapRenderer> bitmapRendererProvider, t_2<PoiRepository> poiProvider) {
        return new DialogLocationMapInjector(configProvider, settingsProvider, geocoderProvider, locationProvider, bitmapRendererProvider, poiProvider);
    }

    /**
     * Assignments run in sequence, so a provider that throws leaves the earlier fields set and the
     * later ones unset.
     */
    @Override
    public void a(DialogLocationMapNewCompose dialogLocationMapNewCompose) {
        injectConfig(dialogLocationMapNewCompose, this.configProvider.get());
        injectSettings(dialogLocationMapNewCompose, this.settingsProvider.get());
        injectRepoAddress(dialogLocationMapNewCompose, this.geocoderProvider.get());
        injectRepoLocation(dialogLocationMapNewCompose, this.locationProvider.get());
        injectBitmapCache(dialogLocationMapNewCompose, this.bitmapRendererProvider.get());
        injectRepoPoi(dialogLocationMapNewCompose, this.poiProvider.get());
    }

    /**
     * Field name and type differ: a BitmapRenderer lands in bitmapCache.
     */
    @k_2("com.garratro.billet.clientv2.maps.n.DialogLocationMapNewCompose.bitmapCache")
    public static void injectBitmapCache(DialogLocationMapNewCompose instance, BitmapRenderer bitmapRenderer) {
        instance.bitmapCache = bitmapRenderer;
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogLocationMapNewCompose.config")
    public static void injectConfig(DialogLocationMapNewCompose instance, AppConfig appConfig) {
        instance.config = appConfig;
    }

    /**
     * The GeocoderApi is stored in the field repoAddress.
     */
    @k_2("com.garratro.billet.clientv2.maps.n.DialogLocationMapNewCompose.repoAddress")
    public static void injectRepoAddress(DialogLocationMapNewCompose instance, GeocoderApi geocoderApi) {
        instance.repoAddress = geocoderApi;
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogLocationMapNewCompose.repoLocation")
    public static void injectRepoLocation(DialogLocationMapNewCompose instance, LocationProvider locationProvider) {
        instance.repoLocation = locationProvider;
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogLocationMapNewCompose.repoPoi")
    public static void injectRepoPoi(DialogLocationMapNewCompose instance, PoiRepository poiRepository) {
        instance.repoPoi = poiRepository;
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogLocationMapNewCompose.settings")
    public static void injectSettings(DialogLocationMapNewCompose instance, SettingsStore settingsStore) {
        instance.settings = settingsStore;
    }
}
