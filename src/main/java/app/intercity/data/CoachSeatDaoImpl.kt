/*
 * Keeps coach seat rows in the coach_seat_directory table: insertAll writes a list through the
 * insert adapter, deleteAll empties the table, and getAll reads every row back into CoachSeatRoom
 * objects. The params map is turned into JSON text by the shared JsonMapConverter when written and
 * parsed back when read. Each operation runs inside performSuspending, which supplies the
 * connection. The two writes ask for a writable connection inside a transaction, and getAll asks
 * for a read-only one without a transaction.
 */
package app.intercity.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.storage.JsonMapConverter
import kotlin.reflect.KClass

class CoachSeatDaoImpl(private val __db: RoomDatabase) : CoachSeatDao {
    /**
     * One converter instance serves both the insert adapter and getAll, so written and read params
     * use the same JSON format.
     */
    private val __converters: JsonMapConverter = JsonMapConverter()

    private val __insertAdapter: EntityInsertAdapter<CoachSeatRoom> = object
            : EntityInsertAdapter<CoachSeatRoom>() {
        // OR REPLACE makes a row that clashes on a unique key replace the old row instead of
        // failing. nullif(?, 0) stores NULL when dbId is 0, so dbId = 0 is bound as NULL while
        // dbId = 5 stays 5.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `coach_seat_directory` (`dbId`,`coachId`,`seatServerId`,`number`,`topLeftX`,`topLeftY`,`params`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        // Bind positions 1 to 7 follow the column list of the INSERT above, so adding or
        // reordering a column means changing both together.
        protected override fun bind(statement: SQLiteStatement, entity: CoachSeatRoom) {
            statement.bindLong(1, entity.dbId)
            statement.bindLong(2, entity.coachId)
            statement.bindLong(3, entity.seatServerId)
            statement.bindText(4, entity.number)
            // Nullable coordinates are bound as SQL NULL rather than as a number, so a missing
            // position stays distinguishable from 0.0.
            val _tmpTopLeftX: Double? = entity.topLeftX
            if (_tmpTopLeftX == null) {
                statement.bindNull(5)
            } else {
                statement.bindDouble(5, _tmpTopLeftX)
            }
            val _tmpTopLeftY: Double? = entity.topLeftY
            if (_tmpTopLeftY == null) {
                statement.bindNull(6)
            } else {
                statement.bindDouble(6, _tmpTopLeftY)
            }
            // When the converter returns null for params, column 7 is stored as NULL instead of
            // text.
            val _tmp: String? = __converters.toJson(entity.params)
            if (_tmp == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmp)
            }
        }
    }

    /**
     * The whole list goes to the adapter in a single call inside one write transaction.
     */
    public override suspend fun insertAll(items: List<CoachSeatRoom>): Unit =
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __insertAdapter.insert(_connection, items)
        }

    /**
     * Removes every row of the table. The statement is closed in finally, even when step throws.
     */
    public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) {
            _connection: SQLiteConnection ->
        val _stmtCleared: SQLiteStatement = _connection.prepare("DELETE FROM coach_seat_directory")
        try {
            _stmtCleared.step()
        } finally {
            _stmtCleared.close()
        }
    }

    /**
     * The query has no ORDER BY, so the list follows whatever row order SQLite returns.
     */
    public override suspend fun getAll(): List<CoachSeatRoom> {
        val _sql: String = "SELECT * FROM coach_seat_directory"
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws
                // if the table lacks a named column.
                val _columnIndexOfDbId: Int =
                    getColumnIndexOrThrow(_stmt, "dbId")
                val _columnIndexOfCoachId: Int =
                    getColumnIndexOrThrow(_stmt, "coachId")
                val _columnIndexOfSeatServerId: Int =
                    getColumnIndexOrThrow(_stmt, "seatServerId")
                val _columnIndexOfNumber: Int =
                    getColumnIndexOrThrow(_stmt, "number")
                val _columnIndexOfTopLeftX: Int =
                    getColumnIndexOrThrow(_stmt, "topLeftX")
                val _columnIndexOfTopLeftY: Int =
                    getColumnIndexOrThrow(_stmt, "topLeftY")
                val _columnIndexOfParams: Int =
                    getColumnIndexOrThrow(_stmt, "params")
                val _result: MutableList<CoachSeatRoom> = mutableListOf<CoachSeatRoom>()
                // step returns true once per row, so an empty table yields an empty list.
                while (_stmt.step()) {
                    val _item: CoachSeatRoom
                    val _tmpDbId: Long = _stmt.getLong(_columnIndexOfDbId)
                    val _tmpCoachId: Long = _stmt.getLong(_columnIndexOfCoachId)
                    val _tmpSeatServerId: Long = _stmt.getLong(_columnIndexOfSeatServerId)
                    val _tmpNumber: String
                    _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                    val _tmpTopLeftX: Double?
                    if (_stmt.isNull(_columnIndexOfTopLeftX)) {
                        _tmpTopLeftX = null
                    } else {
                        _tmpTopLeftX = _stmt.getDouble(_columnIndexOfTopLeftX)
                    }
                    val _tmpTopLeftY: Double?
                    if (_stmt.isNull(_columnIndexOfTopLeftY)) {
                        _tmpTopLeftY = null
                    } else {
                        _tmpTopLeftY = _stmt.getDouble(_columnIndexOfTopLeftY)
                    }
                    val _tmpParams: String?
                    if (_stmt.isNull(_columnIndexOfParams)) {
                        _tmpParams = null
                    } else {
                        _tmpParams = _stmt.getText(_columnIndexOfParams)
                    }
                    // Null params text is passed to fromJson unchanged, and whatever the converter
                    // returns becomes the entity's params.
                    _item = CoachSeatRoom(
                        dbId = _tmpDbId, coachId = _tmpCoachId, seatServerId = _tmpSeatServerId,
                        number = _tmpNumber, topLeftX = _tmpTopLeftX, topLeftY = _tmpTopLeftY, params =
                            __converters.fromJson(_tmpParams)
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                // Closed in finally, so the statement is released even when reading a row throws.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns no classes: the JSON converter is created inside this class rather than supplied
         * from outside.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
