/*
 * Implements the station table DAO on Room's connection API. Writes bind each StationRoom field
 * through an insert adapter, and reads map each result row back into a StationRoom through
 * top-level helper functions. Every operation goes through performSuspending, with writes in
 * read-write transactions and reads as read-only non-transactional calls. namesLocalized is stored
 * as JSON text through the shared StringListConverter, and usedInObs is stored as an integer 0 or
 * 1. replaceAllStations deletes and inserts within a single transaction.
 */
package app.intercity.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.storage.StringListConverter
import kotlin.reflect.KClass

class StationDaoImpl(private val __db: RoomDatabase) : StationDao {
    internal val __insertAdapterOfStationRoom = object : EntityInsertAdapter<StationRoom>() {
        // With INSERT OR REPLACE, a row that conflicts on a unique key overwrites the old one
        // instead of failing. The placeholder order must match the bind indices 1 to 5 below.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `station` (`id`,`name`,`timeZone`,`usedInObs`,`namesLocalized`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: StationRoom) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.timeZone)
            // SQLite has no boolean type, so the flag is written as 1 or 0 and read back by
            // testing for a nonzero value.
            val _tmp = if (entity.usedInObs) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            val _tmp_1 = converters.toJson(entity.namesLocalized)
            // A null JSON result is stored as SQL NULL, and the read helpers pass null back to
            // fromJson in that case.
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmp_1)
            }
        }
    }

    /**
     * Declared after the adapter, which still works because bind reads this field only at insert
     * time, after construction. The query helpers reach it through dao.converters.
     */
    internal val converters: StringListConverter = StringListConverter()

    override suspend fun deleteAllStations() {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            executeSql("DELETE FROM station", connection)
        }
    }
    
    override suspend fun getAllStations(): List<StationRoom> {
        // Rows come back sorted by name.
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { connection ->
            queryStations("SELECT * FROM station ORDER BY name", this@StationDaoImpl, connection)
        }
    }

    override suspend fun insertStations(items: List<StationRoom>) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            insertStationsOn(this@StationDaoImpl, items, connection)
        }
    }

    override suspend fun replaceAllStations(items: List<StationRoom>) {
        // Both statements share one transaction, so if the insert throws, the delete is not
        // committed either.
        performSuspending(__db, isReadOnly = false, inTransaction = true) { connection ->
            executeSql("DELETE FROM station", connection)
            insertStationsOn(this@StationDaoImpl, items, connection)
        }
    }

    /**
     * Returns a list rather than a single station; an empty list means no row has that id.
     */
    override suspend fun getStationById(id: Long): List<StationRoom> {
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { connection ->
            queryStationsById("SELECT * FROM station WHERE id = ?", id, this@StationDaoImpl, connection)
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}

/**
 * Runs a statement once and closes it in finally, so it is released even if step throws. Because
 * it steps only once, it suits statements that return no rows.
 */
internal fun executeSql(sql: String, connection: SQLiteConnection) {
    val statement = connection.prepare(sql)
    try {
        statement.step()
    } finally {
        statement.close()
    }
}

internal fun queryStations(
    sql: String,
    dao: StationDaoImpl,
    connection: SQLiteConnection
): List<StationRoom> {
    val statement = connection.prepare(sql)
    return try {
        // Column indices are looked up by name once before the loop, so the column order of SELECT
        // * does not matter; a missing column throws.
        val idIndex = getColumnIndexOrThrow(statement, "id")
        val nameIndex = getColumnIndexOrThrow(statement, "name")
        val timeZoneIndex = getColumnIndexOrThrow(statement, "timeZone")
        val usedInObsIndex = getColumnIndexOrThrow(statement, "usedInObs")
        val namesLocalizedIndex = getColumnIndexOrThrow(statement, "namesLocalized")
        buildList {
            // step returns true for each row and false once rows run out, so an empty table gives
            // an empty list.
            while (statement.step()) {
                add(
                    StationRoom(
                        id = statement.getLong(idIndex),
                        name = statement.getText(nameIndex),
                        timeZone = statement.getText(timeZoneIndex),
                        usedInObs = statement.getLong(usedInObsIndex).toInt() != 0,
                        namesLocalized = dao.converters.fromJson(if (statement.isNull(namesLocalizedIndex)) null else statement.getText(namesLocalizedIndex))
                    )
                )
            }
        }
    } finally {
        statement.close()
    }
}

internal fun queryStationsById(
    sql: String,
    id: Long,
    dao: StationDaoImpl,
    connection: SQLiteConnection
): List<StationRoom> {
    // Uses the same row mapping as queryStations, but first binds the id to the single
    // placeholder.
    val statement = connection.prepare(sql)
    return try {
        statement.bindLong(1, id)
        val idIndex = getColumnIndexOrThrow(statement, "id")
        val nameIndex = getColumnIndexOrThrow(statement, "name")
        val timeZoneIndex = getColumnIndexOrThrow(statement, "timeZone")
        val usedInObsIndex = getColumnIndexOrThrow(statement, "usedInObs")
        val namesLocalizedIndex = getColumnIndexOrThrow(statement, "namesLocalized")
        buildList {
            while (statement.step()) {
                add(
                    StationRoom(
                        id = statement.getLong(idIndex),
                        name = statement.getText(nameIndex),
                        timeZone = statement.getText(timeZoneIndex),
                        usedInObs = statement.getLong(usedInObsIndex).toInt() != 0,
                        namesLocalized = dao.converters.fromJson(if (statement.isNull(namesLocalizedIndex)) null else statement.getText(namesLocalizedIndex))
                    )
                )
            }
        }
    } finally {
        statement.close()
    }
}

/**
 * Runs the adapter's INSERT OR REPLACE once per item on the caller's connection, so the inserts
 * belong to whatever transaction performSuspending opened.
 */
private fun insertStationsOn(dao: StationDaoImpl, items: List<StationRoom>, connection: SQLiteConnection) {
    dao.__insertAdapterOfStationRoom.insert(connection, items)
}
