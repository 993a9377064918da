/*
 * Builds ViewmodelMapStd instances from eight dependencies. get resolves each stored provider
 * once, in constructor order, and passes the values to newInstance, which calls the
 * ViewmodelMapStd constructor with the same order. Nothing is kept between calls, so each get
 * yields a new view model, and newInstance lets callers construct one from ready values without
 * providers.
 */
package app.hilt;

import app.auth.AppConfig;
import app.auth.SettingsStore;
import app.api.FileCache;
import app.location3.LocationProvider;
import app.poi.PoiRepository;
import app.transit.BitmapRenderer;
import app.transit2.GeocoderApi;
import app.transit2.TransitRepository;

import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2
@x_2
public final class ViewmodelMapStdFactory implements h_2<ViewmodelMapStd> {
    public final t_2<TransitRepository> transitRepoProvider;
    public final t_2<GeocoderApi> geocoderProvider;
    public final t_2<PoiRepository> poiProvider;
    public final t_2<AppConfig> configProvider;
    public final t_2<SettingsStore> settingsProvider;
    public final t_2<LocationProvider> locationProvider;
    public final t_2<BitmapRenderer> bitmapRendererProvider;
    public final t_2<FileCache> fileCacheProvider;

    /**
     * Providers are only stored here; none is asked for a value until get runs.
     */
    public ViewmodelMapStdFactory(t_2<TransitRepository> transitRepoProvider, t_2<GeocoderApi> geocoderProvider, t_2<PoiRepository> poiProvider, t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<LocationProvider> locationProvider, t_2<BitmapRenderer> bitmapRendererProvider, t_2<FileCache> fileCacheProvider) {
        this.transitRepoProvider = transitRepoProvider;
        this.geocoderProvider = geocoderProvider;
        this.poiProvider = poiProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.locationProvider = locationProvider;
        this.bitmapRendererProvider = bitmapRendererProvider;
        this.fileCacheProvider = fileCacheProvider;
    }

    public static ViewmodelMapStdFactory create(t_2<TransitRepository> transitRepoProvider, t_2<GeocoderApi> geocoderProvider, t_2<PoiRepository> poiProvider, t_2<AppConfig> configProvider, t_2<SettingsStore> settingsProvider, t_2<LocationProvider> locationProvider, t_2<BitmapRenderer> bitmapRendererProvider, t_2<FileCache> fileCacheProvider) {
        return new ViewmodelMapStdFactory(transitRepoProvider, geocoderProvider, poiProvider, configProvider, settingsProvider, locationProvider, bitmapRendererProvider, fileCacheProvider);
    }

    /**
     * Parameter order must match the ViewmodelMapStd constructor, from transitRepo first to
     * fileCache last.
     */
    public static ViewmodelMapStd newInstance(TransitRepository transitRepo, GeocoderApi geocoder, PoiRepository poi, AppConfig config, SettingsStore settings, LocationProvider location, BitmapRenderer bitmapRenderer, FileCache fileCache) {
        return new ViewmodelMapStd(transitRepo, geocoder, poi, config, settings, location, bitmapRenderer, fileCache);
    }

    @Override
    public ViewmodelMapStd get() {
        // Argument order mirrors newInstance; because all eight types differ, a swapped argument
        // fails to compile rather than wiring the wrong dependency.
        return newInstance(this.transitRepoProvider.get(), this.geocoderProvider.get(), this.poiProvider.get(), this.configProvider.get(), this.settingsProvider.get(), this.locationProvider.get(), this.bitmapRendererProvider.get(), this.fileCacheProvider.get());
    }
}
