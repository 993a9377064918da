/*
 * Declares suspending operations to read, add, update, remove and clear menu tiles, plus bitmap
 * helpers that take a pixel size and corner radius and produce tiles for a service reference.
 */
package menu.tiles

import android.graphics.Bitmap

import com.garratro.billet.clientv2.domain.helpers.PairNN

interface TileDataSource {
    suspend fun getTiles(): List<MenuTile>
    suspend fun removeTile(tileId: Long): Boolean
    suspend fun addTile(tile: MenuTile): Boolean
    suspend fun updateTile(tile: MenuTile)
    suspend fun clearAll(): Boolean

    suspend fun splitBitmap(bitmap: Bitmap, sizePx: Int, roundRadiusPx: Int): List<Bitmap>

    /**
     * The resource and icon loaders may return null, while addTileType always returns a list;
     * because its defaulted balanceText comes before the required sizes, callers who skip it must
     * pass sizePx and roundRadiusPx by name.
     */
    suspend fun loadResourceBitmaps(
        resourceId: Int,
        sizePx: Int,
        roundRadiusPx: Int
    ): List<Bitmap>?

    suspend fun loadTileIcons(
        type: ServiceRef,
        sizePx: Int,
        roundRadiusPx: Int
    ): List<PairNN<Bitmap, Bitmap>>?

    suspend fun addTileType(
        type: ServiceRef,
        balanceText: String? = null,
        sizePx: Int,
        roundRadiusPx: Int
    ): List<MenuTile>
}
