/*
 * Dagger factory for a TileDataSource. get() reads the dispatchers, image loader, image processor
 * and AppDatabase from their providers and hands them to provideMenuRepo, which delegates to
 * MenuTileModule's companion method. The constructor and create only store the providers.
 */
package app.menu.db;

import app.api.CoroutineDispatchers;
import app.api.ImageLoader;
import app.api.ImageProcessor;

import com.garratro.billet.clientv2.data.db.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import menu.tiles.TileDataSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MenuRepoFactory implements Factory<TileDataSource> {
   public final Provider<CoroutineDispatchers> dispatchersProvider;
   /**
    * Names differ from the types: repoAssetsProvider supplies an ImageLoader and
    * bitmapUtilsProvider an ImageProcessor.
    */
   public final Provider<ImageLoader> repoAssetsProvider;
   public final Provider<ImageProcessor> bitmapUtilsProvider;
   public final Provider<AppDatabase> appDbProvider;

   public MenuRepoFactory(Provider<CoroutineDispatchers> dispatchersProvider, Provider<ImageLoader> repoAssetsProvider, Provider<ImageProcessor> bitmapUtilsProvider, Provider<AppDatabase> appDbProvider) {
      this.dispatchersProvider = dispatchersProvider;
      this.repoAssetsProvider = repoAssetsProvider;
      this.bitmapUtilsProvider = bitmapUtilsProvider;
      this.appDbProvider = appDbProvider;
   }

   public static MenuRepoFactory create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<ImageLoader> repoAssetsProvider, Provider<ImageProcessor> bitmapUtilsProvider, Provider<AppDatabase> appDbProvider) {
      return new MenuRepoFactory(dispatchersProvider, repoAssetsProvider, bitmapUtilsProvider, appDbProvider);
   }

   @Override
   public TileDataSource get() {
      return provideMenuRepo(this.dispatchersProvider.get(), this.repoAssetsProvider.get(), this.bitmapUtilsProvider.get(), this.appDbProvider.get());
   }

   /**
    * Static, so callers with ready values can skip the providers. The result is whatever
    * provideMenuTileRepository builds, and this factory keeps no reference to it.
    */
   public static TileDataSource provideMenuRepo(CoroutineDispatchers dispatchers, ImageLoader repoAssets, ImageProcessor bitmapUtils, AppDatabase appDb) {
      return MenuTileModule.Companion.provideMenuTileRepository(dispatchers, repoAssets, bitmapUtils, appDb);
   }
}
