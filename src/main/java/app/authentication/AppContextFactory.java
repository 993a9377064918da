/*
 * Supplies PeerCredentialsRepoImpl objects built from a Context and a FileCache, each resolved
 * from its own provider on every get call.
 */
package app.authentication;

import android.content.Context;

import app.api.FileCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppContextFactory implements Factory<PeerCredentialsRepoImpl> {
   public final Provider<Context> contextProvider;
   public final Provider<FileCache> fileCacheProvider;

   public AppContextFactory(Provider<Context> contextProvider, Provider<FileCache> fileCacheProvider) {
      this.contextProvider = contextProvider;
      this.fileCacheProvider = fileCacheProvider;
   }

   public static AppContextFactory create(Provider<Context> contextProvider, Provider<FileCache> fileCacheProvider) {
      return new AppContextFactory(contextProvider, fileCacheProvider);
   }

   /**
    * Builds from values that are already resolved, so a caller holding a Context and a FileCache
    * can skip the providers; get also builds through here.
    */
   public static PeerCredentialsRepoImpl newInstance(Context context, FileCache fileCache) {
      return new PeerCredentialsRepoImpl(context, fileCache);
   }

   @Override
   public PeerCredentialsRepoImpl get() {
      // Both providers are asked on each call and a new repository is built every time, so whether
      // one is shared depends on scoping outside this factory.
      return newInstance(this.contextProvider.get(), this.fileCacheProvider.get());
   }
}
