/*
 * Assembles the DatabaseManager from the three databases (AppDatabase, MapDatabase,
 * TrainDatabase), an ImageStore and a FileCache, passing them to
 * AppProviders.INSTANCE.provideDatabaseManager. With five providers it has the widest set of
 * inputs in this package, and it is the only factory here that takes all three databases, so it is
 * where they meet. No Context is required directly.
 */
package app.di2;

import app.api.FileCache;
import com.garratro.billet.clientv2.data.db.AppDatabase;
import com.garratro.billet.clientv2.data.db.MapDatabase;
import com.garratro.billet.clientv2.data.db.TrainDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.images.ImageStore;
import app.storage.DatabaseManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<DatabaseManager> {
    public final Provider<AppDatabase> appDbProvider;

    public final Provider<MapDatabase> mapDbProvider;

    public final Provider<TrainDatabase> trainDbProvider;

    /**
     * Holds the ImageStore provider under the name binaryRepoProvider; its value is passed fourth,
     * after the three databases.
     */
    public final Provider<ImageStore> binaryRepoProvider;

    public final Provider<FileCache> loggerProvider;

    public RepositoryFactory(Provider<AppDatabase> appDbProvider,
        Provider<MapDatabase> mapDbProvider, Provider<TrainDatabase> trainDbProvider,
        Provider<ImageStore> binaryRepoProvider, Provider<FileCache> loggerProvider) {
        this.appDbProvider = appDbProvider;
        this.mapDbProvider = mapDbProvider;
        this.trainDbProvider = trainDbProvider;
        this.binaryRepoProvider = binaryRepoProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public DatabaseManager get() {
        // Providers resolve left to right on each call: the app, map and train databases, then the
        // image store, then the cache. The result is not kept here.
        return provideRepository(appDbProvider.get(), mapDbProvider.get(), trainDbProvider.get(), binaryRepoProvider.get(), loggerProvider.get());
    }

    public static RepositoryFactory create(Provider<AppDatabase> appDbProvider,
        Provider<MapDatabase> mapDbProvider, Provider<TrainDatabase> trainDbProvider,
        Provider<ImageStore> binaryRepoProvider, Provider<FileCache> loggerProvider) {
        return new RepositoryFactory(appDbProvider, mapDbProvider, trainDbProvider, binaryRepoProvider, loggerProvider);
    }

    public static DatabaseManager provideRepository(AppDatabase appDb, MapDatabase mapDb,
        TrainDatabase trainDb, ImageStore binaryRepo, FileCache logger) {
        return AppProviders.INSTANCE.provideDatabaseManager(appDb, mapDb, trainDb, binaryRepo, logger);
    }
}
