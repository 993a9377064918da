/*
 * Supplies a DateFormatter by pulling an application Context, a SettingsStore and an AppConfig
 * from three injected providers and handing them to AppProviders.INSTANCE.provideDateFormatter.
 * The instance path (get) and the static path (provideAnalytics) end in the same call, so a change
 * to how the object is built belongs in provideAnalytics alone.
 */
package app.di2;

import android.content.Context;
import app.api.DateFormatter;
import app.auth.AppConfig;
import app.auth.SettingsStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AnalyticsFactory implements Factory<DateFormatter> {
    public final Provider<Context> contextProvider;

    public final Provider<SettingsStore> settingsProvider;

    public final Provider<AppConfig> configProvider;

    public AnalyticsFactory(Provider<Context> contextProvider,
        Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public DateFormatter get() {
        // Providers are resolved left to right on every call: context, then settings, then config.
        // No result is kept here, and if one provider throws, the later ones are not asked.
        return provideAnalytics(contextProvider.get(), settingsProvider.get(), configProvider.get());
    }

    public static AnalyticsFactory create(Provider<Context> contextProvider,
        Provider<SettingsStore> settingsProvider, Provider<AppConfig> configProvider) {
        return new AnalyticsFactory(contextProvider, settingsProvider, configProvider);
    }

    public static DateFormatter provideAnalytics(Context context, SettingsStore settings,
        AppConfig config) {
        return AppProviders.INSTANCE.provideDateFormatter(context, settings, config);
    }
}
