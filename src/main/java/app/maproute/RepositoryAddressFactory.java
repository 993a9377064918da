/*
 * Dagger factory for GeocoderApi: each get() resolves an application Context, a SettingsStore and
 * an AppConfig and passes them to RouteRepoModule's provideLocalStore. Through the static helpers,
 * generated component code can build the factory or call the module method directly.
 */
package app.maproute;

import android.content.Context;

import app.auth.AppConfig;
import app.auth.SettingsStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.transit2.GeocoderApi;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class RepositoryAddressFactory implements Factory<GeocoderApi> {
    public final Provider<AppConfig> configProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SettingsStore> settingsProvider;

    public RepositoryAddressFactory(Provider<Context> contextProvider, Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    public static RepositoryAddressFactory create(Provider<Context> contextProvider, Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider) {
        return new RepositoryAddressFactory(contextProvider, settingsProvider, configProvider);
    }

    public static GeocoderApi provideRepositoryAddress(Context context, SettingsStore settingsStore, AppConfig appConfig) {
        // Unlike the RouteApi factory, this one does not null-check the result, so whatever the
        // module method returns reaches consumers as is.
        return RouteRepoModule.Companion.provideLocalStore(context, settingsStore, appConfig);
    }

    @Override
    public GeocoderApi get() {
        return provideRepositoryAddress(this.contextProvider.get(), this.settingsProvider.get(), this.configProvider.get());
    }
}
