/*
 * Describes one stored menu tile as a row of the menu_tile table: light and dark image bytes, sort
 * position, label, type code, balance flag and text, and badge value. Identity rests on the id
 * alone.
 */
package app.menu.db

import androidx.room.Entity
import androidx.room.PrimaryKey

// Room entity for persisting tiles
@Entity(tableName = MenuTileRoom.TABLE_NAME)
data class MenuTileRoom(
  @PrimaryKey(autoGenerate = true)
  var id: Long = 0L,
  var bitmapBytesLight: ByteArray?,
  var bitmapBytesDark: ByteArray?,
  var position: Int,
  var customName: String?,
  /** Код типа плитки */
  var typeCode: String,
  /** Признак балансовой плитки */
  var isBalance: Boolean,
  var balanceText: String?,
  /** Индикатор бейджа */
  var badge: Int,
  var customBitmap: Boolean
) {
	companion object {
		const val TABLE_NAME = "menu_tile"
	}

  /**
   * Equality and hash use only id, so two unsaved tiles that both hold id 0 compare equal whatever
   * their contents.
   */
  override fun equals(other: Any?): Boolean = other is MenuTileRoom && other.id == id
  override fun hashCode(): Int = id.hashCode()
  /**
   * Prints the contents of the byte arrays rather than their references.
   */
  override fun toString(): String =
    "MenuTileRoom(id=$id, bitmapBytesLight=${bitmapBytesLight?.contentToString()}, bitmapBytesDark=${bitmapBytesDark?.contentToString()}, position=$position, customName=$customName, typeCode=$typeCode, isBalance=$isBalance, balanceText=$balanceText, badge=$badge, customBitmap=$customBitmap)"
}
