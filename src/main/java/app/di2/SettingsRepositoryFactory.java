/*
 * Produces a CountryRepository from an AppDatabase, a CoroutineDispatchers and a SettingsStore,
 * forwarded in that order to AppProviders.INSTANCE.provideCountryRepository. It needs no Context,
 * so no qualifier is recorded. get() and the static provideSettingsRepository share that single
 * path, so construction changes belong in one place.
 */
package app.di2;

import app.api.CoroutineDispatchers;
import app.auth.CountryRepository;
import app.auth.SettingsStore;
import com.garratro.billet.clientv2.data.db.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SettingsRepositoryFactory implements Factory<CountryRepository> {
    public final Provider<AppDatabase> appDbProvider;

    public final Provider<CoroutineDispatchers> dispatchersProvider;

    public final Provider<SettingsStore> settingsProvider;

    public SettingsRepositoryFactory(Provider<AppDatabase> appDbProvider,
        Provider<CoroutineDispatchers> dispatchersProvider,
        Provider<SettingsStore> settingsProvider) {
        this.appDbProvider = appDbProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public CountryRepository get() {
        // Providers are asked left to right on each call, database first. If one throws, the later
        // ones are not asked, and nothing is cached here.
        return provideSettingsRepository(appDbProvider.get(), dispatchersProvider.get(), settingsProvider.get());
    }

    public static SettingsRepositoryFactory create(Provider<AppDatabase> appDbProvider,
        Provider<CoroutineDispatchers> dispatchersProvider,
        Provider<SettingsStore> settingsProvider) {
        return new SettingsRepositoryFactory(appDbProvider, dispatchersProvider, settingsProvider);
    }

    public static CountryRepository provideSettingsRepository(AppDatabase appDb,
        CoroutineDispatchers dispatchers, SettingsStore settings) {
        return AppProviders.INSTANCE.provideCountryRepository(appDb, dispatchers, settings);
    }
}
