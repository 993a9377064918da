/*
 * Dagger factory that builds a JobsRepository from AppDatabase and a FileCache through
 * ApiModule.provideCacheRepository. No scope is recorded, so each get resolves both providers and
 * asks the module again.
 */
package app.bitmap;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import app.api.FileCache;
import app.api.JobsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideJobsFactory implements Factory<JobsRepository> {
  public final Provider<AppDatabase> appDbProvider;

  public final Provider<FileCache> loggerProvider;

  public ProvideJobsFactory(Provider<AppDatabase> appDbProvider,
      Provider<FileCache> loggerProvider) {
    this.appDbProvider = appDbProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public JobsRepository get() {
    return provideJobs(appDbProvider.get(), loggerProvider.get());
  }

  public static ProvideJobsFactory create(Provider<AppDatabase> appDbProvider,
      Provider<FileCache> loggerProvider) {
    return new ProvideJobsFactory(appDbProvider, loggerProvider);
  }

  /**
   * Static so a component can call the module without holding a factory instance.
   */
  public static JobsRepository provideJobs(AppDatabase appDb, FileCache logger) {
    return ApiModule.INSTANCE.provideCacheRepository(appDb, logger);
  }
}
