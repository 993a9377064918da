package com.garratro.billet.clientv2.data.db

import androidx.room.InvalidationTracker
import app.maproute.MapAddressDao
import app.maproute.MapAddressDaoImpl
import app.maproute.MapRouteDao
import app.maproute.MapRouteDaoImpl
import app.maproute.MapRoutePointDao
import app.maproute.RoutePointDaoImpl
import androidx.room.RoomOpenDelegate as x1_2
import kotlin.reflect.KClass
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo as w_2
import androidx.sqlite.execSQL
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection as c_2

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class MapDatabase_Impl : MapDatabase() {
  /**
   * Each DAO is built on first access and then reused. Kotlin's default lazy is synchronized, so
   * concurrent callers get the same instance.
   */
  private val routeDao: Lazy<MapRouteDao> = lazy {
    MapRouteDaoImpl(this)
  }

  private val routePointDao: Lazy<MapRoutePointDao> = lazy {
    RoutePointDaoImpl(this)
  }

  private val addressDao: Lazy<MapAddressDao> = lazy {
    MapAddressDaoImpl(this)
  }

  protected override fun createOpenDelegate(): x1_2 {
    // The version 1 passed here matches the version on MapDatabase. The first hash is the same
    // string written into room_master_table during creation, so the two must stay equal.
    val _openDelegate: x1_2 = object : x1_2(1, "1897286fd093e019be91a9cc93eaa4c8", "df8651eedcd5bb8938f8153b79101e8a") {
      // Creates all tables and stores the schema identity hash.
      public override fun createAllTables(connection: c_2) {
        // serverId is the primary key without AUTOINCREMENT, so each row keeps the id it is given
        // and a repeated serverId conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_route` (`serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT, `shortName` TEXT NOT NULL, `localizations` TEXT, `color` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `categoryLocalizations` TEXT, `categoryName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`serverId`))")
        // The index name, its cityId column and its non-unique flag must match the index entry
        // built in j, or validation fails.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_map_route_cityId` ON `map_route` (`cityId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_route_point` (`serverId` INTEGER NOT NULL, `routeServerId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `isEndStop` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `seqno` INTEGER NOT NULL, `mask` INTEGER, `scheduleMon` TEXT, `scheduleTue` TEXT, `scheduleWed` TEXT, `scheduleThu` TEXT, `scheduleFri` TEXT, `scheduleSat` TEXT, `scheduleSun` TEXT, `stopServerId` INTEGER, `stopLat` REAL, `stopLng` REAL, `stopName` TEXT, `stopShortName` TEXT, `stopLocalizations` TEXT, `stopKeywords` TEXT, PRIMARY KEY(`serverId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_map_route_point_cityId` ON `map_route_point` (`cityId`)")
        // With AUTOINCREMENT, address ids keep rising and are not reused after deletes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `routePointServerId` INTEGER NOT NULL, `poiServerId` INTEGER NOT NULL, `serverStopId` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `createdMillis` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `searchTerms` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id with INSERT OR REPLACE keeps a single hash row even if creation runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1897286fd093e019be91a9cc93eaa4c8')")
      }

      // Drops all tables.
      public override fun dropAllTables(connection: c_2) {
        // room_master_table is left in place, so the stored hash survives the drop.
        connection.execSQL("DROP TABLE IF EXISTS `map_route`")
        connection.execSQL("DROP TABLE IF EXISTS `map_route_point`")
        connection.execSQL("DROP TABLE IF EXISTS `map_address`")
      }

      public override fun onCreate(connection: c_2) {
      }

      // Passes the opened connection to the database.
      public override fun onOpen(connection: c_2) {
        this@MapDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: c_2) {
      }

      public override fun onPreMigrate(connection: c_2) {
        dropFtsSyncTriggers(connection)
      }

      // Checks that each existing table matches the expected schema.
      public override fun onValidateSchema(connection: c_2): x1_2.ValidationResult {
        // Columns are listed in table order. The third argument is true exactly where CREATE TABLE
        // says NOT NULL, and the fourth is 1 only for the primary key column.
        val _columnsMapRoute: MutableMap<String, w_2.Column> = LinkedHashMap()
        _columnsMapRoute.put("serverId", w_2.Column("serverId", "INTEGER", true, 1, null,
            1))
        _columnsMapRoute.put("name", w_2.Column("name", "TEXT", true, 0, null,
            1))
        _columnsMapRoute.put("type", w_2.Column("type", "TEXT", false, 0, null,
            1))
        _columnsMapRoute.put("shortName", w_2.Column("shortName", "TEXT", true, 0, null,
            1))
        _columnsMapRoute.put("localizations", w_2.Column("localizations", "TEXT", false, 0,
            null, 1))
        _columnsMapRoute.put("color", w_2.Column("color", "INTEGER", true, 0, null,
            1))
        _columnsMapRoute.put("cityId", w_2.Column("cityId", "INTEGER", true, 0, null,
            1))
        _columnsMapRoute.put("categoryLocalizations", w_2.Column("categoryLocalizations",
            "TEXT", false, 0, null, 1))
        _columnsMapRoute.put("categoryName", w_2.Column("categoryName", "TEXT", true, 0,
            null, 1))
        _columnsMapRoute.put("categoryId", w_2.Column("categoryId", "INTEGER", true, 0, null,
            1))
        // No foreign keys are declared, so this set stays empty.
        val _foreignKeysMapRoute: MutableSet<Nothing> = mutableSetOf()
        val _indicesMapRoute: MutableSet<w_2.Index> = mutableSetOf()
        _indicesMapRoute.add(w_2.Index("index_map_route_cityId", false,
            listOf("cityId"), listOf("ASC")))
        val _infoMapRoute: w_2 = w_2("map_route", _columnsMapRoute, _foreignKeysMapRoute,
            _indicesMapRoute)
        val _existingMapRoute: w_2 = w_2.read(connection, "map_route")
        // The check returns on the first mismatching table, so later tables are not checked. The
        // message carries both the expected and the found description.
        if (_infoMapRoute != _existingMapRoute) {
          return x1_2.ValidationResult(false, """
              |map_route(com.garratro.billet.clientv2.data.routes.MapRouteRoom).
              | Expected:
              |""".trimMargin() + _infoMapRoute + """
              |
              | Found:
              |""".trimMargin() + _existingMapRoute)
        }
        val _columnsMapRoutePoint: MutableMap<String, w_2.Column> = LinkedHashMap()
        _columnsMapRoutePoint.put("serverId", w_2.Column("serverId", "INTEGER", true, 1, null,
            1))
        _columnsMapRoutePoint.put("routeServerId", w_2.Column("routeServerId", "INTEGER",
            true, 0, null, 1))
        _columnsMapRoutePoint.put("cityId", w_2.Column("cityId", "INTEGER", true, 0, null,
            1))
        _columnsMapRoutePoint.put("isEndStop", w_2.Column("isEndStop", "INTEGER", true, 0,
            null, 1))
        _columnsMapRoutePoint.put("lat", w_2.Column("lat", "REAL", true, 0, null,
            1))
        _columnsMapRoutePoint.put("lng", w_2.Column("lng", "REAL", true, 0, null,
            1))
        _columnsMapRoutePoint.put("seqno", w_2.Column("seqno", "INTEGER", true, 0, null,
            1))
        _columnsMapRoutePoint.put("mask", w_2.Column("mask", "INTEGER", false, 0, null,
            1))
        _columnsMapRoutePoint.put("scheduleMon", w_2.Column("scheduleMon", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleTue", w_2.Column("scheduleTue", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleWed", w_2.Column("scheduleWed", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleThu", w_2.Column("scheduleThu", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleFri", w_2.Column("scheduleFri", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleSat", w_2.Column("scheduleSat", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleSun", w_2.Column("scheduleSun", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("stopServerId", w_2.Column("stopServerId", "INTEGER",
            false, 0, null, 1))
        _columnsMapRoutePoint.put("stopLat", w_2.Column("stopLat", "REAL", false, 0, null,
            1))
        _columnsMapRoutePoint.put("stopLng", w_2.Column("stopLng", "REAL", false, 0, null,
            1))
        _columnsMapRoutePoint.put("stopName", w_2.Column("stopName", "TEXT", false, 0, null,
            1))
        _columnsMapRoutePoint.put("stopShortName", w_2.Column("stopShortName", "TEXT", false,
            0, null, 1))
        _columnsMapRoutePoint.put("stopLocalizations", w_2.Column("stopLocalizations",
            "TEXT", false, 0, null, 1))
        _columnsMapRoutePoint.put("stopKeywords", w_2.Column("stopKeywords", "TEXT", false, 0,
            null, 1))
        val _foreignKeysMapRoutePoint: MutableSet<Nothing> = mutableSetOf()
        // The single cityId index must agree with its CREATE INDEX statement in name, column and
        // ASC order.
        val _indicesMapRoutePoint: MutableSet<w_2.Index> = mutableSetOf()
        _indicesMapRoutePoint.add(w_2.Index("index_map_route_point_cityId", false,
            listOf("cityId"), listOf("ASC")))
        val _infoMapRoutePoint: w_2 = w_2("map_route_point", _columnsMapRoutePoint,
            _foreignKeysMapRoutePoint, _indicesMapRoutePoint)
        val _existingMapRoutePoint: w_2 = w_2.read(connection,
            "map_route_point")
        if (_infoMapRoutePoint != _existingMapRoutePoint) {
          return x1_2.ValidationResult(false, """
              |map_route_point(com.garratro.billet.clientv2.data.routes.MapRoutePointRoom).
              | Expected:
              |""".trimMargin() + _infoMapRoutePoint + """
              |
              | Found:
              |""".trimMargin() + _existingMapRoutePoint)
        }
        val _columnsMapAddress: MutableMap<String, w_2.Column> = LinkedHashMap()
        _columnsMapAddress.put("id", w_2.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsMapAddress.put("name", w_2.Column("name", "TEXT", true, 0, null,
            1))
        _columnsMapAddress.put("routePointServerId", w_2.Column("routePointServerId",
            "INTEGER", true, 0, null, 1))
        _columnsMapAddress.put("poiServerId", w_2.Column("poiServerId", "INTEGER", true, 0,
            null, 1))
        _columnsMapAddress.put("serverStopId", w_2.Column("serverStopId", "INTEGER", true, 0,
            null, 1))
        _columnsMapAddress.put("flag", w_2.Column("flag", "INTEGER", true, 0, null,
            1))
        _columnsMapAddress.put("createdMillis", w_2.Column("createdMillis", "INTEGER", true,
            0, null, 1))
        _columnsMapAddress.put("lat", w_2.Column("lat", "REAL", true, 0, null,
            1))
        _columnsMapAddress.put("lng", w_2.Column("lng", "REAL", true, 0, null,
            1))
        _columnsMapAddress.put("searchTerms", w_2.Column("searchTerms", "TEXT", false, 0,
            null, 1))
        val _foreignKeysMapAddress: MutableSet<Nothing> = mutableSetOf()
        val _indicesMapAddress: MutableSet<w_2.Index> = mutableSetOf()
        // map_address is created without an index, so the expected index set stays empty.
        val _infoMapAddress: w_2 = w_2("map_address", _columnsMapAddress, _foreignKeysMapAddress,
            _indicesMapAddress)
        val _existingMapAddress: w_2 = w_2.read(connection, "map_address")
        if (_infoMapAddress != _existingMapAddress) {
          return x1_2.ValidationResult(false, """
              |map_address(com.garratro.billet.clientv2.data.routes.MapAddressRoom).
              | Expected:
              |""".trimMargin() + _infoMapAddress + """
              |
              | Found:
              |""".trimMargin() + _existingMapAddress)
        }
        // Reached only when all three tables match.
        return x1_2.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Shadow-table and view maps are empty because no virtual tables or views are declared. Every
   * entity table must be named here to be tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "map_route",
        "map_route_point", "map_address")
  }

  // Clears all tables.
  public override fun clearAllTables(): Unit {
    // These table names must stay in step with those created in a.
    this.performClear(false, "map_route", "map_route_point", "map_address")
  }

  /**
   * No auto-migrations are returned, whatever specs are passed.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  /**
   * Returns an empty set.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val result: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return result
  }

  /**
   * Each of the three DAOs is listed with an empty list.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val result: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    result.put(MapRouteDao::class, emptyList())
    result.put(MapRoutePointDao::class, emptyList())
    result.put(MapAddressDao::class, emptyList())
    return result
  }

  public override fun routeDao(): MapRouteDao = routeDao.value

  public override fun routePointDao(): MapRoutePointDao = routePointDao.value

  public override fun addressDao(): MapAddressDao = addressDao.value
}
