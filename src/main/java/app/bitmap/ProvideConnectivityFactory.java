/*
 * Dagger factory that builds an IdProvider from the application Context, a NetworkState and a
 * FileCache through RepositoryModule.provideNetworkStatusRepository. The ApplicationContext
 * qualifier in its metadata sets which Context binding feeds contextProvider. The binding is
 * marked Singleton, so the component does any caching, while this factory asks the module on every
 * get.
 */
package app.bitmap;

import android.content.Context;

import app.api.FileCache;
import app.api.IdProvider;
import app.api.NetworkState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ProvideConnectivityFactory implements Factory<IdProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkState> connectivityProvider;

  public final Provider<FileCache> loggerProvider;

  public ProvideConnectivityFactory(Provider<Context> contextProvider,
      Provider<NetworkState> connectivityProvider, Provider<FileCache> loggerProvider) {
    this.contextProvider = contextProvider;
    this.connectivityProvider = connectivityProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public IdProvider get() {
    return provideIdProvider(contextProvider.get(), connectivityProvider.get(), loggerProvider.get());
  }

  public static ProvideConnectivityFactory create(Provider<Context> contextProvider,
      Provider<NetworkState> connectivityProvider, Provider<FileCache> loggerProvider) {
    return new ProvideConnectivityFactory(contextProvider, connectivityProvider, loggerProvider);
  }

  /**
   * Static entry that lets a component skip the factory; it passes its arguments to the module
   * unchanged.
   */
  public static IdProvider provideIdProvider(Context context, NetworkState connectivity,
      FileCache logger) {
    return RepositoryModule.INSTANCE.provideNetworkStatusRepository(context, connectivity, logger);
  }
}
