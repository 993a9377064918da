/*
 * Describes one menu tile: its light and dark bitmaps, grid position, service reference, badge,
 * and edit, add-button or balance flags, with identity keyed by id alone.
 */
package menu.tiles

import android.graphics.Bitmap

data class MenuTile(
    val id: Long,
    val bitmapLight: Bitmap?,
    val bitmapDark: Bitmap?,
    var position: Int,
    val type: ServiceRef,
    val customName: String?,
    val badge: Int = 0,
    var editMode: Boolean = false,
    var isAddButton: Boolean = false,
    val isBalance: Boolean = false,
    var balanceText: String? = null,
    var customBitmap: Boolean = false
) {

    /**
     * Prefers the bitmap for the current theme and falls back to the other one; in dark mode with
     * bitmapDark null it returns bitmapLight, and the result is null only when both are null.
     */
    fun getBitmap(
        isDarkMode: Boolean
    ): Bitmap? = if (isDarkMode) bitmapDark ?: bitmapLight else bitmapLight ?: bitmapDark

    /**
     * Equality and hashCode use only id, so tiles that differ in position, editMode or balanceText
     * still match each other in sets and maps.
     */
    override fun equals(other: Any?) = other is MenuTile && other.id == this.id

    override fun hashCode() = id.hashCode()

    override fun toString(): String {
        return "MenuTileEx(id=$id, bitmapLight=$bitmapLight, bitmapDark=$bitmapDark, position=$position, type=$type, customName=$customName, badge=$badge, editMode=$editMode, isAddButton=$isAddButton, isBalance=$isBalance, balanceText=$balanceText, customBitmap=$customBitmap)"
    }

    companion object {

        const val TILE_SIZE_PX = 96
        const val TILE_RADIUS_PX = 8
    }
}
