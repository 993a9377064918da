/*
 * Dagger factory that assembles a SupportApi from seven providers through
 * ApiModule.provideAuthRepository. Its two API inputs, UserApi and DynamicUrlApi, are the types
 * ProvideBearerApiFactory and ProvideBasicApiFactory produce. The other five are NetworkState,
 * AppConfig, PreferenceStore, CoroutineDispatchers and a FileCache. No scope is recorded, so each
 * get resolves all seven providers and asks the module again.
 */
package app.bitmap;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.NetworkState;
import app.api.SupportApi;

import app.auth.AppConfig;
import app.auth.PreferenceStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideRepositoryFactory implements Factory<SupportApi> {
  public final Provider<ApiModule.UserApi> apiServiceBearerProvider;

  public final Provider<ApiModule.DynamicUrlApi> apiServiceBasicProvider;

  public final Provider<NetworkState> connectivityProvider;

  public final Provider<AppConfig> configProvider;

  public final Provider<PreferenceStore> credsRepoProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<FileCache> loggerProvider;

  /**
   * Fields are assigned in parameter order, and create and provideRepository use that same order.
   */
  public ProvideRepositoryFactory(Provider<ApiModule.UserApi> apiServiceBearerProvider,
      Provider<ApiModule.DynamicUrlApi> apiServiceBasicProvider,
      Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider,
      Provider<PreferenceStore> credsRepoProvider, Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<FileCache> loggerProvider) {
    this.apiServiceBearerProvider = apiServiceBearerProvider;
    this.apiServiceBasicProvider = apiServiceBasicProvider;
    this.connectivityProvider = connectivityProvider;
    this.configProvider = configProvider;
    this.credsRepoProvider = credsRepoProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SupportApi get() {
    // Argument order must match provideRepository; the two API providers have distinct types, so
    // swapping them is a compile error, but other same-role swaps would need care if types ever
    // coincide.
    return provideRepository(apiServiceBearerProvider.get(), apiServiceBasicProvider.get(), connectivityProvider.get(), configProvider.get(), credsRepoProvider.get(), dispatchersProvider.get(), loggerProvider.get());
  }

  public static ProvideRepositoryFactory create(Provider<ApiModule.UserApi> apiServiceBearerProvider,
      Provider<ApiModule.DynamicUrlApi> apiServiceBasicProvider,
      Provider<NetworkState> connectivityProvider, Provider<AppConfig> configProvider,
      Provider<PreferenceStore> credsRepoProvider, Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<FileCache> loggerProvider) {
    return new ProvideRepositoryFactory(apiServiceBearerProvider, apiServiceBasicProvider, connectivityProvider, configProvider, credsRepoProvider, dispatchersProvider, loggerProvider);
  }

  /**
   * Static entry that lets a component call the module directly with resolved instances.
   */
  public static SupportApi provideRepository(ApiModule.UserApi apiServiceBearer,
      ApiModule.DynamicUrlApi apiServiceBasic, NetworkState connectivity, AppConfig config,
      PreferenceStore credsRepo, CoroutineDispatchers dispatchers, FileCache logger) {
    return ApiModule.INSTANCE.provideAuthRepository(apiServiceBearer, apiServiceBasic, connectivity, config, credsRepo, dispatchers, logger);
  }
}
