/*
 * Dagger factory for TimeRepoImpl that calls its constructor directly with the app Context, a
 * NetworkState and a FileCache, rather than going through a module method. No scope is recorded,
 * so each get resolves all three providers and returns a new TimeRepoImpl.
 */
package app.bitmap;

import android.content.Context;

import app.api.FileCache;
import app.api.NetworkState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideFileStoreFactory implements Factory<TimeRepoImpl> {
  public final Provider<Context> appContextProvider;

  public final Provider<NetworkState> connectivityProvider;

  public final Provider<FileCache> fileLoggerProvider;

  public ProvideFileStoreFactory(Provider<Context> appContextProvider,
      Provider<NetworkState> connectivityProvider, Provider<FileCache> fileLoggerProvider) {
    this.appContextProvider = appContextProvider;
    this.connectivityProvider = connectivityProvider;
    this.fileLoggerProvider = fileLoggerProvider;
  }

  @Override
  public TimeRepoImpl get() {
    return provideTimeRepo(appContextProvider.get(), connectivityProvider.get(), fileLoggerProvider.get());
  }

  public static ProvideFileStoreFactory create(Provider<Context> appContextProvider,
      Provider<NetworkState> connectivityProvider, Provider<FileCache> fileLoggerProvider) {
    return new ProvideFileStoreFactory(appContextProvider, connectivityProvider, fileLoggerProvider);
  }

  public static TimeRepoImpl provideTimeRepo(Context appContext, NetworkState connectivity,
      FileCache fileLogger) {
    // Argument order must match the TimeRepoImpl constructor; this is the only place in the
    // factory that ties to that signature.
    return new TimeRepoImpl(appContext, connectivity, fileLogger);
  }
}
