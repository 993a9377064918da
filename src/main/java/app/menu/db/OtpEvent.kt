/*
 * Keeps the home-screen tiles in the menu tile table and builds their icons. Reads decode each
 * row's stored bytes back into bitmaps, and writes compress the bitmaps into bytes. An icon comes
 * from the service's own drawable or else from the placeholder strip cut into square frames; each
 * frame is scaled, rounded and tinted once per theme. addTileType ties these steps together: it
 * builds the icon, appends the tile after the stored ones and returns the reread list. Database
 * work runs on the IO dispatcher and bitmap cutting on the default one.
 */
package app.menu.db

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.api.CoroutineDispatchers
import app.api.ImageLoader
import app.api.ImageProcessor
import com.garratro.billet.clientv2.domain.helpers.PairNN
import com.saptco.android.afc.R
import kotlinx.coroutines.withContext
import menu.tiles.MenuTile
import menu.tiles.ServiceRef
import menu.tiles.TileDataSource

/**
 * The home tiles' store: the menu_tile table, with each tile's light and dark bitmaps kept as
 * compressed bytes. A row whose type code no longer names a service is skipped when read.
 */
class OtpEvent(
    private val dispatchers: CoroutineDispatchers,
    private val imageLoader: ImageLoader,
    private val bitmapProcessor: ImageProcessor,
    private val tileDao: MenuTileDao
) : TileDataSource {

    override suspend fun getTiles(): List<MenuTile> = withContext(dispatchers.io) {
        tileDao.getAll().mapNotNull { toTile(it) }
    }

    override suspend fun removeTile(tileId: Long): Boolean = withContext(dispatchers.io) {
        // An unknown id returns false without a delete, so the result tells whether a tile
        // existed.
        if (tileDao.getById(tileId) == null) return@withContext false
        tileDao.deleteById(tileId)
        true
    }

    override suspend fun addTile(tile: MenuTile): Boolean = withContext(dispatchers.io) {
        // True when the insert reports a positive row id.
        tileDao.insert(toRoom(tile)) > 0
    }

    override suspend fun updateTile(tile: MenuTile) {
        // Goes through the same insert as addTile, with the tile's current id.
        withContext(dispatchers.io) { tileDao.insert(toRoom(tile)) }
    }

    override suspend fun clearAll(): Boolean = withContext(dispatchers.io) {
        tileDao.deleteAll()
        true
    }

    /** Cuts a horizontal strip of square frames (each as high as the strip) into tile bitmaps. */
    override suspend fun splitBitmap(bitmap: Bitmap, sizePx: Int, roundRadiusPx: Int): List<Bitmap> =
        withContext(dispatchers.default) {
            // Frames are squares whose side is the strip's height. A 192x64 strip gives 3 frames
            // at x 0, 64 and 128; a 200x64 strip ignores its last 8 pixels; a 50x64 strip gives
            // one frame 50 pixels wide.
            val frame = bitmap.height
            // A strip with no height yields no frames.
            if (frame <= 0) return@withContext emptyList()
            (0 until maxOf(1, bitmap.width / frame)).map { i ->
                val part = Bitmap.createBitmap(bitmap, i * frame, 0, minOf(frame, bitmap.width), frame)
                // Each frame is scaled to a sizePx square before its corners are rounded.
                rounded(Bitmap.createScaledBitmap(part, sizePx, sizePx, true), roundRadiusPx)
            }
        }

    /** Null when the resource can't be drawn. */
    override suspend fun loadResourceBitmaps(resourceId: Int, sizePx: Int, roundRadiusPx: Int): List<Bitmap>? =
        imageLoader.loadFrames(resourceId, sizePx, sizePx)
            .map { rounded(it, roundRadiusPx) }
            .takeIf { it.isNotEmpty() }

    /**
     * Each frame of the service's icon, tinted for the light and the dark theme. A service without
     * an icon of its own gets the placeholder image.
     */
    override suspend fun loadTileIcons(type: ServiceRef, sizePx: Int, roundRadiusPx: Int): List<PairNN<Bitmap, Bitmap>>? {
        // Tries the service's drawable first, then the drawer logo cut into frames, and returns
        // null when both are missing. A drawable that loads no frames also falls through to the
        // logo.
        val frames = iconOf(type)?.let { loadResourceBitmaps(it, sizePx, roundRadiusPx) }
            ?: bitmapProcessor.loadDrawerLogo()?.let { splitBitmap(it, sizePx, roundRadiusPx) }
            ?: return null
        // The same colour resource, resolved once with each theme flag, gives the two tints.
        val light = imageLoader.resolveColor(R.color.colorSaInputText, false)
        val dark = imageLoader.resolveColor(R.color.colorSaInputText, true)
        return frames.map { PairNN(bitmapProcessor.tint(it, light), bitmapProcessor.tint(it, dark)) }
    }

    /** Adds the service's tile after the stored ones and returns all tiles. */
    override suspend fun addTileType(type: ServiceRef, balanceText: String?, sizePx: Int, roundRadiusPx: Int): List<MenuTile> {
        // Only the first frame is stored with the tile.
        val icon = loadTileIcons(type, sizePx, roundRadiusPx)?.firstOrNull()
        // The current tile count becomes the new position: with 4 stored tiles, the new one gets
        // position 4.
        val position = withContext(dispatchers.io) { tileDao.getAll().size }
        addTile(
            MenuTile(
                id = 0L,
                bitmapLight = icon?.first,
                bitmapDark = icon?.second,
                position = position,
                type = type,
                customName = null,
                isBalance = balanceText != null,
                balanceText = balanceText
            )
        )
        // Rereads all tiles, so the list includes the new tile with its assigned id.
        return getTiles()
    }

    private fun iconOf(type: ServiceRef): Int? = when (type) {
        ServiceRef.NAVIGATE_ROUTES_MAP_TRACK -> R.drawable.ic_bus_stop_black_24dp
        ServiceRef.NAVIGATE_TRIP_PLAN -> R.drawable.ic_swap_vert_24
        ServiceRef.NAVIGATE_MAPS_POI -> R.drawable.ic_outline_place_24
        ServiceRef.NAVIGATE_MAP_IMAGE -> R.drawable.ic_map_top
        ServiceRef.F0 -> R.drawable.ic_coin_black_24
        // These types have no drawable, so loadTileIcons falls back to the placeholder for them.
        ServiceRef.AD_BANNER, ServiceRef.J0 -> null
    }

    private fun rounded(bitmap: Bitmap, radiusPx: Int): Bitmap {
        // A radius of 0 or less returns the same bitmap, not a copy.
        if (radiusPx <= 0) return bitmap
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // The source is drawn through a shader into a rounded rectangle, which leaves the corners
        // of the ARGB_8888 copy transparent.
        Canvas(out).drawRoundRect(
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            radiusPx.toFloat(), radiusPx.toFloat(), paint
        )
        return out
    }

    private suspend fun toTile(row: MenuTileRoom): MenuTile? {
        // When fromCode returns null, the row cannot be read as a tile, and getTiles skips it.
        val type = ServiceRef.fromCode(row.typeCode) ?: return null
        return MenuTile(
            id = row.id,
            bitmapLight = row.bitmapBytesLight?.let { bitmapProcessor.decodeBitmap(it) },
            bitmapDark = row.bitmapBytesDark?.let { bitmapProcessor.decodeBitmap(it) },
            position = row.position,
            type = type,
            customName = row.customName,
            badge = row.badge,
            isBalance = row.isBalance,
            balanceText = row.balanceText,
            customBitmap = row.customBitmap
        )
    }

    /**
     * typeCode stores the service's code, which toTile turns back into the type through fromCode.
     */
    private suspend fun toRoom(tile: MenuTile) = MenuTileRoom(
        id = tile.id,
        bitmapBytesLight = tile.bitmapLight?.let { bitmapProcessor.compressToBytes(it) },
        bitmapBytesDark = tile.bitmapDark?.let { bitmapProcessor.compressToBytes(it) },
        position = tile.position,
        customName = tile.customName,
        typeCode = tile.type.code,
        isBalance = tile.isBalance,
        balanceText = tile.balanceText,
        badge = tile.badge,
        customBitmap = tile.customBitmap
    )
}
