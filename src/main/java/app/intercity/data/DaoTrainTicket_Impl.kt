/*
 * Stores and reads train ticket rows in the Room table train_ticket, translating between
 * TicketEntity objects and SQL columns. Writes go through one prepared insert adapter. Its bind
 * step maps each entity field to a fixed 1-based parameter slot, turning dates into timestamps
 * through DateConverter, string lists into text through StringListConverter and booleans into 1 or
 * 0. observeAll reverses the same mapping column by column, using the same two converter
 * instances, so the write side, the read side and the column list in the insert SQL must stay in
 * step. Suspending writes run on a writable connection inside a transaction, and observeAll
 * re-runs its query whenever train_ticket changes.
 */
package app.intercity.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.DateConverter
import app.storage.StringListConverter
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class DaoTrainTicket_Impl(
  __db: RoomDatabase,
) : DaoTrainTicket() {
  /**
   * Database handle that every query and transaction in this class runs against; it is set once in
   * init.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertAll for every batch.
   */
  private val __insertAdapterOfTicketEntity: EntityInsertAdapter<TicketEntity>

  private val __dateConverter: DateConverter = DateConverter()

  private val __stringListConverter: StringListConverter = StringListConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfTicketEntity = object : EntityInsertAdapter<TicketEntity>() {
      // The column list order defines the parameter numbers that bind uses: the 26 placeholders
      // map one-to-one, so adding or moving a column means renumbering every bind call after it.
      // With OR REPLACE, a row that conflicts with an existing key is deleted and the new one is
      // written, instead of the insert failing.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `train_ticket` (`id`,`timeStart`,`timeStartString`,`timeFinish`,`timeFinishString`,`createdDate`,`expiryDate`,`costCents`,`currency`,`seatNumber`,`fromId`,`fromName`,`fromTimeZone`,`fromUsedInObs`,`fromNamesLocalized`,`toId`,`toName`,`toTimeZone`,`toUsedInObs`,`toNamesLocalized`,`personId`,`coachName`,`trainName`,`personFullName`,`qr`,`actStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called once per entity; every parameter is set on each call, so no value from the previous
      // entity can stay bound.
      override fun bind(statement: SQLiteStatement, entity: TicketEntity) {
        statement.bindLong(1, entity.id)
        // A Date becomes a nullable Long timestamp, and a null result is bound as SQL NULL,
        // although observeAll rejects NULL for timeStart and timeFinish when reading back.
        val _tmp: Long? = __dateConverter.dateToTimestamp(entity.timeStart)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        statement.bindText(3, entity.timeStartString)
        val _tmp_1: Long? = __dateConverter.dateToTimestamp(entity.timeFinish)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
        statement.bindText(5, entity.timeFinishString)
        val _tmp_2: Long? = __dateConverter.dateToTimestamp(entity.createdDate)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_2)
        }
        val _tmp_3: Long? = __dateConverter.dateToTimestamp(entity.expiryDate)
        if (_tmp_3 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_3)
        }
        statement.bindLong(8, entity.costCents)
        statement.bindText(9, entity.currency)
        // Nullable text columns (seatNumber and qr) bind NULL explicitly instead of text.
        if (entity.seatNumber == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.seatNumber!!)
        }
        statement.bindLong(11, entity.fromId)
        statement.bindText(12, entity.fromName)
        statement.bindText(13, entity.fromTimeZone)
        // Booleans are stored as integers, true as 1 and false as 0; observeAll treats any
        // non-zero value as true.
        statement.bindLong(14, if (entity.fromUsedInObs) 1L else 0L)
        // The list is stored as a single text value produced by StringListConverter; a null from
        // the converter is stored as NULL and later passed back to fromJson as null.
        val _tmp_4: String? = __stringListConverter.toJson(entity.fromNamesLocalized)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_4)
        }
        statement.bindLong(16, entity.toId)
        statement.bindText(17, entity.toName)
        statement.bindText(18, entity.toTimeZone)
        statement.bindLong(19, if (entity.toUsedInObs) 1L else 0L)
        val _tmp_5: String? = __stringListConverter.toJson(entity.toNamesLocalized)
        if (_tmp_5 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmp_5)
        }
        statement.bindLong(21, entity.personId)
        statement.bindText(22, entity.coachName)
        statement.bindText(23, entity.trainName)
        statement.bindText(24, entity.personFullName)
        if (entity.qr == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, entity.qr!!)
        }
        // actStatus is an Int widened to Long for binding; observeAll narrows it back with
        // toInt().
        statement.bindLong(26, entity.actStatus.toLong())
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM train_ticket"
    // Runs on a writable connection inside a transaction (the false and true flags) and removes
    // every row, since there is no WHERE clause; step() is called once because DELETE returns no
    // rows.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step() throws.
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<TicketEntity>> {
    // Newest createdDate comes first, and rows with equal createdDate fall back to the higher id
    // first. SQLite sorts NULL below every value, so rows with a NULL createdDate come last.
    // Example: rows (id 1, 5 Mar), (id 2, 5 Mar) and (id 3, NULL) come out in the order 2, 1, 3.
    val _sql: String = "SELECT * FROM train_ticket ORDER BY createdDate DESC, id DESC"
    // The flow is tied to the train_ticket table name, so each committed change to that table
    // makes Room run this block again and emit a fresh list; the false flag means the read is not
    // wrapped in a transaction.
    return createFlow(__db, false, arrayOf("train_ticket"), {
      _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Indexes are looked up by name on each query run instead of being assumed from column
          // order, so SELECT * still works if the table's physical column order differs; a missing
          // column throws.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
          val _columnIndexOfTimeStartString: Int = getColumnIndexOrThrow(_stmt,
              "timeStartString")
          val _columnIndexOfTimeFinish: Int = getColumnIndexOrThrow(_stmt, "timeFinish")
          val _columnIndexOfTimeFinishString: Int = getColumnIndexOrThrow(_stmt,
              "timeFinishString")
          val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
          val _columnIndexOfExpiryDate: Int = getColumnIndexOrThrow(_stmt, "expiryDate")
          val _columnIndexOfCostCents: Int = getColumnIndexOrThrow(_stmt, "costCents")
          val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
          val _columnIndexOfSeatNumber: Int = getColumnIndexOrThrow(_stmt, "seatNumber")
          val _columnIndexOfFromId: Int = getColumnIndexOrThrow(_stmt, "fromId")
          val _columnIndexOfFromName: Int = getColumnIndexOrThrow(_stmt, "fromName")
          val _columnIndexOfFromTimeZone: Int = getColumnIndexOrThrow(_stmt,
              "fromTimeZone")
          val _columnIndexOfFromUsedInObs: Int = getColumnIndexOrThrow(_stmt,
              "fromUsedInObs")
          val _columnIndexOfFromNamesLocalized: Int = getColumnIndexOrThrow(_stmt,
              "fromNamesLocalized")
          val _columnIndexOfToId: Int = getColumnIndexOrThrow(_stmt, "toId")
          val _columnIndexOfToName: Int = getColumnIndexOrThrow(_stmt, "toName")
          val _columnIndexOfToTimeZone: Int = getColumnIndexOrThrow(_stmt, "toTimeZone")
          val _columnIndexOfToUsedInObs: Int = getColumnIndexOrThrow(_stmt,
              "toUsedInObs")
          val _columnIndexOfToNamesLocalized: Int = getColumnIndexOrThrow(_stmt,
              "toNamesLocalized")
          val _columnIndexOfPersonId: Int = getColumnIndexOrThrow(_stmt, "personId")
          val _columnIndexOfCoachName: Int = getColumnIndexOrThrow(_stmt, "coachName")
          val _columnIndexOfTrainName: Int = getColumnIndexOrThrow(_stmt, "trainName")
          val _columnIndexOfPersonFullName: Int = getColumnIndexOrThrow(_stmt,
              "personFullName")
          val _columnIndexOfQr: Int = getColumnIndexOrThrow(_stmt, "qr")
          val _columnIndexOfActStatus: Int = getColumnIndexOrThrow(_stmt, "actStatus")
          val _result: MutableList<TicketEntity> = mutableListOf()
          // Each step() advances to the next row and returns false after the last one, so an empty
          // table yields an empty list, not null.
          while (_stmt.step()) {
            val _item: TicketEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpTimeStart: Date
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfTimeStart)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfTimeStart)
            }
            // timeStart must be non-null. A NULL column, or a converter that yields null, reaches
            // error(), which throws IllegalStateException and ends the whole query run, so one bad
            // row fails the emission instead of being skipped; timeFinish below follows the same
            // rule.
            val _tmp_1: Date? = __dateConverter.timestampToDate(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpTimeStart = _tmp_1
            }
            val _tmpTimeStartString: String
            _tmpTimeStartString = _stmt.getText(_columnIndexOfTimeStartString)
            val _tmpTimeFinish: Date
            val _tmp_2: Long?
            if (_stmt.isNull(_columnIndexOfTimeFinish)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfTimeFinish)
            }
            val _tmp_3: Date? = __dateConverter.timestampToDate(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            } else {
              _tmpTimeFinish = _tmp_3
            }
            val _tmpTimeFinishString: String
            _tmpTimeFinishString = _stmt.getText(_columnIndexOfTimeFinishString)
            val _tmpCreatedDate: Date?
            val _tmp_4: Long?
            if (_stmt.isNull(_columnIndexOfCreatedDate)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfCreatedDate)
            }
            // createdDate and expiryDate are nullable in the entity, so a NULL column simply
            // becomes a null Date.
            _tmpCreatedDate = __dateConverter.timestampToDate(_tmp_4)
            val _tmpExpiryDate: Date?
            val _tmp_5: Long?
            if (_stmt.isNull(_columnIndexOfExpiryDate)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getLong(_columnIndexOfExpiryDate)
            }
            _tmpExpiryDate = __dateConverter.timestampToDate(_tmp_5)
            val _tmpCostCents: Long
            _tmpCostCents = _stmt.getLong(_columnIndexOfCostCents)
            val _tmpCurrency: String
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
            val _tmpSeatNumber: String?
            if (_stmt.isNull(_columnIndexOfSeatNumber)) {
              _tmpSeatNumber = null
            } else {
              _tmpSeatNumber = _stmt.getText(_columnIndexOfSeatNumber)
            }
            val _tmpFromId: Long
            _tmpFromId = _stmt.getLong(_columnIndexOfFromId)
            val _tmpFromName: String
            _tmpFromName = _stmt.getText(_columnIndexOfFromName)
            val _tmpFromTimeZone: String
            _tmpFromTimeZone = _stmt.getText(_columnIndexOfFromTimeZone)
            val _tmpFromUsedInObs: Boolean
            val _tmp_6: Int
            // A stored 0 gives false; 1 or any other non-zero value gives true.
            _tmp_6 = _stmt.getLong(_columnIndexOfFromUsedInObs).toInt()
            _tmpFromUsedInObs = _tmp_6 != 0
            val _tmpFromNamesLocalized: List<String>?
            val _tmp_7: String?
            if (_stmt.isNull(_columnIndexOfFromNamesLocalized)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getText(_columnIndexOfFromNamesLocalized)
            }
            // fromJson receives null when the column is NULL; what it returns then depends on
            // StringListConverter.
            _tmpFromNamesLocalized = __stringListConverter.fromJson(_tmp_7)
            val _tmpToId: Long
            _tmpToId = _stmt.getLong(_columnIndexOfToId)
            val _tmpToName: String
            _tmpToName = _stmt.getText(_columnIndexOfToName)
            val _tmpToTimeZone: String
            _tmpToTimeZone = _stmt.getText(_columnIndexOfToTimeZone)
            val _tmpToUsedInObs: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfToUsedInObs).toInt()
            _tmpToUsedInObs = _tmp_8 != 0
            val _tmpToNamesLocalized: List<String>?
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfToNamesLocalized)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfToNamesLocalized)
            }
            _tmpToNamesLocalized = __stringListConverter.fromJson(_tmp_9)
            val _tmpPersonId: Long
            _tmpPersonId = _stmt.getLong(_columnIndexOfPersonId)
            val _tmpCoachName: String
            _tmpCoachName = _stmt.getText(_columnIndexOfCoachName)
            val _tmpTrainName: String
            _tmpTrainName = _stmt.getText(_columnIndexOfTrainName)
            val _tmpPersonFullName: String
            _tmpPersonFullName = _stmt.getText(_columnIndexOfPersonFullName)
            val _tmpQr: String?
            if (_stmt.isNull(_columnIndexOfQr)) {
              _tmpQr = null
            } else {
              _tmpQr = _stmt.getText(_columnIndexOfQr)
            }
            val _tmpActStatus: Int
            // Narrowing to Int keeps only the low 32 bits, so values written by bind from an Int
            // round-trip unchanged.
            _tmpActStatus = _stmt.getLong(_columnIndexOfActStatus).toInt()
            // Constructor arguments are positional and follow the entity's parameter order, so
            // this call must change together with TicketEntity.
            _item = TicketEntity(_tmpId,_tmpTimeStart,_tmpTimeStartString,_tmpTimeFinish,_tmpTimeFinishString,_tmpCreatedDate,_tmpExpiryDate,_tmpCostCents,_tmpCurrency,_tmpSeatNumber,_tmpFromId,_tmpFromName,_tmpFromTimeZone,_tmpFromUsedInObs,_tmpFromNamesLocalized,_tmpToId,_tmpToName,_tmpToTimeZone,_tmpToUsedInObs,_tmpToNamesLocalized,_tmpPersonId,_tmpCoachName,_tmpTrainName,_tmpPersonFullName,_tmpQr,_tmpActStatus)
            _result.add(_item)
          }
          // The finished list is the value of the block, and createFlow emits it.
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  // Runs the base class implementation inside a single transaction
  public override suspend fun replaceAll(items: List<TicketEntity>) {
    // If the base method throws, the transaction is rolled back, so none of the writes it made on
    // this database remain.
    return performInTransactionSuspending(__db) {
      super@DaoTrainTicket_Impl.replaceAll(items)
    }
  }

  /**
   * Runs on a writable connection inside a transaction, so an exception partway through a batch
   * rolls back the rows already inserted from it.
   */
  public override suspend fun insertAll(items: List<TicketEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfTicketEntity.insert(_connection, items)
  }

  public companion object Companion {
    /**
     * Both converters are created directly as fields of this class instead of being supplied by
     * the database, so none are requested here.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
