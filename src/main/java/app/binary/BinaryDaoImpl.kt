/*
 * Implements BinaryDao over a RoomDatabase by binding values into SQLiteStatement objects. The
 * insert adapter is built once in init and reused by every insertAll call, while delete and select
 * prepare a fresh statement per call, bind serverId and close it in finally. The two writes run
 * through performBlocking as writable transactions. The select runs read-only and outside a
 * transaction, turning each row into a BinaryEntity.
 */
package app.binary

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"))
public class BinaryDaoImpl(
  __db: RoomDatabase,
) : BinaryDao {
  /**
   * Set in init from the constructor argument and used by all three DAO methods to obtain a
   * connection.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfBinaryEntity: EntityInsertAdapter<BinaryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfBinaryEntity = object : EntityInsertAdapter<BinaryEntity>() {
      // nullif writes a dbId of 0 as NULL, and writes any other dbId as given; the four
      // placeholders match bind indices 1 to 4.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `TableBinaryEntity` (`dbId`,`serverId`,`chunkNumber`,`bytes`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BinaryEntity) {
        statement.bindLong(1, entity.dbId)
        statement.bindLong(2, entity.serverId)
        // The Int chunk number is widened to Long for binding, and getByServerId narrows it back
        // with toInt.
        statement.bindLong(3, entity.chunkNumber.toLong())
        statement.bindBlob(4, entity.bytes)
      }
    }
  }

  /**
   * The flags ask for a connection that is not read-only and wrap the whole batch in one
   * transaction.
   */
  public override fun insertAll(items: List<BinaryEntity>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfBinaryEntity.insert(_connection, items)
  }

  public override fun deleteByServerId(serverId: Long) {
    val _sql: String = "DELETE FROM TableBinaryEntity WHERE serverId = ?"
    performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // The finally block closes the statement even when binding or stepping throws.
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, serverId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    }
  }

  public override fun getByServerId(serverId: Long): List<BinaryEntity> {
    val _sql: String = "SELECT * FROM TableBinaryEntity WHERE serverId = ?"
    // Flags: read-only, with no transaction.
    return performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, serverId)
      // Column positions are resolved once, before the row loop, and a missing column throws here
      // rather than inside the loop.
      val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "dbId")
      val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "serverId")
      val _columnIndexOfChunkNumber: Int = getColumnIndexOrThrow(_stmt, "chunkNumber")
      val _columnIndexOfBytes: Int = getColumnIndexOrThrow(_stmt, "bytes")
      val _result: MutableList<BinaryEntity> = mutableListOf()
      // step returns true once per matching row, so no match yields an empty list, never null.
      while (_stmt.step()) {
        val _item: BinaryEntity
        val _tmpDbId: Long
        _tmpDbId = _stmt.getLong(_columnIndexOfDbId)
        val _tmpServerId: Long
        _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
        val _tmpChunkNumber: Int
        _tmpChunkNumber = _stmt.getLong(_columnIndexOfChunkNumber).toInt()
        val _tmpBytes: ByteArray
        _tmpBytes = _stmt.getBlob(_columnIndexOfBytes)
        _item = BinaryEntity(_tmpDbId,_tmpServerId,_tmpChunkNumber,_tmpBytes)
        _result.add(_item)
      }
      // The list is the last expression of the block and so becomes performBlocking's return
      // value.
      _result
    } finally {
      _stmt.close()
    }
    }
  }

  public companion object {
    /**
     * Every column maps to Long, Int or ByteArray, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
