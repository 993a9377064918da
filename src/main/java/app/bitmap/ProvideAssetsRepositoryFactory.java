/*
 * Dagger factory that builds an ImageProcessor from a SettingsStore, an ImageLoader,
 * CoroutineDispatchers and a FileCache by passing them to
 * RepositoryModule.provideConfigRepository. A generated component can either hold an instance made
 * by create and call get, or call the static provideImageProcessor directly. The scope metadata
 * marks the binding as Singleton, so any caching belongs to the component; the factory keeps no
 * result and asks the module again on every get.
 */
package app.bitmap;

import app.auth.SettingsStore;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.ImageLoader;
import app.api.ImageProcessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProvideAssetsRepositoryFactory implements Factory<ImageProcessor> {
  public final Provider<SettingsStore> settingsProvider;

  public final Provider<ImageLoader> assetsRepoProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<FileCache> loggerProvider;

  public ProvideAssetsRepositoryFactory(Provider<SettingsStore> settingsProvider,
      Provider<ImageLoader> assetsRepoProvider, Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<FileCache> loggerProvider) {
    this.settingsProvider = settingsProvider;
    this.assetsRepoProvider = assetsRepoProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ImageProcessor get() {
    // Each provider is resolved on every call, in the order of the module method's parameters.
    return provideImageProcessor(settingsProvider.get(), assetsRepoProvider.get(), dispatchersProvider.get(), loggerProvider.get());
  }

  public static ProvideAssetsRepositoryFactory create(Provider<SettingsStore> settingsProvider,
      Provider<ImageLoader> assetsRepoProvider, Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<FileCache> loggerProvider) {
    return new ProvideAssetsRepositoryFactory(settingsProvider, assetsRepoProvider, dispatchersProvider, loggerProvider);
  }

  /**
   * Static so a component can reach the module without a factory instance; it adds no checks of
   * its own.
   */
  public static ImageProcessor provideImageProcessor(SettingsStore settings, ImageLoader assetsRepo,
      CoroutineDispatchers dispatchers, FileCache logger) {
    return RepositoryModule.INSTANCE.provideConfigRepository(settings, assetsRepo, dispatchers, logger);
  }
}
