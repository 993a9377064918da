/*
 * Builds the AppDatabase from the application Context by delegating to
 * AppProviders.INSTANCE.provideAppDatabase. get() reads the context provider and calls the static
 * provideAppDatabase, which other code can also call directly.
 */
package app.di2;

import android.content.Context;
import com.garratro.billet.clientv2.data.db.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppDatabaseFactory implements Factory<AppDatabase> {
    public final Provider<Context> contextProvider;

    public AppDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        // This class stores no database; each call reaches AppProviders again.
        return provideAppDatabase(contextProvider.get());
    }

    public static AppDatabaseFactory create(Provider<Context> contextProvider) {
        return new AppDatabaseFactory(contextProvider);
    }

    public static AppDatabase provideAppDatabase(Context context) {
        return AppProviders.INSTANCE.provideAppDatabase(context);
    }
}
