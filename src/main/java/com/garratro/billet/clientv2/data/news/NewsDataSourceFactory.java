/*
 * Dependency-injection factory that builds NewsRepoLocalImpl directly with its constructor rather
 * than through a module method. It takes the news item DAO, settings, a file cache and coroutine
 * dispatchers from four providers, resolving them in that order on every get(), so each call
 * yields a fresh NewsRepoLocalImpl instance. The static provideDataSource builds one from
 * instances the caller already holds.
 */
package com.garratro.billet.clientv2.data.news;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.auth.SettingsStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsDataSourceFactory implements Factory<NewsRepoLocalImpl> {
  /**
   * DAO for news items; NewsRepoLocalImpl receives it as its first constructor argument.
   */
  public final Provider<NewsItemDao> daoItemsProvider;
  public final Provider<SettingsStore> settingsProvider;
  public final Provider<FileCache> fileLoggerProvider;
  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public NewsDataSourceFactory(Provider<NewsItemDao> daoItemsProvider, Provider<SettingsStore> settingsProvider, Provider<FileCache> fileLoggerProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.daoItemsProvider = daoItemsProvider;
    this.settingsProvider = settingsProvider;
    this.fileLoggerProvider = fileLoggerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static NewsDataSourceFactory create(Provider<NewsItemDao> daoItemsProvider, Provider<SettingsStore> settingsProvider, Provider<FileCache> fileLoggerProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new NewsDataSourceFactory(daoItemsProvider, settingsProvider, fileLoggerProvider, dispatchersProvider);
  }

  public static NewsRepoLocalImpl provideDataSource(NewsItemDao daoItems, SettingsStore settings, FileCache fileLogger, CoroutineDispatchers dispatchers) {
    // Argument order must match NewsRepoLocalImpl's constructor: DAO, settings, file cache,
    // dispatchers.
    return new NewsRepoLocalImpl(daoItems, settings, fileLogger, dispatchers);
  }

  @Override
  public NewsRepoLocalImpl get() {
    NewsItemDao newsItemDao = this.daoItemsProvider.get();
    SettingsStore settingsStore = this.settingsProvider.get();
    FileCache fileCache = this.fileLoggerProvider.get();
    CoroutineDispatchers coroutineDispatchers = this.dispatchersProvider.get();
    return new NewsRepoLocalImpl(newsItemDao, settingsStore, fileCache, coroutineDispatchers);
  }
}
