/*
 * Tests OtpEvent, the home tiles' store, over an in-memory MenuTileDao, with dispatchers that run
 * work in place and image fakes whose output is predictable. The assertions show that addTileType
 * returns every stored tile in position order, with bitmaps readable at the requested size.
 * compressToBytes writes a bitmap's width and height, and decodeBitmap rebuilds a bitmap from
 * them, so a stored icon's size survives the round trip. The second test seeds a row whose type
 * names no service directly through the DAO. It checks that this row is left out of the returned
 * tiles but is still removed by clearAll.
 */
package app.menu.db

import android.graphics.Bitmap
import app.api.ApiResult
import app.api.CoroutineDispatchers
import app.api.ImageLoader
import app.api.ImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import menu.tiles.ServiceRef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tiles' store over the menu_tile rows (a list stands in for the Room table). */
@RunWith(RobolectricTestRunner::class)
class OtpEventTest {

    /**
     * Rows live in a list, and getAll returns them ordered by position, not by insertion.
     */
    private class ListDao : MenuTileDao {
        val rows = mutableListOf<MenuTileRoom>()
        private var nextId = 1L
        override suspend fun getAll() = rows.sortedBy { it.position }
        override suspend fun insertAll(items: List<MenuTileRoom>) = items.forEach { insert(it) }
        override suspend fun getById(id: Long) = rows.firstOrNull { it.id == id }
        /**
         * An id of 0 means new, and the next counter value, starting at 1, is written back into
         * the item itself. A row with the same id is then replaced, so a new row gets id 1, and
         * inserting it again still leaves one row with id 1.
         */
        override suspend fun insert(item: MenuTileRoom): Long {
            if (item.id == 0L) item.id = nextId++
            rows.removeAll { it.id == item.id }
            rows += item
            return item.id
        }
        override suspend fun deleteAll() = rows.clear()
        override suspend fun deleteById(id: Long) { rows.removeAll { it.id == id } }
    }

    /**
     * Unconfined for io, main, default and unconfined, so the store's work runs on the runBlocking
     * thread and is finished when each suspend call returns.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override val io = Dispatchers.Unconfined
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val unconfined = Dispatchers.Unconfined
        // A getter, so Dispatchers.Main.immediate is looked up only if the store asks for it.
        override val mainImmediate get() = Dispatchers.Main.immediate
    }

    private val images = object : ImageLoader {
        // Both loaders answer null, so no remote image is ever loaded.
        override suspend fun loadBytes(path: String): ApiResult<ByteArray>? = null
        override suspend fun loadBitmap(path: String): ApiResult<Bitmap>? = null
        // Opaque white at night and opaque black by day, so the two themes get different colours.
        override fun resolveColor(resId: Int, night: Boolean) = if (night) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()
        // Returns one blank frame of the requested size.
        override suspend fun loadFrames(resourceId: Int, widthPx: Int, heightPx: Int) =
            listOf(Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888))
    }

    /** Bytes stand for a bitmap's size, enough to see a bitmap stored and read back. */
    private val processor = object : ImageProcessor {
        // Reads the first two bytes as width and height; it throws on fewer than two bytes or on a
        // size that is not positive.
        override suspend fun decodeBitmap(bytes: ByteArray): Bitmap? =
            Bitmap.createBitmap(bytes[0].toInt(), bytes[1].toInt(), Bitmap.Config.ARGB_8888)
        // Width and height are each written as one byte, so sizes 1 to 127 survive: a 32 by 32
        // bitmap becomes [32, 32] and decodes back to 32 by 32.
        override suspend fun compressToBytes(bitmap: Bitmap) = byteArrayOf(bitmap.width.toByte(), bitmap.height.toByte())
        // Tint, crop and corner rounding return their input, so only the size reaches the store.
        override suspend fun tint(bitmap: Bitmap, color: Int) = bitmap
        override suspend fun cropToSquare(bitmap: Bitmap) = bitmap
        override suspend fun roundCorners(bitmap: Bitmap, radiusPx: Int) = bitmap
        override suspend fun encodeBarcode(code: String, sizePx: Int): ApiResult<Bitmap> = ApiResult.Error("unused")
        // Logo sizes are fixed and do not depend on any tile size.
        override suspend fun loadHeaderLogo() = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        override suspend fun loadMainLogo() = loadHeaderLogo()
        override suspend fun loadDrawerLogo() = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888)
        override suspend fun loadTagLogo() = loadHeaderLogo()
    }

    @Test
    fun tileTypesAreAddedInOrderWithTheirIcons() = runBlocking {
        val dao = ListDao()
        val store = OtpEvent(dispatchers, images, processor, dao)
        store.addTileType(ServiceRef.NAVIGATE_MAPS_POI, sizePx = 32, roundRadiusPx = 4)
        // The second call returns both stored tiles, not only the one just added. Its sizePx of 32
        // is what the width check below reads back after the byte round trip.
        val tiles = store.addTileType(ServiceRef.J0, sizePx = 32, roundRadiusPx = 0)
        assertEquals(listOf(ServiceRef.NAVIGATE_MAPS_POI, ServiceRef.J0), tiles.map { it.type })
        assertEquals(listOf(0, 1), tiles.map { it.position })
        // Both themes' bitmaps are stored and read back at the tile size.
        assertEquals(32, tiles[0].getBitmap(true)!!.width)
        assertNotNull(tiles[1].getBitmap(false))
    }

    @Test
    fun unknownRowsAreSkippedAndRemovalReportsMissingTiles() = runBlocking {
        val dao = ListDao()
        val store = OtpEvent(dispatchers, images, processor, dao)
        // Written straight to the DAO with id 0, so it takes id 1, and with a type string that
        // names no ServiceRef.
        dao.insert(MenuTileRoom(0, null, null, 0, null, "NO_SUCH_SERVICE", false, null, 0, false))
        val added = store.addTileType(ServiceRef.F0, sizePx = 16, roundRadiusPx = 2)
        // The unknown row is absent from the returned tiles, though it is still in the DAO.
        assertEquals(listOf(ServiceRef.F0), added.map { it.type })
        assertTrue(store.removeTile(added[0].id))
        // A second removal of the same id finds nothing and reports false.
        assertFalse(store.removeTile(added[0].id))
        assertTrue(store.clearAll())
        // clearAll emptied the DAO, including the unknown row.
        assertEquals(0, dao.rows.size)
    }
}
