/*
 * Gives Hilt the TileDataSource for fragments and view models. It is built as an OtpEvent over the
 * menu tile DAO and the image helpers.
 */
package app.menu.db

import app.api.CoroutineDispatchers
import app.api.ImageLoader
import app.api.ImageProcessor
import com.garratro.billet.clientv2.data.db.AppDatabase
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import menu.tiles.TileDataSource

@Module
@InstallIn(FragmentComponent::class, ViewModelComponent::class)
object MenuTileModule {

	/**
	 * The provider has no scope, so each injection gets a new OtpEvent. The DAO is taken from
	 * AppDatabase.
	 */
	@Provides
	fun provideMenuTileRepository(
		dispatchers: CoroutineDispatchers,
		repoAssets: ImageLoader,
		bitmapUtils: ImageProcessor,
		appDb: AppDatabase
	): TileDataSource = OtpEvent(
		dispatchers = dispatchers,
		imageLoader = repoAssets,
		bitmapProcessor = bitmapUtils,
		tileDao = appDb.menuTileDao()
	)
}
