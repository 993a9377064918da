/*
 * Stores and reads `map_route` rows through Room's connection API. A reusable insert adapter binds
 * each MapRouteRoom's ten fields to positional parameters, and a shared JsonMapConverter turns the
 * two localization maps into JSON text. The query path reverses this: it looks up columns by name
 * and rebuilds each entity. Writes (insert, delete all, delete by city) run through
 * performSuspending as writable transactions, and the city lookup runs read-only without one, so
 * callers suspend rather than block.
 */
package app.maproute

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.JsonMapConverter
import androidx.room.util.getColumnIndex
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class MapRouteDaoImpl(
  private val __db: RoomDatabase,
) : MapRouteDao {
  /**
   * One converter instance serves both directions, so a map must be readable by fromJson after
   * toJson writes it for a row to survive a round trip.
   */
  private val __converters: JsonMapConverter = JsonMapConverter()

  private val __insertAdapterOfMapRouteRoom: EntityInsertAdapter<MapRouteRoom> = object :
      EntityInsertAdapter<MapRouteRoom>() {
    // OR REPLACE means a row whose key clashes with an existing one is deleted and rewritten
    // instead of raising a constraint error, so re-inserting routes acts as an upsert.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `map_route` (`serverId`,`name`,`type`,`shortName`,`localizations`,`color`,`cityId`,`categoryLocalizations`,`categoryName`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Parameter indexes 1 to 10 follow the column order in createQuery. Only type and the two JSON
    // columns can be bound as NULL, and every other field is bound as a non-null value.
    protected override fun bind(statement: SQLiteStatement, entity: MapRouteRoom) {
      statement.bindLong(1, entity.serverId)
      statement.bindText(2, entity.name)
      val _tmpType: String? = entity.type
      if (_tmpType == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpType)
      }
      statement.bindText(4, entity.shortName)
      val _tmp: String? = __converters.toJson(entity.localizations)
      if (_tmp == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp)
      }
      // The Int colour is widened to Long for storage and narrowed back with toInt on read, so
      // negative values round-trip unchanged: -5 is stored as -5 and read back as -5.
      statement.bindLong(6, entity.color.toLong())
      statement.bindLong(7, entity.cityId)
      val _tmp_1: String? = __converters.toJson(entity.categoryLocalizations)
      if (_tmp_1 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_1)
      }
      statement.bindText(9, entity.categoryName)
      statement.bindLong(10, entity.categoryId)
    }
  }

  public override suspend fun deleteAll() {
    // The false/true flags ask for a writable connection wrapped in a transaction, and use closes
    // the statement even if step throws.
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM map_route"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteByCityId(cityId: Long) {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM map_route WHERE cityId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cityId)
        _stmt.step()
      }
    }
  }

  public override suspend fun insertAll(items: List<MapRouteRoom>) {
    // The adapter binds and steps once per item inside this single transaction, so an exception
    // part-way aborts the whole batch. An empty list writes nothing.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfMapRouteRoom.insert(_connection, items)
    }
  }

  public override suspend fun getByCityId(cityId: Long): List<MapRouteRoom> {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM map_route WHERE cityId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cityId)
        // Columns are located by name rather than by position, so the mapping does not depend on
        // the column order that SELECT * returns.
        val _columnIndexOfServerId: Int = getColumnIndex(_stmt, "serverId")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfShortName: Int = getColumnIndex(_stmt, "shortName")
        val _columnIndexOfLocalizations: Int = getColumnIndex(_stmt, "localizations")
        val _columnIndexOfColor: Int = getColumnIndex(_stmt, "color")
        val _columnIndexOfCityId: Int = getColumnIndex(_stmt, "cityId")
        val _columnIndexOfCategoryLocalizations: Int = getColumnIndex(_stmt, "categoryLocalizations")
        val _columnIndexOfCategoryName: Int = getColumnIndex(_stmt, "categoryName")
        val _columnIndexOfCategoryId: Int = getColumnIndex(_stmt, "categoryId")
        val _result: MutableList<MapRouteRoom> = mutableListOf()
        // Each step advances one row until none remain. With no matching rows the loop never runs
        // and an empty list is returned. No ORDER BY is given, so the row order is whatever SQLite
        // yields.
        while (_stmt.step()) {
          val _item: MapRouteRoom
          val _tmpServerId: Long
          _tmpServerId = _stmt.getLong(_columnIndexOfServerId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpShortName: String
          _tmpShortName = _stmt.getText(_columnIndexOfShortName)
          val _tmpLocalizations: Map<String, String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLocalizations)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocalizations)
          }
          // A NULL column reaches the converter as null, and fromJson decides what map, if any,
          // comes back.
          _tmpLocalizations = __converters.fromJson(_tmp)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpCityId: Long
          _tmpCityId = _stmt.getLong(_columnIndexOfCityId)
          val _tmpCategoryLocalizations: Map<String, String>?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCategoryLocalizations)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCategoryLocalizations)
          }
          _tmpCategoryLocalizations = __converters.fromJson(_tmp_1)
          val _tmpCategoryName: String
          _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
          val _tmpCategoryId: Long
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
          _item =
              MapRouteRoom(_tmpServerId,_tmpName,_tmpType,_tmpShortName,_tmpLocalizations,_tmpColor,_tmpCityId,_tmpCategoryLocalizations,_tmpCategoryName,_tmpCategoryId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    public fun getObservedEntities(): List<KClass<*>> = emptyList()
  }
}
