/*
 * Fills three fields of a MapOptionsDialog. a resolves the country repository, settings and config
 * providers once each, in that order, and writes them through static helpers that assign the
 * fields directly. The helpers can also be called alone with ready values, skipping the providers,
 * and every call to a asks all three providers again.
 */
package app.hilt;

import app.auth.AppConfig;
import app.auth.CountryRepository;
import app.auth.SettingsStore;

import fz.g_2;

import l00.e_2;
import l00.k_2;
import l00.t_2;
import l00.w_2;

@e_2
@w_2
public final class MapOptionsInjector implements g_2<MapOptionsDialog> {
    public final t_2<CountryRepository> repoCountriesProvider;
    public final t_2<SettingsStore> settingsProvider;
    public final t_2<AppConfig> configProvider;

    public MapOptionsInjector(t_2<CountryRepository> repoCountriesProvider, t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider) {
        this.repoCountriesProvider = repoCountriesProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    public static g_2<MapOptionsDialog> create(t_2<CountryRepository> repoCountriesProvider, t_2<SettingsStore> settingsProvider, t_2<AppConfig> configProvider) {
        return new MapOptionsInjector(repoCountriesProvider, settingsProvider, configProvider);
    }

    /**
     * Order matters only on failure: a settings provider that throws leaves repoCountries set and
     * settings and config unset.
     */
    @Override
    public void a(MapOptionsDialog mapOptionsDialog) {
        injectRepoCountries(mapOptionsDialog, this.repoCountriesProvider.get());
        injectSettings(mapOptionsDialog, this.settingsProvider.get());
        injectConfig(mapOptionsDialog, this.configProvider.get());
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogMapStdOptionsNewCompose.config")
    public static void injectConfig(MapOptionsDialog instance, AppConfig appConfig) {
        instance.config = appConfig;
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogMapStdOptionsNewCompose.repoCountries")
    public static void injectRepoCountries(MapOptionsDialog instance, CountryRepository countryRepository) {
        instance.repoCountries = countryRepository;
    }

    @k_2("com.garratro.billet.clientv2.maps.n.DialogMapStdOptionsNewCompose.settings")
    public static void injectSettings(MapOptionsDialog instance, SettingsStore settingsStore) {
        instance.settings = settingsStore;
    }
}
