/*
 * Reads and writes rows of the map_address table for the MapAddressDao interface through a
 * RoomDatabase. Every method passes its work to performSuspending, which supplies a connection.
 * Writes run inside a transaction, and reads run read-only outside one. Each query prepares a
 * statement, binds its arguments, steps it and closes it in a finally block, so the statement is
 * released even when binding or row mapping throws. Only searchTerms is transformed on the way:
 * the converters field turns the string list into JSON text on insert and back into a list on
 * read.
 */
package app.maproute

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.StringListConverter
import kotlin.reflect.KClass

class MapAddressDaoImpl(
  private val __db: RoomDatabase
) : MapAddressDao {
  private val insertionAdapter = object : EntityInsertAdapter<MapAddressRoom>() {
    // nullif(?, 0) stores an id of 0 as NULL, which for an integer primary key lets SQLite assign
    // a fresh row id. Any other id is kept, and OR REPLACE then replaces the row that already has
    // it. Example: inserting with id 0 creates a new row, and inserting again with the returned id
    // replaces that row.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `map_address` (`id`,`name`,`routePointServerId`,`poiServerId`,`serverStopId`,`flag`,`createdMillis`,`lat`,`lng`,`searchTerms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
    override fun bind(statement: SQLiteStatement, entity: MapAddressRoom) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.name)
      statement.bindLong(3, entity.routePointServerId)
      statement.bindLong(4, entity.poiServerId)
      statement.bindLong(5, entity.serverStopId)
      statement.bindLong(6, entity.flag)
      statement.bindLong(7, entity.createdMillis)
      statement.bindDouble(8, entity.lat)
      statement.bindDouble(9, entity.lng)
      val tmpSearchTerms = entity.searchTerms
      // When converters.toJson gives null, the column is bound as SQL NULL rather than text, so
      // reads can detect it with isNull.
      val tmp = this@MapAddressDaoImpl.converters.toJson(tmpSearchTerms)
      if (tmp == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, tmp)
      }
    }
  }

  /**
   * This is declared after insertionAdapter but is only read inside bind and by the queries,
   * which run after construction, so the declaration order is harmless.
   */
  @JvmField internal val converters: StringListConverter = StringListConverter()

  /**
   * Lists no converters that must be supplied from outside; the converters field is created by
   * this class itself.
   */
  companion object {
    fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Runs the insert in a write transaction and returns the row id reported by insertAndReturnId,
   * which is the generated id when the item's id was 0.
   */
  override suspend fun insertAddress(item: MapAddressRoom): Long {
    return performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true
    ) { connection ->
      insertionAdapter.insertAndReturnId(connection, item)
    }
  }

  /**
   * Returns every row ordered by ascending flag, with the newest createdMillis first within each
   * flag. Example: rows (flag 1, 5), (0, 3), (0, 9) come back as (0, 9), (0, 3), (1, 5). An empty
   * table gives an empty list.
   */
  override suspend fun getAllAddresses(): List<MapAddressRoom> {
    return performSuspending(
      db = __db,
      isReadOnly = true,
      inTransaction = false
    ) { connection ->
      val _stmt = connection.prepare("SELECT * FROM map_address ORDER BY flag ASC, createdMillis DESC")
      try {
        // Column indices are looked up by name once, before the loop, so a missing column throws
        // here rather than on a row.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRoutePointServerId = getColumnIndexOrThrow(_stmt, "routePointServerId")
        val _columnIndexOfPoiServerId = getColumnIndexOrThrow(_stmt, "poiServerId")
        val _columnIndexOfServerStopId = getColumnIndexOrThrow(_stmt, "serverStopId")
        val _columnIndexOfFlag = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfCreatedMillis = getColumnIndexOrThrow(_stmt, "createdMillis")
        val _columnIndexOfLat = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfSearchTerms = getColumnIndexOrThrow(_stmt, "searchTerms")
        val _result = ArrayList<MapAddressRoom>()
        // step returns false after the last row; each row becomes one MapAddressRoom, built in the
        // constructor's argument order.
        while (_stmt.step()) {
          val _item: MapAddressRoom
          val _tmpRoomId: Long
          _tmpRoomId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRoutePointServerId: Long
          _tmpRoutePointServerId = _stmt.getLong(_columnIndexOfRoutePointServerId)
          val _tmpPoiServerId: Long
          _tmpPoiServerId = _stmt.getLong(_columnIndexOfPoiServerId)
          val _tmpServerStopId: Long
          _tmpServerStopId = _stmt.getLong(_columnIndexOfServerStopId)
          val _tmpFlag: Long
          _tmpFlag = _stmt.getLong(_columnIndexOfFlag)
          val _tmpCreatedMillis: Long
          _tmpCreatedMillis = _stmt.getLong(_columnIndexOfCreatedMillis)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpSearchTerms: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfSearchTerms)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfSearchTerms)
          }
          _tmpSearchTerms = this@MapAddressDaoImpl.converters.fromJson(_tmp)
          _item = MapAddressRoom(_tmpRoomId,_tmpName,_tmpRoutePointServerId,_tmpPoiServerId,_tmpServerStopId,_tmpFlag,_tmpCreatedMillis,_tmpLat,_tmpLng,_tmpSearchTerms)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the first row the query steps to, and returns null instead of throwing when no row
   * has the id.
   */
  override suspend fun getAddressById(id: Long): MapAddressRoom? {
    return performSuspending(
      db = __db,
      isReadOnly = true,
      inTransaction = false
    ) { connection ->
      val _stmt = connection.prepare("SELECT * FROM map_address WHERE id = ?")
      try {
        _stmt.bindLong(1, id)
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRoutePointServerId = getColumnIndexOrThrow(_stmt, "routePointServerId")
        val _columnIndexOfPoiServerId = getColumnIndexOrThrow(_stmt, "poiServerId")
        val _columnIndexOfServerStopId = getColumnIndexOrThrow(_stmt, "serverStopId")
        val _columnIndexOfFlag = getColumnIndexOrThrow(_stmt, "flag")
        val _columnIndexOfCreatedMillis = getColumnIndexOrThrow(_stmt, "createdMillis")
        val _columnIndexOfLat = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLng = getColumnIndexOrThrow(_stmt, "lng")
        val _columnIndexOfSearchTerms = getColumnIndexOrThrow(_stmt, "searchTerms")
        val _result: MapAddressRoom?
        if (_stmt.step()) {
          val _tmpRoomId: Long
          _tmpRoomId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpRoutePointServerId: Long
          _tmpRoutePointServerId = _stmt.getLong(_columnIndexOfRoutePointServerId)
          val _tmpPoiServerId: Long
          _tmpPoiServerId = _stmt.getLong(_columnIndexOfPoiServerId)
          val _tmpServerStopId: Long
          _tmpServerStopId = _stmt.getLong(_columnIndexOfServerStopId)
          val _tmpFlag: Long
          _tmpFlag = _stmt.getLong(_columnIndexOfFlag)
          val _tmpCreatedMillis: Long
          _tmpCreatedMillis = _stmt.getLong(_columnIndexOfCreatedMillis)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLng: Double
          _tmpLng = _stmt.getDouble(_columnIndexOfLng)
          val _tmpSearchTerms: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfSearchTerms)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfSearchTerms)
          }
          _tmpSearchTerms = this@MapAddressDaoImpl.converters.fromJson(_tmp)
          _result = MapAddressRoom(_tmpRoomId,_tmpName,_tmpRoutePointServerId,_tmpPoiServerId,_tmpServerStopId,_tmpFlag,_tmpCreatedMillis,_tmpLat,_tmpLng,_tmpSearchTerms)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes in a write transaction; an id with no row changes nothing.
   */
  override suspend fun deleteById(id: Long) {
    performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true
    ) { connection ->
      val _stmt = connection.prepare("DELETE FROM map_address WHERE id = ?")
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses one statement with one placeholder per id. Example: ids [4, 7, 9] build DELETE FROM
   * map_address WHERE id IN (?,?,?) and bind 4, 7 and 9 at indices 1 to 3. A repeated id only
   * repeats a placeholder.
   */
  override suspend fun deleteByIds(ids: List<Long>) {
    performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true
    ) { connection ->
      val _stringBuilder = StringBuilder()
      _stringBuilder.append("DELETE FROM map_address WHERE id IN (")
      val _inputSize = ids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql = _stringBuilder.toString()
      val _stmt = connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1 and follow the list order in which they were appended.
        var _argIndex = 1
        for (_item in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one write transaction; the table itself remains.
   */
  override suspend fun deleteAll() {
    performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true
    ) { connection ->
      val _stmt = connection.prepare("DELETE FROM map_address")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes each row whose flag equals the argument and leaves rows with other flags.
   */
  override suspend fun deleteByFlag(flag: Long) {
    performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true
    ) { connection ->
      val stmt=connection.prepare("DELETE FROM map_address WHERE flag = ?")
      try {
        stmt.bindLong(1, flag)
        stmt.step()
      } finally {
        stmt.close()
      }
    }
  }
}
