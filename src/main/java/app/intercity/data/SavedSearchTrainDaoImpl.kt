/*
 * Stores and reads SavedSearchTrain records in the saved_search_train SQLite table through Room,
 * implementing SavedSearchTrainDao. The constructor builds three reusable statement adapters
 * (delete by id, insert-or-replace, update). All three share one DateConverter that turns Date
 * fields into nullable Long timestamps. Each suspend method runs either an adapter or a statement
 * it prepares itself inside performSuspending on the given RoomDatabase. Reads rebuild each row
 * column by column with the same converter, while the delete queries are prepared, bound, stepped
 * once and closed.
 */
package app.intercity.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.DateConverter
import java.util.Date
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "ABSTRACT_PROPERTY_WITH_SETTER", "EXPECT_AND_ACTUAL_IN_THE_SAME_MODULE", "NON_ABSTRACT_FUNCTION_WITH_NO_BODY", "PROPERTY_WITH_NO_TYPE_NO_INITIALIZER", "WRONG_MODIFIER_TARGET", "UNUSED_ANONYMOUS_PARAMETER")
public class SavedSearchTrainDaoImpl(
  __db: RoomDatabase,
) : SavedSearchTrainDao {
  /**
   * Database that every method hands to performSuspending; it supplies the connection that
   * adapters and prepared statements run on.
   */
  private val __db: RoomDatabase

  /**
   * Single converter instance used by both write adapters and both read methods, so Date values
   * are written and read back through the same timestamp mapping.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insert; its bind order must match the
   * column list in its query.
   */
  private val __insertAdapterOfSavedSearchTrain: EntityInsertAdapter<SavedSearchTrain>

  private val __updateAdapterOfSavedSearchTrain: EntityDeleteOrUpdateAdapter<SavedSearchTrain>

  /**
   * Matches rows by id alone, so the other fields of the passed entity are ignored when deleting.
   */
  private val __deleteAdapterOfSavedSearchTrain: EntityDeleteOrUpdateAdapter<SavedSearchTrain>
  /**
   * Adapters are created once here and reused for every call; each supplies its SQL through
   * createQuery and fills the placeholders through bind.
   */
  init {
    this.__db = __db
    this.__deleteAdapterOfSavedSearchTrain = object : EntityDeleteOrUpdateAdapter<SavedSearchTrain>() {
      protected override fun createQuery(): String = "DELETE FROM `saved_search_train` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SavedSearchTrain) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__insertAdapterOfSavedSearchTrain = object : EntityInsertAdapter<SavedSearchTrain>() {
      // nullif(?, 0) turns a bound id of 0 into NULL for the id column, while any other id is
      // written as given. With OR REPLACE, an existing row with the same id is replaced rather
      // than causing a conflict error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `saved_search_train` (`id`,`departureId`,`destinationId`,`departureDate`,`searchBothWays`,`backDate`,`diffDeparture`,`diffBack`,`lastUsed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SavedSearchTrain) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.departureId)
        statement.bindLong(3, entity.destinationId)
        // A null timestamp from the converter is bound as SQL NULL instead of a number, keeping
        // slot 4 aligned with departureDate.
        val _tmp: Long? = __dateConverter.dateToTimestamp(entity.departureDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        val _tmp_1: Int = if (entity.searchBothWays) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Long? = __dateConverter.dateToTimestamp(entity.backDate)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_2)
        }
        // Int fields are widened to Long because the statement only binds integers as Long.
        statement.bindLong(7, entity.diffDeparture.toLong())
        statement.bindLong(8, entity.diffBack.toLong())
        statement.bindLong(9, entity.lastUsed)
      }
    }
    this.__updateAdapterOfSavedSearchTrain = object : EntityDeleteOrUpdateAdapter<SavedSearchTrain>() {
      // OR ABORT makes a constraint violation fail this statement instead of replacing rows. The
      // id appears both in SET and in WHERE, so the row's key is rewritten with the same value.
      protected override fun createQuery(): String = "UPDATE OR ABORT `saved_search_train` SET `id` = ?,`departureId` = ?,`destinationId` = ?,`departureDate` = ?,`searchBothWays` = ?,`backDate` = ?,`diffDeparture` = ?,`diffBack` = ?,`lastUsed` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SavedSearchTrain) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.departureId)
        statement.bindLong(3, entity.destinationId)
        val _tmp: Long? = __dateConverter.dateToTimestamp(entity.departureDate)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        val _tmp_1: Int = if (entity.searchBothWays) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Long? = __dateConverter.dateToTimestamp(entity.backDate)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_2)
        }
        statement.bindLong(7, entity.diffDeparture.toLong())
        statement.bindLong(8, entity.diffBack.toLong())
        statement.bindLong(9, entity.lastUsed)
        // The tenth placeholder is the WHERE id, taken from the same entity.id as slot 1, which
        // selects the row to update.
        statement.bindLong(10, entity.id)
      }
    }
  }

  /**
   * Runs as a writable transaction and returns the row id SQLite assigned or reused for the
   * inserted row.
   */
  public override suspend fun insert(savedSearchTrain: SavedSearchTrain): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSavedSearchTrain.insertAndReturnId(_connection, savedSearchTrain)
  }

  /**
   * The affected-row count from handle is not returned; deleting an entity whose id matches no row
   * completes without error.
   */
  public override suspend fun delete(savedSearchTrain: SavedSearchTrain): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSavedSearchTrain.handle(_connection, savedSearchTrain)
  }

  /**
   * Returns a list rather than a single entity, so a missing id yields an empty list instead of
   * null.
   */
  public override suspend fun getById(id: Long): List<SavedSearchTrain> {
    val _sql: String = "SELECT * FROM saved_search_train WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column positions are looked up by name once before the loop, and a missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDepartureId: Int = getColumnIndexOrThrow(_stmt, "departureId")
        val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
        val _columnIndexOfDepartureDate: Int = getColumnIndexOrThrow(_stmt, "departureDate")
        val _columnIndexOfSearchBothWays: Int = getColumnIndexOrThrow(_stmt, "searchBothWays")
        val _columnIndexOfBackDate: Int = getColumnIndexOrThrow(_stmt, "backDate")
        val _columnIndexOfDiffDeparture: Int = getColumnIndexOrThrow(_stmt, "diffDeparture")
        val _columnIndexOfDiffBack: Int = getColumnIndexOrThrow(_stmt, "diffBack")
        val _columnIndexOfLastUsed: Int = getColumnIndexOrThrow(_stmt, "lastUsed")
        val _result: MutableList<SavedSearchTrain> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedSearchTrain
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDepartureId: Long
          _tmpDepartureId = _stmt.getLong(_columnIndexOfDepartureId)
          val _tmpDestinationId: Long
          _tmpDestinationId = _stmt.getLong(_columnIndexOfDestinationId)
          val _tmpDepartureDate: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDepartureDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDepartureDate)
          }
          val _tmp_1: Date? = __dateConverter.timestampToDate(_tmp)
          // departureDate must not be null in the entity, so a NULL column (or a null from the
          // converter) throws and aborts the whole read.
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDepartureDate = _tmp_1
          }
          val _tmpSearchBothWays: Boolean
          val _tmp_2: Int
          // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
          // false.
          _tmp_2 = _stmt.getLong(_columnIndexOfSearchBothWays).toInt()
          _tmpSearchBothWays = _tmp_2 != 0
          val _tmpBackDate: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfBackDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfBackDate)
          }
          // backDate may be null, so whatever the converter returns is kept as is, without a
          // check.
          _tmpBackDate = __dateConverter.timestampToDate(_tmp_3)
          val _tmpDiffDeparture: Int
          // Narrowing to Int keeps only the low 32 bits, so values stored outside the Int range
          // come back changed.
          _tmpDiffDeparture = _stmt.getLong(_columnIndexOfDiffDeparture).toInt()
          val _tmpDiffBack: Int
          _tmpDiffBack = _stmt.getLong(_columnIndexOfDiffBack).toInt()
          val _tmpLastUsed: Long
          _tmpLastUsed = _stmt.getLong(_columnIndexOfLastUsed)
          _item = SavedSearchTrain(_tmpId,_tmpDepartureId,_tmpDestinationId,_tmpDepartureDate,_tmpSearchBothWays,_tmpBackDate,_tmpDiffDeparture,_tmpDiffBack,_tmpLastUsed)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows come back newest lastUsed first; the SQL gives no order for rows with equal lastUsed.
   */
  public override suspend fun getAll(): List<SavedSearchTrain> {
    val _sql: String = "SELECT * FROM saved_search_train ORDER BY lastUsed DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The mapping below is the same as in getById, including the throw on a NULL
        // departureDate.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDepartureId: Int = getColumnIndexOrThrow(_stmt, "departureId")
        val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
        val _columnIndexOfDepartureDate: Int = getColumnIndexOrThrow(_stmt, "departureDate")
        val _columnIndexOfSearchBothWays: Int = getColumnIndexOrThrow(_stmt, "searchBothWays")
        val _columnIndexOfBackDate: Int = getColumnIndexOrThrow(_stmt, "backDate")
        val _columnIndexOfDiffDeparture: Int = getColumnIndexOrThrow(_stmt, "diffDeparture")
        val _columnIndexOfDiffBack: Int = getColumnIndexOrThrow(_stmt, "diffBack")
        val _columnIndexOfLastUsed: Int = getColumnIndexOrThrow(_stmt, "lastUsed")
        val _result: MutableList<SavedSearchTrain> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedSearchTrain
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDepartureId: Long
          _tmpDepartureId = _stmt.getLong(_columnIndexOfDepartureId)
          val _tmpDestinationId: Long
          _tmpDestinationId = _stmt.getLong(_columnIndexOfDestinationId)
          val _tmpDepartureDate: Date
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDepartureDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDepartureDate)
          }
          val _tmp_1: Date? = __dateConverter.timestampToDate(_tmp)
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDepartureDate = _tmp_1
          }
          val _tmpSearchBothWays: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSearchBothWays).toInt()
          _tmpSearchBothWays = _tmp_2 != 0
          val _tmpBackDate: Date?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfBackDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfBackDate)
          }
          _tmpBackDate = __dateConverter.timestampToDate(_tmp_3)
          val _tmpDiffDeparture: Int
          _tmpDiffDeparture = _stmt.getLong(_columnIndexOfDiffDeparture).toInt()
          val _tmpDiffBack: Int
          _tmpDiffBack = _stmt.getLong(_columnIndexOfDiffBack).toInt()
          val _tmpLastUsed: Long
          _tmpLastUsed = _stmt.getLong(_columnIndexOfLastUsed)
          _item = SavedSearchTrain(_tmpId,_tmpDepartureId,_tmpDestinationId,_tmpDepartureDate,_tmpSearchBothWays,_tmpBackDate,_tmpDiffDeparture,_tmpDiffBack,_tmpLastUsed)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row whose departure and destination both match. The pair is directional, so a
   * row stored with the two ids swapped is kept.
   */
  public override suspend fun deleteByRoute(departureId: Long, destinationId: Long): Unit {
    val _sql: String = "DELETE FROM saved_search_train WHERE departureId = ? AND destinationId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, departureId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, destinationId)
        // A single step runs the DELETE; it returns no rows, so the result is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built for each call with one placeholder per id, for example three ids give "IN
   * (?,?,?)". The statement text therefore changes with the list size.
   */
  public override suspend fun deleteByIds(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM saved_search_train WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at index 1, matching the placeholders just
        // appended. A repeated id only repeats an IN value and deletes nothing extra.
        for (_item: Long in ids) {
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
   * Deletes every row in the table in one statement, inside a write transaction.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM saved_search_train"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Lists no converter classes for the database to supply, because this class constructs its own
     * DateConverter in the field above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
