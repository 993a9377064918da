/*
 * Dagger factory that builds an ImageLoader from the application Context, CoroutineDispatchers and
 * a FileCache through RepositoryModule.provideAssetsRepository. The ApplicationContext qualifier
 * in its metadata sets which Context binding feeds contextProvider. The binding is marked
 * Singleton, so caching is left to the component, and each get asks the module again.
 */
package app.bitmap;

import android.content.Context;

import app.api.CoroutineDispatchers;
import app.api.FileCache;
import app.api.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ProvideContextDispatchersFactory implements Factory<ImageLoader> {
  public final Provider<Context> contextProvider;

  public final Provider<CoroutineDispatchers> dispatchersProvider;

  public final Provider<FileCache> loggerProvider;

  public ProvideContextDispatchersFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<FileCache> loggerProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get(), dispatchersProvider.get(), loggerProvider.get());
  }

  public static ProvideContextDispatchersFactory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<FileCache> loggerProvider) {
    return new ProvideContextDispatchersFactory(contextProvider, dispatchersProvider, loggerProvider);
  }

  /**
   * Static entry that lets a component skip the factory; it passes its arguments to the module
   * unchanged.
   */
  public static ImageLoader provideImageLoader(Context context, CoroutineDispatchers dispatchers,
      FileCache logger) {
    return RepositoryModule.INSTANCE.provideAssetsRepository(context, dispatchers, logger);
  }
}
