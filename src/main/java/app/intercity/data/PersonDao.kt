/*
 * Reads and writes the train_person table for TrainPersonDao, using prepared SQLite statements on
 * connections taken from the given RoomDatabase. Writes run inside a write transaction, while
 * plain reads run read-only outside one. Every read maps rows the same way: it looks up column
 * positions by name once, steps through the rows, and turns SQL NULL into Kotlin null for the
 * nullable properties. observeAll wraps that mapping in a Flow that reruns whenever the table
 * changes. Each statement is closed in a finally block, so it is released whether the step
 * succeeds or throws.
 */
package app.intercity.data

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The database is the only shared state: every method asks it for a connection per call and keeps
 * nothing between calls apart from the insert adapter.
 */
class PersonDao(
        private val database: RoomDatabase
) : TrainPersonDao {
    /**
     * Supplies the INSERT OR REPLACE text and the per-column binding for TrainPersonRoom. It is
     * created once and reused by every replaceAll call, and it holds no data of its own.
     */
    private val insertionAdapter = PersonInsertAdapter()

    /**
     * Writes all items in one write transaction, so an exception partway through rolls the whole
     * batch back. Each item goes in with INSERT OR REPLACE: a row that clashes with an existing
     * one on a unique constraint overwrites it, and rows not in items stay in the table. An empty
     * list writes nothing and leaves the table as it was.
     */
    override suspend fun replaceAll(items: List<TrainPersonRoom>) = performSuspending(
            db = database, isReadOnly = false, inTransaction = true) { connection ->
        insertionAdapter.insert(connection, items)
    }

    override suspend fun deleteAll() {
        // With no WHERE clause this removes every row; on an already empty table it succeeds and
        // changes nothing.
        val sql = "DELETE FROM train_person"
        performSuspending(database, isReadOnly = false, inTransaction = true) { connection ->
            val stmt = connection.prepare(sql)
            try {
                // One step runs the DELETE to completion. It produces no result rows, so the
                // returned flag is not needed.
                stmt.step()
            } finally {
                // Closing in finally releases the statement even when step throws, and this
                // happens before the surrounding transaction ends.
                stmt.close()
            }
        }
    }

    override suspend fun getAll(): List<TrainPersonRoom> {
        // There is no ORDER BY, so callers get rows in whatever order SQLite yields them and
        // should not rely on it.
        val sql = "SELECT * FROM train_person"
        // The list is built and returned from inside the connection block, because the statement
        // and its rows exist only while the block runs.
        return performSuspending(database, isReadOnly = true, inTransaction = false) { connection ->
            val stmt = connection.prepare(sql)
            try {
                // Column positions are resolved by name before the first step, so the loop does
                // not depend on the table's physical column order. If any named column is missing,
                // this throws and no list is returned.
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfFirstName = getColumnIndexOrThrow(stmt, "firstName")
                val _cursorIndexOfPatronymicName = getColumnIndexOrThrow(stmt, "patronymicName")
                val _cursorIndexOfLastName = getColumnIndexOrThrow(stmt, "lastName")
                val _cursorIndexOfGender = getColumnIndexOrThrow(stmt, "gender")
                val _cursorIndexOfAddress = getColumnIndexOrThrow(stmt, "address")
                val _cursorIndexOfEmail = getColumnIndexOrThrow(stmt, "email")
                val _cursorIndexOfPhone = getColumnIndexOrThrow(stmt, "phone")
                val _cursorIndexOfNationalityId = getColumnIndexOrThrow(stmt, "nationalityId")
                val _cursorIndexOfIsMainDocPassport = getColumnIndexOrThrow(stmt, "isMainDocPassport")
                val _cursorIndexOfMainDocNumberNew = getColumnIndexOrThrow(stmt, "mainDocNumberNew")
                val _cursorIndexOfProfileIdNew = getColumnIndexOrThrow(stmt, "profileIdNew")
                val _cursorIndexOfProfileDocNumberNew = getColumnIndexOrThrow(stmt, "profileDocNumberNew")
                // buildList gathers the mapped rows. A table with no rows yields an empty list,
                // never null.
                val _result = buildList<TrainPersonRoom> {
                    // step moves to the next row and returns false after the last one, which ends
                    // the loop.
                    while (stmt.step()) {
                        val _item: TrainPersonRoom
                        val _tmpId: Long
                        // id has no null check and is always stored as a non-null Long.
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                        // Every nullable text column is tested with isNull before reading, so SQL
                        // NULL becomes Kotlin null rather than being read as text.
                        val _tmpFirstName: String?
                        if (stmt.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null
                        } else {
                            _tmpFirstName = stmt.getText(_cursorIndexOfFirstName)
                        }
                        val _tmpPatronymicName: String?
                        if (stmt.isNull(_cursorIndexOfPatronymicName)) {
                            _tmpPatronymicName = null
                        } else {
                            _tmpPatronymicName = stmt.getText(_cursorIndexOfPatronymicName)
                        }
                        val _tmpLastName: String?
                        if (stmt.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null
                        } else {
                            _tmpLastName = stmt.getText(_cursorIndexOfLastName)
                        }
                        val _tmpGender: Int
                        // gender is read as a Long and narrowed to Int with no null check. For
                        // example, a stored 2 gives gender 2.
                        _tmpGender = stmt.getLong(_cursorIndexOfGender).toInt()
                        val _tmpAddress: String?
                        if (stmt.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null
                        } else {
                            _tmpAddress = stmt.getText(_cursorIndexOfAddress)
                        }
                        val _tmpEmail: String?
                        if (stmt.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = stmt.getText(_cursorIndexOfEmail)
                        }
                        val _tmpPhone: String?
                        if (stmt.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null
                        } else {
                            _tmpPhone = stmt.getText(_cursorIndexOfPhone)
                        }
                        // nationalityId keeps NULL as null; otherwise the stored integer is read
                        // unchanged as a Long.
                        val _tmpNationalityId: Long?
                        if (stmt.isNull(_cursorIndexOfNationalityId)) {
                            _tmpNationalityId = null
                        } else {
                            _tmpNationalityId = stmt.getLong(_cursorIndexOfNationalityId)
                        }
                        val _tmpIsMainDocPassport: Boolean
                        // The flag is stored as an integer, where 0 reads as false and any other
                        // value as true. For example, a stored 1 gives true, which matches the 1/0
                        // that PersonInsertAdapter binds.
                        _tmpIsMainDocPassport = stmt.getLong(_cursorIndexOfIsMainDocPassport).toInt() != 0
                        val _tmpMainDocNumberNew: String?
                        if (stmt.isNull(_cursorIndexOfMainDocNumberNew)) {
                            _tmpMainDocNumberNew = null
                        } else {
                            _tmpMainDocNumberNew = stmt.getText(_cursorIndexOfMainDocNumberNew)
                        }
                        // profileIdNew follows the same NULL-to-null rule as nationalityId.
                        val _tmpProfileIdNew: Long?
                        if (stmt.isNull(_cursorIndexOfProfileIdNew)) {
                            _tmpProfileIdNew = null
                        } else {
                            _tmpProfileIdNew = stmt.getLong(_cursorIndexOfProfileIdNew)
                        }
                        val _tmpProfileDocNumberNew: String?
                        if (stmt.isNull(_cursorIndexOfProfileDocNumberNew)) {
                            _tmpProfileDocNumberNew = null
                        } else {
                            _tmpProfileDocNumberNew = stmt.getText(_cursorIndexOfProfileDocNumberNew)
                        }
                        // Named arguments tie each read value to its property, so reordering the
                        // reads above cannot swap fields.
                        _item = TrainPersonRoom(
                            id = _tmpId,
                            firstName = _tmpFirstName,
                            patronymicName = _tmpPatronymicName,
                            lastName = _tmpLastName,
                            gender = _tmpGender,
                            address = _tmpAddress,
                            email = _tmpEmail,
                            phone = _tmpPhone,
                            nationalityId = _tmpNationalityId,
                            isMainDocPassport = _tmpIsMainDocPassport,
                            mainDocNumberNew = _tmpMainDocNumberNew,
                            profileIdNew = _tmpProfileIdNew,
                            profileDocNumberNew = _tmpProfileDocNumberNew
                        )
                        // Items are appended in step order, so the list mirrors the order in which
                        // rows came back.
                        add(_item)
                    }
                }
                // This leaves the connection block with the list; the finally below still closes
                // the statement before the value reaches the caller.
                return@performSuspending _result
            } finally {
                stmt.close()
            }
        }
    }

    /**
     * Returns all rows whose id equals the argument as a list. When no row matches, the list is
     * empty.
     */
    override suspend fun findById(id: Long): List<TrainPersonRoom> {
        // The id arrives through the ? placeholder, not through the SQL text, so its value never
        // changes the statement.
        val sql = "SELECT * FROM train_person WHERE id = ?"
        return performSuspending(database, isReadOnly = true, inTransaction = false) { connection ->
            val stmt = connection.prepare(sql)
            try {
                var _argIndex = 1
                // Placeholder positions start at 1, so this fills the single ? in the WHERE
                // clause. Binding has to happen before the first step, or the query runs without
                // its value.
                stmt.bindLong(_argIndex, id)
                // From here the method uses the same name-based lookup and row mapping as getAll,
                // applied only to the filtered rows.
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfFirstName = getColumnIndexOrThrow(stmt, "firstName")
                val _cursorIndexOfPatronymicName = getColumnIndexOrThrow(stmt, "patronymicName")
                val _cursorIndexOfLastName = getColumnIndexOrThrow(stmt, "lastName")
                val _cursorIndexOfGender = getColumnIndexOrThrow(stmt, "gender")
                val _cursorIndexOfAddress = getColumnIndexOrThrow(stmt, "address")
                val _cursorIndexOfEmail = getColumnIndexOrThrow(stmt, "email")
                val _cursorIndexOfPhone = getColumnIndexOrThrow(stmt, "phone")
                val _cursorIndexOfNationalityId = getColumnIndexOrThrow(stmt, "nationalityId")
                val _cursorIndexOfIsMainDocPassport = getColumnIndexOrThrow(stmt, "isMainDocPassport")
                val _cursorIndexOfMainDocNumberNew = getColumnIndexOrThrow(stmt, "mainDocNumberNew")
                val _cursorIndexOfProfileIdNew = getColumnIndexOrThrow(stmt, "profileIdNew")
                val _cursorIndexOfProfileDocNumberNew = getColumnIndexOrThrow(stmt, "profileDocNumberNew")
                val _result = buildList<TrainPersonRoom> {
                    while (stmt.step()) {
                        val _item: TrainPersonRoom
                        val _tmpId: Long
                        // As in getAll, id is taken without an isNull test.
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                        val _tmpFirstName: String?
                        if (stmt.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null
                        } else {
                            _tmpFirstName = stmt.getText(_cursorIndexOfFirstName)
                        }
                        val _tmpPatronymicName: String?
                        if (stmt.isNull(_cursorIndexOfPatronymicName)) {
                            _tmpPatronymicName = null
                        } else {
                            _tmpPatronymicName = stmt.getText(_cursorIndexOfPatronymicName)
                        }
                        val _tmpLastName: String?
                        if (stmt.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null
                        } else {
                            _tmpLastName = stmt.getText(_cursorIndexOfLastName)
                        }
                        val _tmpGender: Int
                        _tmpGender = stmt.getLong(_cursorIndexOfGender).toInt()
                        val _tmpAddress: String?
                        if (stmt.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null
                        } else {
                            _tmpAddress = stmt.getText(_cursorIndexOfAddress)
                        }
                        val _tmpEmail: String?
                        if (stmt.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = stmt.getText(_cursorIndexOfEmail)
                        }
                        val _tmpPhone: String?
                        if (stmt.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null
                        } else {
                            _tmpPhone = stmt.getText(_cursorIndexOfPhone)
                        }
                        val _tmpNationalityId: Long?
                        if (stmt.isNull(_cursorIndexOfNationalityId)) {
                            _tmpNationalityId = null
                        } else {
                            _tmpNationalityId = stmt.getLong(_cursorIndexOfNationalityId)
                        }
                        val _tmpIsMainDocPassport: Boolean
                        // Only a stored 0 gives false here. A stored 5, for instance, reads as
                        // true.
                        _tmpIsMainDocPassport = stmt.getLong(_cursorIndexOfIsMainDocPassport).toInt() != 0
                        val _tmpMainDocNumberNew: String?
                        if (stmt.isNull(_cursorIndexOfMainDocNumberNew)) {
                            _tmpMainDocNumberNew = null
                        } else {
                            _tmpMainDocNumberNew = stmt.getText(_cursorIndexOfMainDocNumberNew)
                        }
                        val _tmpProfileIdNew: Long?
                        if (stmt.isNull(_cursorIndexOfProfileIdNew)) {
                            _tmpProfileIdNew = null
                        } else {
                            _tmpProfileIdNew = stmt.getLong(_cursorIndexOfProfileIdNew)
                        }
                        val _tmpProfileDocNumberNew: String?
                        if (stmt.isNull(_cursorIndexOfProfileDocNumberNew)) {
                            _tmpProfileDocNumberNew = null
                        } else {
                            _tmpProfileDocNumberNew = stmt.getText(_cursorIndexOfProfileDocNumberNew)
                        }
                        // The built object uses the same named-argument mapping as getAll, so both
                        // methods return identical objects for the same row.
                        _item = TrainPersonRoom(
                            id = _tmpId,
                            firstName = _tmpFirstName,
                            patronymicName = _tmpPatronymicName,
                            lastName = _tmpLastName,
                            gender = _tmpGender,
                            address = _tmpAddress,
                            email = _tmpEmail,
                            phone = _tmpPhone,
                            nationalityId = _tmpNationalityId,
                            isMainDocPassport = _tmpIsMainDocPassport,
                            mainDocNumberNew = _tmpMainDocNumberNew,
                            profileIdNew = _tmpProfileIdNew,
                            profileDocNumberNew = _tmpProfileDocNumberNew
                        )
                        add(_item)
                    }
                }
                // The finally block closes the statement before the list leaves this method.
                return@performSuspending _result
            } finally {
                stmt.close()
            }
        }
    }

    /**
     * Deletes the rows with the given id inside a write transaction. An id that matches no row
     * leaves the table unchanged and raises nothing.
     */
    override suspend fun deleteById(id: Long) {
        val sql = "DELETE FROM train_person WHERE id = ?"
        performSuspending(database, isReadOnly = false, inTransaction = true) { connection ->
            val stmt = connection.prepare(sql)
            try {
                var _argIndex = 1
                // The id is bound to position 1 before the single step that executes the DELETE.
                stmt.bindLong(_argIndex, id)
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    /**
     * Returns a cold Flow that does nothing until it is collected. Then it runs the SELECT and
     * runs it again each time Room marks train_person as changed, emitting a fresh full list every
     * time.
     */
    override fun observeAll(): Flow<List<TrainPersonRoom>> {
        val sql = "SELECT * FROM train_person"
        // false runs the query outside a transaction. The table-name array is what Room watches,
        // so writes through replaceAll, deleteAll or deleteById cause a new emission.
        return createFlow(database, false, arrayOf("train_person")) { connection ->
            val stmt = connection.prepare(sql)
            try {
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfFirstName = getColumnIndexOrThrow(stmt, "firstName")
                val _cursorIndexOfPatronymicName = getColumnIndexOrThrow(stmt, "patronymicName")
                val _cursorIndexOfLastName = getColumnIndexOrThrow(stmt, "lastName")
                val _cursorIndexOfGender = getColumnIndexOrThrow(stmt, "gender")
                val _cursorIndexOfAddress = getColumnIndexOrThrow(stmt, "address")
                val _cursorIndexOfEmail = getColumnIndexOrThrow(stmt, "email")
                val _cursorIndexOfPhone = getColumnIndexOrThrow(stmt, "phone")
                val _cursorIndexOfNationalityId = getColumnIndexOrThrow(stmt, "nationalityId")
                val _cursorIndexOfIsMainDocPassport = getColumnIndexOrThrow(stmt, "isMainDocPassport")
                val _cursorIndexOfMainDocNumberNew = getColumnIndexOrThrow(stmt, "mainDocNumberNew")
                val _cursorIndexOfProfileIdNew = getColumnIndexOrThrow(stmt, "profileIdNew")
                val _cursorIndexOfProfileDocNumberNew = getColumnIndexOrThrow(stmt, "profileDocNumberNew")
                val _result = buildList<TrainPersonRoom> {
                    while (stmt.step()) {
                        val _item: TrainPersonRoom
                        val _tmpId: Long
                        // The row mapping below matches getAll field for field; keep the two in
                        // step when a column is added.
                        _tmpId = stmt.getLong(_cursorIndexOfId)
                        val _tmpFirstName: String?
                        if (stmt.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null
                        } else {
                            _tmpFirstName = stmt.getText(_cursorIndexOfFirstName)
                        }
                        val _tmpPatronymicName: String?
                        if (stmt.isNull(_cursorIndexOfPatronymicName)) {
                            _tmpPatronymicName = null
                        } else {
                            _tmpPatronymicName = stmt.getText(_cursorIndexOfPatronymicName)
                        }
                        val _tmpLastName: String?
                        if (stmt.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null
                        } else {
                            _tmpLastName = stmt.getText(_cursorIndexOfLastName)
                        }
                        val _tmpGender: Int
                        _tmpGender = stmt.getLong(_cursorIndexOfGender).toInt()
                        val _tmpAddress: String?
                        if (stmt.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null
                        } else {
                            _tmpAddress = stmt.getText(_cursorIndexOfAddress)
                        }
                        val _tmpEmail: String?
                        if (stmt.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = stmt.getText(_cursorIndexOfEmail)
                        }
                        val _tmpPhone: String?
                        if (stmt.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null
                        } else {
                            _tmpPhone = stmt.getText(_cursorIndexOfPhone)
                        }
                        val _tmpNationalityId: Long?
                        if (stmt.isNull(_cursorIndexOfNationalityId)) {
                            _tmpNationalityId = null
                        } else {
                            _tmpNationalityId = stmt.getLong(_cursorIndexOfNationalityId)
                        }
                        val _tmpIsMainDocPassport: Boolean
                        // Gives the same integer-to-boolean result as the other readers: nonzero
                        // means true.
                        _tmpIsMainDocPassport = stmt.getLong(_cursorIndexOfIsMainDocPassport).toInt() != 0
                        val _tmpMainDocNumberNew: String?
                        if (stmt.isNull(_cursorIndexOfMainDocNumberNew)) {
                            _tmpMainDocNumberNew = null
                        } else {
                            _tmpMainDocNumberNew = stmt.getText(_cursorIndexOfMainDocNumberNew)
                        }
                        val _tmpProfileIdNew: Long?
                        if (stmt.isNull(_cursorIndexOfProfileIdNew)) {
                            _tmpProfileIdNew = null
                        } else {
                            _tmpProfileIdNew = stmt.getLong(_cursorIndexOfProfileIdNew)
                        }
                        val _tmpProfileDocNumberNew: String?
                        if (stmt.isNull(_cursorIndexOfProfileDocNumberNew)) {
                            _tmpProfileDocNumberNew = null
                        } else {
                            _tmpProfileDocNumberNew = stmt.getText(_cursorIndexOfProfileDocNumberNew)
                        }
                        // Each emission builds new TrainPersonRoom objects; objects from an
                        // earlier list are never reused.
                        _item = TrainPersonRoom(
                            id = _tmpId,
                            firstName = _tmpFirstName,
                            patronymicName = _tmpPatronymicName,
                            lastName = _tmpLastName,
                            gender = _tmpGender,
                            address = _tmpAddress,
                            email = _tmpEmail,
                            phone = _tmpPhone,
                            nationalityId = _tmpNationalityId,
                            isMainDocPassport = _tmpIsMainDocPassport,
                            mainDocNumberNew = _tmpMainDocNumberNew,
                            profileIdNew = _tmpProfileIdNew,
                            profileDocNumberNew = _tmpProfileDocNumberNew
                        )
                        add(_item)
                    }
                }
                // The finished list becomes the Flow's next value.
                return@createFlow _result
            } finally {
                stmt.close()
            }
        }
    }

    companion object {
        /**
         * Returns an empty list because every column is read and bound as Long, Int, Boolean or
         * String directly, so no type converter is involved.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
