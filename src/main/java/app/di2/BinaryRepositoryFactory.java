/*
 * Produces TagQueries from an AppConfig and an AppDatabase, both taken from providers on each
 * get() and passed in that order to AppProviders.INSTANCE.provideTagQueries. No Context is needed,
 * so no qualifier is recorded. The static provideBinaryRepository lets callers pass ready objects
 * without going through the providers.
 */
package app.di2;

import app.auth.AppConfig;
import com.garratro.billet.clientv2.data.db.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.billet.model.TagQueries;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BinaryRepositoryFactory implements Factory<TagQueries> {
    public final Provider<AppConfig> configProvider;

    public final Provider<AppDatabase> appDbProvider;

    public BinaryRepositoryFactory(Provider<AppConfig> configProvider,
        Provider<AppDatabase> appDbProvider) {
        this.configProvider = configProvider;
        this.appDbProvider = appDbProvider;
    }

    @Override
    public TagQueries get() {
        // Config is resolved before the database, so a failure in the config provider stops the
        // call before any database lookup.
        return provideBinaryRepository(configProvider.get(), appDbProvider.get());
    }

    public static BinaryRepositoryFactory create(Provider<AppConfig> configProvider,
        Provider<AppDatabase> appDbProvider) {
        return new BinaryRepositoryFactory(configProvider, appDbProvider);
    }

    public static TagQueries provideBinaryRepository(AppConfig config, AppDatabase appDb) {
        return AppProviders.INSTANCE.provideTagQueries(config, appDb);
    }
}
