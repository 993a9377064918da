/*
 * Stores and loads map route points in the map_route_point SQLite table through Room's connection
 * API, implementing MapRoutePointDao. Each public suspend method hands a block to
 * performSuspending, which supplies a connection: writes ask for a writable connection inside a
 * transaction, and the city lookup asks for a read-only one without a transaction. The private
 * helpers each prepare one statement, bind the city id where needed, step it and close it. The
 * three converter fields serve both directions: the insert adapter turns schedule, localization
 * and keyword values into text, and the row reader turns that text back.
 */
package app.maproute

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.storage.IntArrayConverter
import app.storage.JsonMapConverter
import app.storage.StringListConverter
import kotlin.reflect.KClass

class RoutePointDaoImpl(
    private val database: RoomDatabase
) : MapRoutePointDao {

    /**
     * One instance handles all seven per-weekday schedule columns, turning each value into text on
     * insert and back on read.
     */
    private val intArrayConverter = IntArrayConverter()
    /**
     * Handles the stopLocalizations column in both directions.
     */
    private val stringMapConverter = JsonMapConverter()
    /**
     * Handles the stopKeywords column in both directions.
     */
    private val stringListConverter = StringListConverter()

    /**
     * Clears the whole table with a single DELETE that has no WHERE clause, run in a write
     * transaction.
     */
    override suspend fun deleteAll() {
        performSuspending(database, false, true) { connection ->
            executeSql("DELETE FROM map_route_point", connection)
        }
    }

    /**
     * Removes only the rows whose cityId equals the argument; a city with no rows leaves the table
     * unchanged and raises no error.
     */
    override suspend fun deleteByCityId(cityId: Long) {
        performSuspending(database, false, true) { connection ->
            executeSqlWithId(
                sql = "DELETE FROM map_route_point WHERE cityId = ?",
                id = cityId,
                connection = connection
            )
        }
    }

    /**
     * Writes the whole list inside one transaction, so a failure partway through also undoes the
     * earlier rows of the same call. Because the adapter's query uses INSERT OR REPLACE, a row
     * that conflicts with an existing key replaces it. An empty list writes nothing.
     */
    override suspend fun insertAll(items: List<MapRoutePointRoom>) {
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, items)
        }
    }

    /**
     * Returns every row for the city in whatever order SQLite yields them, because the query has
     * no ORDER BY; an unknown city gives an empty list.
     */
    override suspend fun getByCityId(cityId: Long): List<MapRoutePointRoom> {
        return performSuspending(database, true, false) { connection ->
            selectRoutePoints(
                sql = "SELECT * FROM map_route_point WHERE cityId = ?",
                id = cityId,
                connection = connection
            )
        }
    }

    /**
     * Runs a statement that takes no parameters and returns no rows, so one step executes it. The
     * finally block closes the statement even when step throws, so a failed delete never leaves a
     * prepared statement open on the connection.
     */
    private fun executeSql(sql: String, connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun executeSqlWithId(sql: String, id: Long, connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            // SQLite parameter indices start at 1, so this fills the single ? in the query.
            statement.bindLong(1, id)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Maps each result row to a MapRoutePointRoom. The query must return every column named below,
     * or getColumnIndexOrThrow fails before any row is read; the caller's SELECT * meets this as
     * long as the table has those columns.
     */
    private fun selectRoutePoints(
        sql: String,
        id: Long,
        connection: SQLiteConnection
    ): List<MapRoutePointRoom> {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, id)

            // Column positions are looked up by name once, before the loop, so the loop reads by
            // index and does not depend on the column order that SELECT * produces.
            val _cursorIndexOfServerId = getColumnIndexOrThrow(statement, "serverId")
            val _cursorIndexOfRouteServerId = getColumnIndexOrThrow(statement, "routeServerId")
            val _cursorIndexOfCityId = getColumnIndexOrThrow(statement, "cityId")
            val _cursorIndexOfIsEndStop = getColumnIndexOrThrow(statement, "isEndStop")
            val _cursorIndexOfLat = getColumnIndexOrThrow(statement, "lat")
            val _cursorIndexOfLng = getColumnIndexOrThrow(statement, "lng")
            val _cursorIndexOfSeqno = getColumnIndexOrThrow(statement, "seqno")
            val _cursorIndexOfMask = getColumnIndexOrThrow(statement, "mask")
            val _cursorIndexOfScheduleMon = getColumnIndexOrThrow(statement, "scheduleMon")
            val _cursorIndexOfScheduleTue = getColumnIndexOrThrow(statement, "scheduleTue")
            val _cursorIndexOfScheduleWed = getColumnIndexOrThrow(statement, "scheduleWed")
            val _cursorIndexOfScheduleThu = getColumnIndexOrThrow(statement, "scheduleThu")
            val _cursorIndexOfScheduleFri = getColumnIndexOrThrow(statement, "scheduleFri")
            val _cursorIndexOfScheduleSat = getColumnIndexOrThrow(statement, "scheduleSat")
            val _cursorIndexOfScheduleSun = getColumnIndexOrThrow(statement, "scheduleSun")
            val _cursorIndexOfStopServerId = getColumnIndexOrThrow(statement, "stopServerId")
            val _cursorIndexOfStopLat = getColumnIndexOrThrow(statement, "stopLat")
            val _cursorIndexOfStopLng = getColumnIndexOrThrow(statement, "stopLng")
            val _cursorIndexOfStopName = getColumnIndexOrThrow(statement, "stopName")
            val _cursorIndexOfStopShortName = getColumnIndexOrThrow(statement, "stopShortName")
            val _cursorIndexOfStopLocalizations = getColumnIndexOrThrow(statement, "stopLocalizations")
            val _cursorIndexOfStopKeywords = getColumnIndexOrThrow(statement, "stopKeywords")

            val result = mutableListOf<MapRoutePointRoom>()
            // step returns true while a row is available and false after the last one, so zero
            // matching rows leave the list empty. Nullable columns are checked with isNull first,
            // because getLong and getDouble cannot express SQL NULL. isEndStop is stored as an
            // integer, and any non-zero value reads as true. seqno is narrowed from Long to Int.
            while (statement.step()) {
                val item = MapRoutePointRoom(
                    serverId = statement.getLong(_cursorIndexOfServerId),
                    routeServerId = statement.getLong(_cursorIndexOfRouteServerId),
                    cityId = statement.getLong(_cursorIndexOfCityId),
                    isEndStop = statement.getLong(_cursorIndexOfIsEndStop).toInt() != 0,
                    lat = statement.getDouble(_cursorIndexOfLat),
                    lng = statement.getDouble(_cursorIndexOfLng),
                    seqno = statement.getLong(_cursorIndexOfSeqno).toInt(),
                    mask = if (statement.isNull(_cursorIndexOfMask)) null else statement.getLong(_cursorIndexOfMask).toInt(),
                    scheduleMon = intArrayConverter.fromJson(if (statement.isNull(_cursorIndexOfScheduleMon)) null else statement.getText(_cursorIndexOfScheduleMon)),
                    scheduleTue = intArrayConverter.fromJson(if (statement.isNull(_cursorIndexOfScheduleTue)) null else statement.getText(_cursorIndexOfScheduleTue)),
                    scheduleWed = intArrayConverter.fromJson(if (statement.isNull(_cursorIndexOfScheduleWed)) null else statement.getText(_cursorIndexOfScheduleWed)),
                    scheduleThu = intArrayConverter.fromJson(if (statement.isNull(_cursorIndexOfScheduleThu)) null else statement.getText(_cursorIndexOfScheduleThu)),
                    scheduleFri = intArrayConverter.fromJson(if (statement.isNull(_cursorIndexOfScheduleFri)) null else statement.getText(_cursorIndexOfScheduleFri)),
                    scheduleSat = intArrayConverter.fromJson(if (statement.isNull(_cursorIndexOfScheduleSat)) null else statement.getText(_cursorIndexOfScheduleSat)),
                    scheduleSun = intArrayConverter.fromJson(if (statement.isNull(_cursorIndexOfScheduleSun)) null else statement.getText(_cursorIndexOfScheduleSun)),
                    stopServerId = if (statement.isNull(_cursorIndexOfStopServerId)) null else statement.getLong(_cursorIndexOfStopServerId),
                    stopLat = if (statement.isNull(_cursorIndexOfStopLat)) null else statement.getDouble(_cursorIndexOfStopLat),
                    stopLng = if (statement.isNull(_cursorIndexOfStopLng)) null else statement.getDouble(_cursorIndexOfStopLng),
                    stopName = if (statement.isNull(_cursorIndexOfStopName)) null else statement.getText(_cursorIndexOfStopName),
                    stopShortName = if (statement.isNull(_cursorIndexOfStopShortName)) null else statement.getText(_cursorIndexOfStopShortName),
                    stopLocalizations = stringMapConverter.fromJson(if (statement.isNull(_cursorIndexOfStopLocalizations)) null else statement.getText(_cursorIndexOfStopLocalizations)),
                    stopKeywords = stringListConverter.fromJson(if (statement.isNull(_cursorIndexOfStopKeywords)) null else statement.getText(_cursorIndexOfStopKeywords))
                )
                result.add(item)
            }
            return result
        } finally {
            statement.close()
        }
    }

    private val insertAdapter = object : EntityInsertAdapter<MapRoutePointRoom>() {
        override fun createQuery(): String {
            // The 22 columns here are listed in the same order as bind indices 1 to 22 below, so
            // adding, removing or reordering a column means changing both together. OR REPLACE
            // makes a conflicting row be replaced instead of failing the insert.
            return "INSERT OR REPLACE INTO `map_route_point` (`serverId`,`routeServerId`,`cityId`,`isEndStop`,`lat`,`lng`,`seqno`,`mask`,`scheduleMon`,`scheduleTue`,`scheduleWed`,`scheduleThu`,`scheduleFri`,`scheduleSat`,`scheduleSun`,`stopServerId`,`stopLat`,`stopLng`,`stopName`,`stopShortName`,`stopLocalizations`,`stopKeywords`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        // Called once per entity with the prepared insert statement. Each nullable field binds SQL
        // NULL when it is absent. For example, an entity with mask = null and isEndStop = true
        // puts NULL at index 8 and 1 at index 4.
        override fun bind(statement: SQLiteStatement, entity: MapRoutePointRoom) {
            statement.bindLong(1, entity.serverId)
            statement.bindLong(2, entity.routeServerId)
            statement.bindLong(3, entity.cityId)
            statement.bindLong(4, if (entity.isEndStop) 1L else 0L)
            statement.bindDouble(5, entity.lat)
            statement.bindDouble(6, entity.lng)
            statement.bindLong(7, entity.seqno.toLong())
            val _tmpMask = entity.mask
            if (_tmpMask == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, _tmpMask.toLong())
            }
            // The converter's text is bound rather than the array itself. If toJson returns null,
            // the column is stored as NULL, and the read path later passes null back into
            // fromJson.
            val _tmpScheduleMon = intArrayConverter.toJson(entity.scheduleMon)
            if (_tmpScheduleMon == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpScheduleMon)
            }
            val _tmpScheduleTue = intArrayConverter.toJson(entity.scheduleTue)
            if (_tmpScheduleTue == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpScheduleTue)
            }
            val _tmpScheduleWed = intArrayConverter.toJson(entity.scheduleWed)
            if (_tmpScheduleWed == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpScheduleWed)
            }
            val _tmpScheduleThu = intArrayConverter.toJson(entity.scheduleThu)
            if (_tmpScheduleThu == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpScheduleThu)
            }
            val _tmpScheduleFri = intArrayConverter.toJson(entity.scheduleFri)
            if (_tmpScheduleFri == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpScheduleFri)
            }
            val _tmpScheduleSat = intArrayConverter.toJson(entity.scheduleSat)
            if (_tmpScheduleSat == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpScheduleSat)
            }
            val _tmpScheduleSun = intArrayConverter.toJson(entity.scheduleSun)
            if (_tmpScheduleSun == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpScheduleSun)
            }
            val _tmpStopServerId = entity.stopServerId
            if (_tmpStopServerId == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpStopServerId)
            }
            val _tmpStopLat = entity.stopLat
            if (_tmpStopLat == null) {
                statement.bindNull(17)
            } else {
                statement.bindDouble(17, _tmpStopLat)
            }
            val _tmpStopLng = entity.stopLng
            if (_tmpStopLng == null) {
                statement.bindNull(18)
            } else {
                statement.bindDouble(18, _tmpStopLng)
            }
            val _tmpStopName = entity.stopName
            if (_tmpStopName == null) {
                statement.bindNull(19)
            } else {
                statement.bindText(19, _tmpStopName)
            }
            val _tmpStopShortName = entity.stopShortName
            if (_tmpStopShortName == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmpStopShortName)
            }
            // The map and list fields go through their own converters in the same way as the
            // schedules, ending at indices 21 and 22.
            val _tmpStopLocalizations = stringMapConverter.toJson(entity.stopLocalizations)
            if (_tmpStopLocalizations == null) {
                statement.bindNull(21)
            } else {
                statement.bindText(21, _tmpStopLocalizations)
            }
            val _tmpStopKeywords = stringListConverter.toJson(entity.stopKeywords)
            if (_tmpStopKeywords == null) {
                statement.bindNull(22)
            } else {
                statement.bindText(22, _tmpStopKeywords)
            }
        }
    }
    companion object {
        /**
         * Returns no migration classes.
         */
        fun getMigrations(): List<KClass<*>> {
            return emptyList()
        }
    }
}
