/*
 * Stores NfcTag objects in the nfc_tag table and reads them back, implementing NfcTagDao on top of
 * a RoomDatabase. Writes run through performSuspending inside a transaction, one-shot reads run on
 * a read-only connection, and observeAll wraps the same full-table query in a Flow that re-runs
 * when nfc_tag changes. The insert adapter's bind step and the three row readers share one fixed
 * pairing of columns to properties and one DateConverter. A change to that pairing on one side
 * must be copied to every other side. Booleans are written as 1 or 0, and any nonzero value reads
 * back as true.
 */
package api.tags

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.DateConverter
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Each query method prepares its own statement on the connection Room hands to the lambda, and
 * closes it in a finally block, so no statement outlives a call.
 */
@Suppress("UNUSED_PARAMETER", "RedundantVisibilityModifier")
public class NfcTagDao2(
  __db: RoomDatabase,
) : NfcTagDao {
  /**
   * One converter instance is shared by bind and by all three readers, so the Date to Long mapping
   * is the same on write and on read.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Assigned once in init and passed to every performSuspending and createFlow call.
   */
  private val database: RoomDatabase

  /**
   * Built once in init and reused for every insertAll call, so the INSERT text and bind logic are
   * fixed for the life of the DAO.
   */
  private val insertAdapter: EntityInsertAdapter<NfcTag>

  init {
    this.database = __db
    // The adapter pairs a fixed SQL string with a bind routine, and Room runs the routine once per
    // entity in the list passed to insert.
    insertAdapter = object : EntityInsertAdapter<NfcTag>() {
      // There are 18 placeholders in column order. Each bind index below must match a column's
      // position here: for example, index 12 is externalBalanceCents and index 14 is expiry. OR
      // REPLACE means a row that hits a key or unique conflict is deleted and written again rather
      // than making the insert fail.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `nfc_tag` (`id`,`uid`,`name`,`accountId`,`type`,`alias`,`code`,`systemBlocked`,`userBlocked`,`data`,`keyHash`,`externalBalanceCents`,`externalBalanceCurrency`,`expiry`,`delistedLocked`,`theoremusActive`,`parentTagId`,`theoremusAllowed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable text properties become SQL NULL when null and text otherwise. Primitive Long
      // properties are bound directly, with no null branch.
      override fun bind(statement: SQLiteStatement, entity: NfcTag) {
        // The id is always bound explicitly, so the stored row keeps whatever id the entity
        // carries.
        statement.bindLong(1, entity.id)
        val _tmpUid: String? = entity.uid
        if (_tmpUid == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUid)
        }
        // Column name takes the serial property. The readers assign column name back to serial, so
        // the pairing holds both ways.
        val _tmpName: String? = entity.serial
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        // Column accountId takes syncTime. The same pairing is undone when rows are read.
        statement.bindLong(4, entity.syncTime)
        val _tmpType: String? = entity.status
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
        val _tmpAlias: String? = entity.location
        if (_tmpAlias == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAlias)
        }
        val _tmpCode: String? = entity.description
        if (_tmpCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCode)
        }
        // A boolean is stored as an integer: true binds 1 and false binds 0, in both systemBlocked
        // (from blocked) and userBlocked (from active).
        val _tmp: Int = if (entity.blocked) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.active) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmpData: String? = entity.title
        if (_tmpData == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpData)
        }
        val _tmpKeyHash: String? = entity.label
        if (_tmpKeyHash == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpKeyHash)
        }
        // Column externalBalanceCents takes the entity's expiry value, and the readers assign it
        // back to expiry.
        statement.bindLong(12, entity.expiry)
        val _tmpExternalBalanceCurrency: String? = entity.note
        if (_tmpExternalBalanceCurrency == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpExternalBalanceCurrency)
        }
        // The expiry column holds the converted date. A null from the converter binds SQL NULL
        // rather than a number.
        val _tmp_2: Long? = __dateConverter.dateToTimestamp(entity.date)
        if (_tmp_2 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_2)
        }
        // delistedLocked is taken from deleted, and theoremusActive on the next line from locked,
        // both as 1 or 0.
        val _tmp_3: Int = if (entity.deleted) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.locked) 1 else 0
        statement.bindLong(16, _tmp_4.toLong())
        // Column parentTagId takes version as a plain long.
        statement.bindLong(17, entity.version)
        // theoremusAllowed is taken from archived, the last of the 18 bindings.
        val _tmp_5: Int = if (entity.archived) 1 else 0
        statement.bindLong(18, _tmp_5.toLong())
      }
    }
  }

  /**
   * Runs in a write transaction and removes every row. On an empty table it completes without
   * error.
   */
  override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM nfc_tag"
    // The flags are read-only false and in-transaction true, so the delete is atomic with respect
    // to other Room transactions.
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even if step throws, which keeps the prepared
      // statement from leaking on the connection.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole table once on a read-only connection without a transaction. An empty table
   * yields an empty list.
   */
  override suspend fun getAll(): List<NfcTag> {
    val _sql: String = "SELECT * FROM nfc_tag"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before the row loop. The lookup throws if the
        // result set lacks any of the 18 columns, so a schema rename fails here instead of reading
        // the wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfSystemBlocked: Int = getColumnIndexOrThrow(_stmt, "systemBlocked")
        val _columnIndexOfUserBlocked: Int = getColumnIndexOrThrow(_stmt, "userBlocked")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfKeyHash: Int = getColumnIndexOrThrow(_stmt, "keyHash")
        val _columnIndexOfExternalBalanceCents: Int = getColumnIndexOrThrow(_stmt, "externalBalanceCents")
        val _columnIndexOfExternalBalanceCurrency: Int = getColumnIndexOrThrow(_stmt, "externalBalanceCurrency")
        val _columnIndexOfExpiry: Int = getColumnIndexOrThrow(_stmt, "expiry")
        val _columnIndexOfDelistedLocked: Int = getColumnIndexOrThrow(_stmt, "delistedLocked")
        val _columnIndexOfTheoremusActive: Int = getColumnIndexOrThrow(_stmt, "theoremusActive")
        val _columnIndexOfParentTagId: Int = getColumnIndexOrThrow(_stmt, "parentTagId")
        val _columnIndexOfTheoremusAllowed: Int = getColumnIndexOrThrow(_stmt, "theoremusAllowed")
        // Rows are added in the order SQLite returns them, and the query has no ORDER BY.
        val _result: MutableList<NfcTag> = mutableListOf()
        // step returns true while a row is available and false once the result set is exhausted.
        while (_stmt.step()) {
          val _item: NfcTag
          // Each row gets a new NfcTag from the no-argument constructor, and its properties are
          // then set one by one.
          _item = NfcTag()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item.id = _tmpId
          // Each nullable text column is checked with isNull before getText, so SQL NULL becomes a
          // Kotlin null rather than text.
          val _tmpUid: String?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid)
          }
          _item.uid = _tmpUid
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          _item.serial = _tmpName
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          // Column accountId goes back into syncTime, which mirrors bind index 4.
          _item.syncTime = _tmpAccountId
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          _item.status = _tmpType
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          _item.location = _tmpAlias
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _item.description = _tmpCode
          val _tmpSystemBlocked: Boolean
          val _tmp: Int
          // The stored long is narrowed to Int and then compared with zero. For example, 1 or 2
          // reads as true and 0 as false. A value such as 4294967296 keeps only its low 32 bits,
          // which are 0, so it reads as false.
          _tmp = _stmt.getLong(_columnIndexOfSystemBlocked).toInt()
          _tmpSystemBlocked = _tmp != 0
          _item.blocked = _tmpSystemBlocked
          val _tmpUserBlocked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUserBlocked).toInt()
          _tmpUserBlocked = _tmp_1 != 0
          _item.active = _tmpUserBlocked
          val _tmpData: String?
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData)
          }
          _item.title = _tmpData
          val _tmpKeyHash: String?
          if (_stmt.isNull(_columnIndexOfKeyHash)) {
            _tmpKeyHash = null
          } else {
            _tmpKeyHash = _stmt.getText(_columnIndexOfKeyHash)
          }
          _item.label = _tmpKeyHash
          val _tmpExternalBalanceCents: Long
          _tmpExternalBalanceCents = _stmt.getLong(_columnIndexOfExternalBalanceCents)
          // Column externalBalanceCents feeds expiry, which mirrors bind index 12.
          _item.expiry = _tmpExternalBalanceCents
          val _tmpExternalBalanceCurrency: String?
          if (_stmt.isNull(_columnIndexOfExternalBalanceCurrency)) {
            _tmpExternalBalanceCurrency = null
          } else {
            _tmpExternalBalanceCurrency = _stmt.getText(_columnIndexOfExternalBalanceCurrency)
          }
          _item.note = _tmpExternalBalanceCurrency
          // The expiry column is nullable here: NULL is passed to the converter as null, and any
          // other value as its long.
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpiry)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpiry)
          }
          // The qualified receiver points at the DAO's converter from inside the lambda.
          _item.date = this@NfcTagDao2.__dateConverter.timestampToDate(_tmp_2)
          val _tmpDelistedLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDelistedLocked).toInt()
          _tmpDelistedLocked = _tmp_3 != 0
          _item.deleted = _tmpDelistedLocked
          val _tmpTheoremusActive: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfTheoremusActive).toInt()
          _tmpTheoremusActive = _tmp_4 != 0
          _item.locked = _tmpTheoremusActive
          val _tmpParentTagId: Long
          _tmpParentTagId = _stmt.getLong(_columnIndexOfParentTagId)
          // parentTagId feeds version, which mirrors bind index 17.
          _item.version = _tmpParentTagId
          val _tmpTheoremusAllowed: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfTheoremusAllowed).toInt()
          _tmpTheoremusAllowed = _tmp_5 != 0
          _item.archived = _tmpTheoremusAllowed
          _result.add(_item)
        }
        // The list is the lambda's last expression, so performSuspending returns it as the result
        // of getAll.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the adapter inside a write transaction, so either every item is written or, if one fails,
   * the batch is rolled back. An empty list binds nothing.
   */
  override suspend fun insertAll(items: List<NfcTag>): Unit {
    performSuspending(database, false, true) { _connection ->
      insertAdapter.insert(_connection, items)
    }
  }

  /**
   * Uses the same mapping as getAll with one bound argument. No match gives an empty list. If the
   * id column is not unique, every matching row is returned.
   */
  override suspend fun getById(id: Long): List<NfcTag> {
    val _sql: String = "SELECT * FROM nfc_tag WHERE id = ?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are 1-based, and this query has a single one for the id.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // The column lookups and row decoding from here down repeat getAll exactly, so any mapping
        // change must be made in all three readers.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfSystemBlocked: Int = getColumnIndexOrThrow(_stmt, "systemBlocked")
        val _columnIndexOfUserBlocked: Int = getColumnIndexOrThrow(_stmt, "userBlocked")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfKeyHash: Int = getColumnIndexOrThrow(_stmt, "keyHash")
        val _columnIndexOfExternalBalanceCents: Int = getColumnIndexOrThrow(_stmt, "externalBalanceCents")
        val _columnIndexOfExternalBalanceCurrency: Int = getColumnIndexOrThrow(_stmt, "externalBalanceCurrency")
        val _columnIndexOfExpiry: Int = getColumnIndexOrThrow(_stmt, "expiry")
        val _columnIndexOfDelistedLocked: Int = getColumnIndexOrThrow(_stmt, "delistedLocked")
        val _columnIndexOfTheoremusActive: Int = getColumnIndexOrThrow(_stmt, "theoremusActive")
        val _columnIndexOfParentTagId: Int = getColumnIndexOrThrow(_stmt, "parentTagId")
        val _columnIndexOfTheoremusAllowed: Int = getColumnIndexOrThrow(_stmt, "theoremusAllowed")
        val _result: MutableList<NfcTag> = mutableListOf()
        while (_stmt.step()) {
          val _item: NfcTag
          _item = NfcTag()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item.id = _tmpId
          val _tmpUid: String?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid)
          }
          _item.uid = _tmpUid
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          _item.serial = _tmpName
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          _item.syncTime = _tmpAccountId
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          _item.status = _tmpType
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          _item.location = _tmpAlias
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _item.description = _tmpCode
          val _tmpSystemBlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSystemBlocked).toInt()
          _tmpSystemBlocked = _tmp != 0
          _item.blocked = _tmpSystemBlocked
          val _tmpUserBlocked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUserBlocked).toInt()
          _tmpUserBlocked = _tmp_1 != 0
          _item.active = _tmpUserBlocked
          val _tmpData: String?
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData)
          }
          _item.title = _tmpData
          val _tmpKeyHash: String?
          if (_stmt.isNull(_columnIndexOfKeyHash)) {
            _tmpKeyHash = null
          } else {
            _tmpKeyHash = _stmt.getText(_columnIndexOfKeyHash)
          }
          _item.label = _tmpKeyHash
          val _tmpExternalBalanceCents: Long
          _tmpExternalBalanceCents = _stmt.getLong(_columnIndexOfExternalBalanceCents)
          _item.expiry = _tmpExternalBalanceCents
          val _tmpExternalBalanceCurrency: String?
          if (_stmt.isNull(_columnIndexOfExternalBalanceCurrency)) {
            _tmpExternalBalanceCurrency = null
          } else {
            _tmpExternalBalanceCurrency = _stmt.getText(_columnIndexOfExternalBalanceCurrency)
          }
          _item.note = _tmpExternalBalanceCurrency
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpiry)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpiry)
          }
          // Same converter path as getAll: a NULL expiry passes null to timestampToDate.
          _item.date = this@NfcTagDao2.__dateConverter.timestampToDate(_tmp_2)
          val _tmpDelistedLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDelistedLocked).toInt()
          _tmpDelistedLocked = _tmp_3 != 0
          _item.deleted = _tmpDelistedLocked
          val _tmpTheoremusActive: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfTheoremusActive).toInt()
          _tmpTheoremusActive = _tmp_4 != 0
          _item.locked = _tmpTheoremusActive
          val _tmpParentTagId: Long
          _tmpParentTagId = _stmt.getLong(_columnIndexOfParentTagId)
          _item.version = _tmpParentTagId
          val _tmpTheoremusAllowed: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfTheoremusAllowed).toInt()
          _tmpTheoremusAllowed = _tmp_5 != 0
          _item.archived = _tmpTheoremusAllowed
          _result.add(_item)
        }
        // Returned as the result of getById, after the finally block closes the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes in a write transaction. An id with no row deletes nothing and does not throw.
   */
  override suspend fun deleteById(id: Long): Unit {
    val _sql: String = "DELETE FROM nfc_tag WHERE id = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound before step, since stepping an unbound placeholder would compare against
        // NULL.
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This function is not suspend because it only builds the Flow. The query runs when the Flow is
   * collected, and runs again each time Room reports a change to nfc_tag.
   */
  override fun observeAll(): Flow<List<NfcTag>> {
    val _sql: String = "SELECT * FROM nfc_tag"
    // The table array tells Room which table's invalidations trigger a re-query. The false flag
    // runs each query outside a transaction.
    return createFlow(database, false, arrayOf("nfc_tag")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Same column lookup and decoding as getAll, run again on every emission.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAlias: Int = getColumnIndexOrThrow(_stmt, "alias")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfSystemBlocked: Int = getColumnIndexOrThrow(_stmt, "systemBlocked")
        val _columnIndexOfUserBlocked: Int = getColumnIndexOrThrow(_stmt, "userBlocked")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfKeyHash: Int = getColumnIndexOrThrow(_stmt, "keyHash")
        val _columnIndexOfExternalBalanceCents: Int = getColumnIndexOrThrow(_stmt, "externalBalanceCents")
        val _columnIndexOfExternalBalanceCurrency: Int = getColumnIndexOrThrow(_stmt, "externalBalanceCurrency")
        val _columnIndexOfExpiry: Int = getColumnIndexOrThrow(_stmt, "expiry")
        val _columnIndexOfDelistedLocked: Int = getColumnIndexOrThrow(_stmt, "delistedLocked")
        val _columnIndexOfTheoremusActive: Int = getColumnIndexOrThrow(_stmt, "theoremusActive")
        val _columnIndexOfParentTagId: Int = getColumnIndexOrThrow(_stmt, "parentTagId")
        val _columnIndexOfTheoremusAllowed: Int = getColumnIndexOrThrow(_stmt, "theoremusAllowed")
        val _result: MutableList<NfcTag> = mutableListOf()
        while (_stmt.step()) {
          val _item: NfcTag
          _item = NfcTag()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item.id = _tmpId
          val _tmpUid: String?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _tmpUid = null
          } else {
            _tmpUid = _stmt.getText(_columnIndexOfUid)
          }
          _item.uid = _tmpUid
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          _item.serial = _tmpName
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
          _item.syncTime = _tmpAccountId
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          _item.status = _tmpType
          val _tmpAlias: String?
          if (_stmt.isNull(_columnIndexOfAlias)) {
            _tmpAlias = null
          } else {
            _tmpAlias = _stmt.getText(_columnIndexOfAlias)
          }
          _item.location = _tmpAlias
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _item.description = _tmpCode
          val _tmpSystemBlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSystemBlocked).toInt()
          _tmpSystemBlocked = _tmp != 0
          _item.blocked = _tmpSystemBlocked
          val _tmpUserBlocked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfUserBlocked).toInt()
          _tmpUserBlocked = _tmp_1 != 0
          _item.active = _tmpUserBlocked
          val _tmpData: String?
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData)
          }
          _item.title = _tmpData
          val _tmpKeyHash: String?
          if (_stmt.isNull(_columnIndexOfKeyHash)) {
            _tmpKeyHash = null
          } else {
            _tmpKeyHash = _stmt.getText(_columnIndexOfKeyHash)
          }
          _item.label = _tmpKeyHash
          val _tmpExternalBalanceCents: Long
          _tmpExternalBalanceCents = _stmt.getLong(_columnIndexOfExternalBalanceCents)
          _item.expiry = _tmpExternalBalanceCents
          val _tmpExternalBalanceCurrency: String?
          if (_stmt.isNull(_columnIndexOfExternalBalanceCurrency)) {
            _tmpExternalBalanceCurrency = null
          } else {
            _tmpExternalBalanceCurrency = _stmt.getText(_columnIndexOfExternalBalanceCurrency)
          }
          _item.note = _tmpExternalBalanceCurrency
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpiry)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpiry)
          }
          _item.date = this@NfcTagDao2.__dateConverter.timestampToDate(_tmp_2)
          val _tmpDelistedLocked: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfDelistedLocked).toInt()
          _tmpDelistedLocked = _tmp_3 != 0
          _item.deleted = _tmpDelistedLocked
          val _tmpTheoremusActive: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfTheoremusActive).toInt()
          _tmpTheoremusActive = _tmp_4 != 0
          _item.locked = _tmpTheoremusActive
          val _tmpParentTagId: Long
          _tmpParentTagId = _stmt.getLong(_columnIndexOfParentTagId)
          _item.version = _tmpParentTagId
          val _tmpTheoremusAllowed: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfTheoremusAllowed).toInt()
          _tmpTheoremusAllowed = _tmp_5 != 0
          _item.archived = _tmpTheoremusAllowed
          _result.add(_item)
        }
        // Each emission is a new list built from a fresh query, not an update to an earlier list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The getter returns an empty list and is read on every access.
   */
  public companion object {
    // Type converter classes this DAO requires; none.
    public val typeConverters: List<KClass<*>>
      get() = listOf()
  }
}
