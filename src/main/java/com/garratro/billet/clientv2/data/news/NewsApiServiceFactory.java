/*
 * Dependency-injection factory that builds the remote news source, typed CityNewsSource, through
 * NewsRepoModule.provideNewsItemRepo. It holds six providers: the BearerRetrofitHolder, network
 * state, app config, preference store, settings and a file cache. get() resolves each on every
 * call, in that order, before delegating. The static provideApiService does the same for callers
 * already holding the instances.
 */
package com.garratro.billet.clientv2.data.news;

import app.api.FileCache;
import app.api.NetworkState;
import app.auth.AppConfig;
import app.auth.PreferenceStore;
import app.auth.SettingsStore;
import app.di3.BearerRetrofitHolder;
import app.news.CityNewsSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsApiServiceFactory implements Factory<CityNewsSource> {
  /**
   * Filled from the constructor's retrofitBearerProvider argument; it supplies the same
   * BearerRetrofitHolder type that ApiServiceFactory feeds to FaresModule.
   */
  public final Provider<BearerRetrofitHolder> bearerProvider;
  public final Provider<NetworkState> connectivityProvider;
  public final Provider<AppConfig> configProvider;
  public final Provider<PreferenceStore> credsRepoProvider;
  public final Provider<SettingsStore> settingsProvider;
  public final Provider<FileCache> loggerProvider;

  public NewsApiServiceFactory(Provider<BearerRetrofitHolder> retrofitBearerProvider, Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<PreferenceStore> credsRepoProvider, Provider<SettingsStore> settingsProvider, Provider<FileCache> loggerProvider) {
    this.bearerProvider = retrofitBearerProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  public static NewsApiServiceFactory create(Provider<BearerRetrofitHolder> retrofitBearerProvider, Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider, Provider<PreferenceStore> credsRepoProvider, Provider<SettingsStore> settingsProvider, Provider<FileCache> loggerProvider) {
    return new NewsApiServiceFactory(retrofitBearerProvider, connectivityProvider, configProvider, credsRepoProvider, settingsProvider, loggerProvider);
  }

  /**
   * No null check is applied to the module's result on this path or in get().
   */
  public static CityNewsSource provideApiService(BearerRetrofitHolder retrofitBearer, NetworkState connectivity, AppConfig config, PreferenceStore credsRepo, SettingsStore settings, FileCache logger) {
    return NewsRepoModule.INSTANCE.provideNewsItemRepo(retrofitBearer, connectivity, config, credsRepo, settings, logger);
  }

  @Override
  public CityNewsSource get() {
    // Every get() re-reads all six providers and calls the module again; any reuse of the result
    // is up to NewsRepoModule or the component's scoping.
    BearerRetrofitHolder bearerRetrofitHolder = this.bearerProvider.get();
    NetworkState networkState = this.connectivityProvider.get();
    AppConfig appConfig = this.configProvider.get();
    PreferenceStore preferenceStore = this.credsRepoProvider.get();
    SettingsStore settingsStore = this.settingsProvider.get();
    FileCache fileCache = this.loggerProvider.get();
    return NewsRepoModule.INSTANCE.provideNewsItemRepo(bearerRetrofitHolder, networkState, appConfig, preferenceStore, settingsStore, fileCache);
  }
}
