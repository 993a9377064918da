/*
 * Carries out MenuTileDao against a RoomDatabase, binding each SQL parameter and reading each
 * result column itself. Every method does its work inside performSuspending, which hands the block
 * a connection; reads pass the read-only flag, and writes pass the transaction flag. A single
 * insert adapter is built in init and holds the INSERT OR REPLACE statement and its binding; both
 * insert and insertAll use it. getAll and getById turn result rows into MenuTileRoom objects with
 * the same column-by-column code. Each prepared statement is closed in a finally block.
 */
package app.menu.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class MenuTileDaoImpl(
  __db: RoomDatabase,
) : MenuTileDao {
  /**
   * All queries and writes get their connections from this database; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll, so the statement text and the parameter binding are defined in
   * one place.
   */
  private val __insertAdapterOfMenuTileRoom: EntityInsertAdapter<MenuTileRoom>
  init {
    this.__db = __db
    this.__insertAdapterOfMenuTileRoom = object : EntityInsertAdapter<MenuTileRoom>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new rowid. A tile with id 0
      // gets a fresh id, while a tile with id 5 overwrites row 5 through OR REPLACE.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `menu_tile` (`id`,`bitmapBytesLight`,`bitmapBytesDark`,`position`,`customName`,`typeCode`,`isBalance`,`balanceText`,`badge`,`customBitmap`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Parameter indexes 1 to 10 follow the column list in the query above. If one is reordered
      // without the other, values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: MenuTileRoom) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpBitmapBytesLight: ByteArray? = entity.bitmapBytesLight
        // Nullable fields go through bindNull, because the typed binders here take only non-null
        // values.
        if (_tmpBitmapBytesLight == null) {
          statement.bindNull(2)
        } else {
          statement.bindBlob(2, _tmpBitmapBytesLight)
        }
        val _tmpBitmapBytesDark: ByteArray? = entity.bitmapBytesDark
        if (_tmpBitmapBytesDark == null) {
          statement.bindNull(3)
        } else {
          statement.bindBlob(3, _tmpBitmapBytesDark)
        }
        statement.bindLong(4, entity.position.toLong())
        val _tmpCustomName: String? = entity.customName
        if (_tmpCustomName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCustomName)
        }
        statement.bindText(6, entity.typeCode)
        // Booleans are stored as integers, true as 1 and false as 0. The readers below map any
        // nonzero value back to true.
        val _tmp: Int = if (entity.isBalance) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpBalanceText: String? = entity.balanceText
        if (_tmpBalanceText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBalanceText)
        }
        statement.bindLong(9, entity.badge.toLong())
        val _tmp_1: Int = if (entity.customBitmap) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
      }
    }
  }

  public override suspend fun getAll(): List<MenuTileRoom> {
    val _sql: String = "SELECT * FROM menu_tile ORDER BY position"
    // Read-only call outside a transaction. The list built in the block is what getAll returns.
    return performSuspending(__db, true, false) { connection ->
      val stmt = connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop. A missing column throws
        // rather than reading the wrong index.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
        val _columnIndexOfBitmapBytesLight: Int = getColumnIndexOrThrow(stmt, "bitmapBytesLight")
        val _columnIndexOfBitmapBytesDark: Int = getColumnIndexOrThrow(stmt, "bitmapBytesDark")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(stmt, "position")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(stmt, "customName")
        val _columnIndexOfTypeCode: Int = getColumnIndexOrThrow(stmt, "typeCode")
        val _columnIndexOfIsBalance: Int = getColumnIndexOrThrow(stmt, "isBalance")
        val _columnIndexOfBalanceText: Int = getColumnIndexOrThrow(stmt, "balanceText")
        val _columnIndexOfBadge: Int = getColumnIndexOrThrow(stmt, "badge")
        val _columnIndexOfCustomBitmap: Int = getColumnIndexOrThrow(stmt, "customBitmap")
        val _result: MutableList<MenuTileRoom> = mutableListOf<MenuTileRoom>()
        // Each step moves to the next row in position order. The loop ends when no row is left, so
        // an empty table gives an empty list.
        while (stmt.step()) {
          val _item: MenuTileRoom
          val _tmpId: Long
          _tmpId = stmt.getLong(_columnIndexOfId)
          val _tmpBitmapBytesLight: ByteArray?
          if (stmt.isNull(_columnIndexOfBitmapBytesLight)) {
            _tmpBitmapBytesLight = null
          } else {
            _tmpBitmapBytesLight = stmt.getBlob(_columnIndexOfBitmapBytesLight)
          }
          val _tmpBitmapBytesDark: ByteArray?
          if (stmt.isNull(_columnIndexOfBitmapBytesDark)) {
            _tmpBitmapBytesDark = null
          } else {
            _tmpBitmapBytesDark = stmt.getBlob(_columnIndexOfBitmapBytesDark)
          }
          val _tmpPosition: Int
          // position and badge are read as Long and narrowed with toInt, which keeps only the low
          // 32 bits.
          _tmpPosition = stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpCustomName: String?
          if (stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = stmt.getText(_columnIndexOfCustomName)
          }
          val _tmpTypeCode: String
          _tmpTypeCode = stmt.getText(_columnIndexOfTypeCode)
          val _tmpIsBalance: Boolean
          val _tmp: Int
          _tmp = stmt.getLong(_columnIndexOfIsBalance).toInt()
          _tmpIsBalance = _tmp != 0
          val _tmpBalanceText: String?
          if (stmt.isNull(_columnIndexOfBalanceText)) {
            _tmpBalanceText = null
          } else {
            _tmpBalanceText = stmt.getText(_columnIndexOfBalanceText)
          }
          val _tmpBadge: Int
          _tmpBadge = stmt.getLong(_columnIndexOfBadge).toInt()
          val _tmpCustomBitmap: Boolean
          val _tmp_1: Int
          _tmp_1 = stmt.getLong(_columnIndexOfCustomBitmap).toInt()
          _tmpCustomBitmap = _tmp_1 != 0
          // Arguments are passed by position, in the order MenuTileRoom declares its fields.
          _item =
              MenuTileRoom(_tmpId,_tmpBitmapBytesLight,_tmpBitmapBytesDark,_tmpPosition,_tmpCustomName,_tmpTypeCode,_tmpIsBalance,_tmpBalanceText,_tmpBadge,_tmpCustomBitmap)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        stmt.close()
      }
    }
  }

  public override suspend fun insertAll(items: List<MenuTileRoom>): Unit {
    // Write call inside a transaction, so a failure partway through rolls back the rows already
    // written from the list.
    performSuspending(__db, false, true) { connection ->
      __insertAdapterOfMenuTileRoom.insert(connection, items)
    }
  }

  /**
   * Returns the matching tile, or null when no row has that id. Because id is the primary key, at
   * most one row can match.
   */
  public override suspend fun getById(id: Long): MenuTileRoom? {
    val _sql: String = "SELECT * FROM menu_tile WHERE id = ?"
    return performSuspending(__db, true, false) { connection ->
      val stmt = connection.prepare(_sql)
      try {
        // The id is bound to the only placeholder before the first step.
        stmt.bindLong(1, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
        val _columnIndexOfBitmapBytesLight: Int = getColumnIndexOrThrow(stmt, "bitmapBytesLight")
        val _columnIndexOfBitmapBytesDark: Int = getColumnIndexOrThrow(stmt, "bitmapBytesDark")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(stmt, "position")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(stmt, "customName")
        val _columnIndexOfTypeCode: Int = getColumnIndexOrThrow(stmt, "typeCode")
        val _columnIndexOfIsBalance: Int = getColumnIndexOrThrow(stmt, "isBalance")
        val _columnIndexOfBalanceText: Int = getColumnIndexOrThrow(stmt, "balanceText")
        val _columnIndexOfBadge: Int = getColumnIndexOrThrow(stmt, "badge")
        val _columnIndexOfCustomBitmap: Int = getColumnIndexOrThrow(stmt, "customBitmap")
        val _result: MenuTileRoom?
        if (stmt.step()) {
          val _tmpId: Long
          _tmpId = stmt.getLong(_columnIndexOfId)
          val _tmpBitmapBytesLight: ByteArray?
          if (stmt.isNull(_columnIndexOfBitmapBytesLight)) {
            _tmpBitmapBytesLight = null
          } else {
            _tmpBitmapBytesLight = stmt.getBlob(_columnIndexOfBitmapBytesLight)
          }
          val _tmpBitmapBytesDark: ByteArray?
          if (stmt.isNull(_columnIndexOfBitmapBytesDark)) {
            _tmpBitmapBytesDark = null
          } else {
            _tmpBitmapBytesDark = stmt.getBlob(_columnIndexOfBitmapBytesDark)
          }
          val _tmpPosition: Int
          _tmpPosition = stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpCustomName: String?
          if (stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = stmt.getText(_columnIndexOfCustomName)
          }
          val _tmpTypeCode: String
          _tmpTypeCode = stmt.getText(_columnIndexOfTypeCode)
          val _tmpIsBalance: Boolean
          val _tmp: Int
          _tmp = stmt.getLong(_columnIndexOfIsBalance).toInt()
          _tmpIsBalance = _tmp != 0
          val _tmpBalanceText: String?
          if (stmt.isNull(_columnIndexOfBalanceText)) {
            _tmpBalanceText = null
          } else {
            _tmpBalanceText = stmt.getText(_columnIndexOfBalanceText)
          }
          val _tmpBadge: Int
          _tmpBadge = stmt.getLong(_columnIndexOfBadge).toInt()
          val _tmpCustomBitmap: Boolean
          val _tmp_1: Int
          _tmp_1 = stmt.getLong(_columnIndexOfCustomBitmap).toInt()
          _tmpCustomBitmap = _tmp_1 != 0
          _result =
              MenuTileRoom(_tmpId,_tmpBitmapBytesLight,_tmpBitmapBytesDark,_tmpPosition,_tmpCustomName,_tmpTypeCode,_tmpIsBalance,_tmpBalanceText,_tmpBadge,_tmpCustomBitmap)
        } else {
          _result = null
        }
        _result
      } finally {
        stmt.close()
      }
    }
  }

  /**
   * Returns the rowid SQLite assigned, which for a tile with id 0 is the newly generated id.
   */
  public override suspend fun insert(item: MenuTileRoom): Long {
    return performSuspending(__db, false, true) { connection ->
      __insertAdapterOfMenuTileRoom.insertAndReturnId(connection, item)
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM menu_tile"
    return performSuspending(__db, false, true) { connection ->
      val stmt = connection.prepare(_sql)
      try {
        // A single step runs the DELETE; it produces no rows to read.
        stmt.step()
      } finally {
        stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Long): Unit {
    val _sql: String = "DELETE FROM menu_tile WHERE id = ?"
    return performSuspending(__db, false, true) { connection ->
      val stmt = connection.prepare(_sql)
      try {
        stmt.bindLong(1, id)
        // Deleting an id that is not present changes nothing and raises no error.
        stmt.step()
      } finally {
        stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Always returns an empty list.
     */
    public fun getRequiredTables(): List<KClass<*>> = emptyList()
  }
}
