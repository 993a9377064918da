/*
 * Produces an ImageStore backed by the AppDatabase. get() asks the single provider for the
 * database and passes it to AppProviders.INSTANCE.provideImageStore through the static
 * provideBinaryStore.
 */
package app.di2;

import com.garratro.billet.clientv2.data.db.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.images.ImageStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BinaryStoreFactory implements Factory<ImageStore> {
    public final Provider<AppDatabase> appDatabaseProvider;

    public BinaryStoreFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ImageStore get() {
        // Each call fetches the database afresh from its provider; this class keeps no ImageStore
        // between calls.
        return provideBinaryStore(appDatabaseProvider.get());
    }

    public static BinaryStoreFactory create(Provider<AppDatabase> appDatabaseProvider) {
        return new BinaryStoreFactory(appDatabaseProvider);
    }

    public static ImageStore provideBinaryStore(AppDatabase appDatabase) {
        return AppProviders.INSTANCE.provideImageStore(appDatabase);
    }
}
