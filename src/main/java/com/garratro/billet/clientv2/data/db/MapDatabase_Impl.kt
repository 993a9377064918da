/*
 * Implements MapDatabase on Room's runtime: it hands out one lazily built DAO per table and
 * supplies the open delegate that Room calls while opening the file. On a new file,
 * createAllTables runs the DDL and records the identity hash. When Room needs to confirm the
 * schema, onValidateSchema compares each table's live shape with the shape the entities expect,
 * and onOpen then starts invalidation tracking. The same three table names appear in the DDL, the
 * drop list, the validation block, the invalidation tracker and clearAllTables, so a table added
 * to the schema must be added in each of them.
 */
package com.garratro.billet.clientv2.data.db

import androidx.room.InvalidationTracker
import app.maproute.MapAddressDao
import app.maproute.MapAddressDaoImpl
import app.maproute.MapRouteDao
import app.maproute.MapRouteDaoImpl
import app.maproute.MapRoutePointDao
import app.maproute.RoutePointDaoImpl
import androidx.room.RoomOpenDelegate
import kotlin.reflect.KClass
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/**
 * Subclasses MapDatabase, so the abstract DAO getters declared there are fulfilled at the bottom
 * of this class from the lazy fields below.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class MapDatabase_Impl : MapDatabase() {
  /**
   * Each DAO is built on the first call to its getter and reused afterwards, because Kotlin's lazy
   * defaults to synchronized initialisation. Every DAO receives this database instance.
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

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version and must equal MapDatabase's @Database version of
    // 1. The first hash must match the value written into room_master_table below, or Room treats
    // the stored file as a different schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "1897286fd093e019be91a9cc93eaa4c8", "df361e085bfec8397689c64557b67282") {
      // Creates all tables and stores the schema identity hash.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and NOT NULL flags here must match the TableInfo.Column entries in
        // onValidateSchema. For example, serverId is INTEGER NOT NULL and the only primary-key
        // column, which appears there as notNull true at primary-key position 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_route` (`serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT, `shortName` TEXT NOT NULL, `localizations` TEXT, `color` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `categoryLocalizations` TEXT, `categoryName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`serverId`))")
        // This index also appears in map_route's expected index set, so renaming or removing it in
        // one place and not the other fails validation.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_map_route_cityId` ON `map_route` (`cityId`)")
        // map_route_point is keyed on serverId alone, and routeServerId is a plain column with no
        // foreign key, so deleting a route leaves its points in the table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_route_point` (`serverId` INTEGER NOT NULL, `routeServerId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `isEndStop` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `seqno` INTEGER NOT NULL, `mask` INTEGER, `scheduleMon` TEXT, `scheduleTue` TEXT, `scheduleWed` TEXT, `scheduleThu` TEXT, `scheduleFri` TEXT, `scheduleSat` TEXT, `scheduleSun` TEXT, `stopServerId` INTEGER, `stopLat` REAL, `stopLng` REAL, `stopName` TEXT, `stopShortName` TEXT, `stopLocalizations` TEXT, `stopKeywords` TEXT, PRIMARY KEY(`serverId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_map_route_point_cityId` ON `map_route_point` (`cityId`)")
        // AUTOINCREMENT makes SQLite assign ids that are never reused after deletion, unlike the
        // server-keyed tables above. This table has no index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `routePointServerId` INTEGER NOT NULL, `poiServerId` INTEGER NOT NULL, `serverStopId` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `createdMillis` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `searchTerms` TEXT)")
        // room_master_table holds a single row with a fixed id, and INSERT OR REPLACE overwrites
        // it, so running creation again still leaves one hash row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1897286fd093e019be91a9cc93eaa4c8')")
      }

      // Drops all tables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the three entity tables are dropped; room_master_table stays, and a following
        // createAllTables replaces its hash row.
        connection.execSQL("DROP TABLE IF EXISTS `map_route`")
        connection.execSQL("DROP TABLE IF EXISTS `map_route_point`")
        connection.execSQL("DROP TABLE IF EXISTS `map_address`")
      }

      // Empty: no seed rows or extra statements run after the tables are created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Passes the opened connection to the database.
      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on each open so that writes through the DAOs reach InvalidationTracker observers of
        // the three tables named in createInvalidationTracker.
        this@MapDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS sync triggers before migrations run; none of the three tables here is
        // an FTS table.
        dropFtsSyncTriggers(connection)
      }

      // Checks that each existing table matches the expected schema.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Expected columns for map_route. TableInfo.Column takes the name, type, not-null flag,
        // primary-key position (1 for the first key column, 0 for none), default value and a
        // source marker.
        val _columnsMapRoute: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMapRoute.put("serverId", TableInfo.Column("serverId", "INTEGER", true, 1, null,
            1))
        _columnsMapRoute.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            1))
        _columnsMapRoute.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            1))
        _columnsMapRoute.put("shortName", TableInfo.Column("shortName", "TEXT", true, 0, null,
            1))
        _columnsMapRoute.put("localizations", TableInfo.Column("localizations", "TEXT", false, 0,
            null, 1))
        _columnsMapRoute.put("color", TableInfo.Column("color", "INTEGER", true, 0, null,
            1))
        _columnsMapRoute.put("cityId", TableInfo.Column("cityId", "INTEGER", true, 0, null,
            1))
        _columnsMapRoute.put("categoryLocalizations", TableInfo.Column("categoryLocalizations",
            "TEXT", false, 0, null, 1))
        _columnsMapRoute.put("categoryName", TableInfo.Column("categoryName", "TEXT", true, 0,
            null, 1))
        _columnsMapRoute.put("categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0, null,
            1))
        // Empty because no table in this database declares foreign keys. Any foreign key added to
        // the DDL must also be added here.
        val _foreignKeysMapRoute: MutableSet<Nothing> = mutableSetOf()
        val _indicesMapRoute: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMapRoute.add(TableInfo.Index("index_map_route_cityId", false,
            listOf("cityId"), listOf("ASC")))
        val _infoMapRoute: TableInfo = TableInfo("map_route", _columnsMapRoute, _foreignKeysMapRoute,
            _indicesMapRoute)
        // Reads the live table's columns, foreign keys and indices from the open connection for
        // comparison.
        val _existingMapRoute: TableInfo = TableInfo.read(connection, "map_route")
        // On a mismatch the method returns at once with the expected and found descriptions, so
        // only the first bad table is reported and later tables are not checked.
        if (_infoMapRoute != _existingMapRoute) {
          return RoomOpenDelegate.ValidationResult(false, """
              |map_route(com.garratro.billet.clientv2.data.routes.MapRouteRoom).
              | Expected:
              |""".trimMargin() + _infoMapRoute + """
              |
              | Found:
              |""".trimMargin() + _existingMapRoute)
        }
        // Same check for map_route_point: 22 columns, with only serverId in the primary key and
        // every schedule and stop column nullable.
        val _columnsMapRoutePoint: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMapRoutePoint.put("serverId", TableInfo.Column("serverId", "INTEGER", true, 1, null,
            1))
        _columnsMapRoutePoint.put("routeServerId", TableInfo.Column("routeServerId", "INTEGER",
            true, 0, null, 1))
        _columnsMapRoutePoint.put("cityId", TableInfo.Column("cityId", "INTEGER", true, 0, null,
            1))
        _columnsMapRoutePoint.put("isEndStop", TableInfo.Column("isEndStop", "INTEGER", true, 0,
            null, 1))
        _columnsMapRoutePoint.put("lat", TableInfo.Column("lat", "REAL", true, 0, null,
            1))
        _columnsMapRoutePoint.put("lng", TableInfo.Column("lng", "REAL", true, 0, null,
            1))
        _columnsMapRoutePoint.put("seqno", TableInfo.Column("seqno", "INTEGER", true, 0, null,
            1))
        _columnsMapRoutePoint.put("mask", TableInfo.Column("mask", "INTEGER", false, 0, null,
            1))
        _columnsMapRoutePoint.put("scheduleMon", TableInfo.Column("scheduleMon", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleTue", TableInfo.Column("scheduleTue", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleWed", TableInfo.Column("scheduleWed", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleThu", TableInfo.Column("scheduleThu", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleFri", TableInfo.Column("scheduleFri", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleSat", TableInfo.Column("scheduleSat", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("scheduleSun", TableInfo.Column("scheduleSun", "TEXT", false, 0,
            null, 1))
        _columnsMapRoutePoint.put("stopServerId", TableInfo.Column("stopServerId", "INTEGER",
            false, 0, null, 1))
        _columnsMapRoutePoint.put("stopLat", TableInfo.Column("stopLat", "REAL", false, 0, null,
            1))
        _columnsMapRoutePoint.put("stopLng", TableInfo.Column("stopLng", "REAL", false, 0, null,
            1))
        _columnsMapRoutePoint.put("stopName", TableInfo.Column("stopName", "TEXT", false, 0, null,
            1))
        _columnsMapRoutePoint.put("stopShortName", TableInfo.Column("stopShortName", "TEXT", false,
            0, null, 1))
        _columnsMapRoutePoint.put("stopLocalizations", TableInfo.Column("stopLocalizations",
            "TEXT", false, 0, null, 1))
        _columnsMapRoutePoint.put("stopKeywords", TableInfo.Column("stopKeywords", "TEXT", false, 0,
            null, 1))
        val _foreignKeysMapRoutePoint: MutableSet<Nothing> = mutableSetOf()
        val _indicesMapRoutePoint: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMapRoutePoint.add(TableInfo.Index("index_map_route_point_cityId", false,
            listOf("cityId"), listOf("ASC")))
        val _infoMapRoutePoint: TableInfo = TableInfo("map_route_point", _columnsMapRoutePoint,
            _foreignKeysMapRoutePoint, _indicesMapRoutePoint)
        val _existingMapRoutePoint: TableInfo = TableInfo.read(connection,
            "map_route_point")
        if (_infoMapRoutePoint != _existingMapRoutePoint) {
          return RoomOpenDelegate.ValidationResult(false, """
              |map_route_point(com.garratro.billet.clientv2.data.routes.MapRoutePointRoom).
              | Expected:
              |""".trimMargin() + _infoMapRoutePoint + """
              |
              | Found:
              |""".trimMargin() + _existingMapRoutePoint)
        }
        // map_address expects no indices, matching its DDL. id is the autoincrement primary key at
        // position 1.
        val _columnsMapAddress: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMapAddress.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsMapAddress.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            1))
        _columnsMapAddress.put("routePointServerId", TableInfo.Column("routePointServerId",
            "INTEGER", true, 0, null, 1))
        _columnsMapAddress.put("poiServerId", TableInfo.Column("poiServerId", "INTEGER", true, 0,
            null, 1))
        _columnsMapAddress.put("serverStopId", TableInfo.Column("serverStopId", "INTEGER", true, 0,
            null, 1))
        _columnsMapAddress.put("flag", TableInfo.Column("flag", "INTEGER", true, 0, null,
            1))
        _columnsMapAddress.put("createdMillis", TableInfo.Column("createdMillis", "INTEGER", true,
            0, null, 1))
        _columnsMapAddress.put("lat", TableInfo.Column("lat", "REAL", true, 0, null,
            1))
        _columnsMapAddress.put("lng", TableInfo.Column("lng", "REAL", true, 0, null,
            1))
        _columnsMapAddress.put("searchTerms", TableInfo.Column("searchTerms", "TEXT", false, 0,
            null, 1))
        val _foreignKeysMapAddress: MutableSet<Nothing> = mutableSetOf()
        val _indicesMapAddress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMapAddress: TableInfo = TableInfo("map_address", _columnsMapAddress, _foreignKeysMapAddress,
            _indicesMapAddress)
        val _existingMapAddress: TableInfo = TableInfo.read(connection, "map_address")
        if (_infoMapAddress != _existingMapAddress) {
          return RoomOpenDelegate.ValidationResult(false, """
              |map_address(com.garratro.billet.clientv2.data.routes.MapAddressRoom).
              | Expected:
              |""".trimMargin() + _infoMapAddress + """
              |
              | Found:
              |""".trimMargin() + _existingMapAddress)
        }
        // Reached only when all three tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so both maps stay empty, and the tracker watches
    // exactly the three table names passed after them.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "map_route",
        "map_route_point", "map_address")
  }

  // Clears all tables.
  public override fun clearAllTables(): Unit {
    // Deletes every row from the three tables while keeping the tables themselves. The false flag
    // matches the absence of foreign keys in this schema.
    this.performClear(false, "map_route", "map_route_point", "map_address")
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are declared, so any version change needs migrations supplied on the
    // builder or a destructive fallback.
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty: no AutoMigrationSpec has to be supplied when building this database.
    val result: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return result
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val result: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO maps to an empty list, meaning none of them needs a provided type-converter
    // instance from the builder.
    result.put(MapRouteDao::class, emptyList())
    result.put(MapRoutePointDao::class, emptyList())
    result.put(MapAddressDao::class, emptyList())
    return result
  }

  /**
   * Each getter reads its lazy field, so the first call builds the DAO and later calls return that
   * same instance.
   */
  public override fun routeDao(): MapRouteDao = routeDao.value

  public override fun routePointDao(): MapRoutePointDao = routePointDao.value

  public override fun addressDao(): MapAddressDao = addressDao.value
}
