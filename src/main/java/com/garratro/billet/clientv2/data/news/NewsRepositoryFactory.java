/*
 * Dependency-injection factory that yields the local news store, typed NewsDao, from
 * NewsRepoModule.provideNewsItemLocalRepo. It holds providers for the app database, settings, a
 * file cache and coroutine dispatchers. get() resolves them in that order on every call and
 * delegates, and the static provideRepository does the same for instances the caller holds. Unlike
 * NewsDataSourceFactory it hands over the whole AppDatabase rather than a DAO, so the module
 * decides how the store is built from the database.
 */
package com.garratro.billet.clientv2.data.news;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.auth.SettingsStore;
import app.news.NewsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsRepositoryFactory implements Factory<NewsDao> {
  /**
   * Whole database handle, passed unchanged to the module.
   */
  public final Provider<AppDatabase> appDbProvider;
  public final Provider<SettingsStore> settingsProvider;
  public final Provider<FileCache> loggerProvider;
  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public NewsRepositoryFactory(Provider<AppDatabase> appDbProvider, Provider<SettingsStore> settingsProvider, Provider<FileCache> loggerProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.appDbProvider = appDbProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static NewsRepositoryFactory create(Provider<AppDatabase> appDbProvider, Provider<SettingsStore> settingsProvider, Provider<FileCache> loggerProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new NewsRepositoryFactory(appDbProvider, settingsProvider, loggerProvider, dispatchersProvider);
  }

  public static NewsDao provideRepository(AppDatabase appDb, SettingsStore settings, FileCache logger, CoroutineDispatchers dispatchers) {
    // The module's result is returned without a null check.
    return NewsRepoModule.INSTANCE.provideNewsItemLocalRepo(appDb, settings, logger, dispatchers);
  }

  @Override
  public NewsDao get() {
    AppDatabase database = this.appDbProvider.get();
    SettingsStore settingsStore = this.settingsProvider.get();
    FileCache fileCache = this.loggerProvider.get();
    CoroutineDispatchers coroutineDispatchers = this.dispatchersProvider.get();
    return NewsRepoModule.INSTANCE.provideNewsItemLocalRepo(database, settingsStore, fileCache, coroutineDispatchers);
  }
}
