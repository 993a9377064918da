/*
 * Implements SubscriptionDao on a RoomDatabase, running every call through performSuspending,
 * which hands each block a SQLite connection. Reads prepare a statement, resolve the twenty-one
 * column indexes by name, step through the rows, and build each PurchasedSubscriptionRoom after
 * turning stored timestamps and JSON text back into dates and maps with the DAO's converters.
 * insertAll binds the same twenty-one values per item into one prepared INSERT OR REPLACE
 * statement, resetting it between items. The row-mapping helpers live in the companion and take
 * the DAO instance to reach its private converters, and every prepared statement is closed in a
 * finally block.
 */
package com.garratro.billet.clientv2.data.fares

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVAL")
class SubscriptionDaoImpl(
  private val __db: RoomDatabase,
) : SubscriptionDao {
  /**
   * Converts the four Date columns (startDate, activationDate, expiryDate, purchaseDate) to
   * nullable Long timestamps on write and back to dates on read; the same instance is used on both
   * paths.
   */
  private val __converters: app.storage.DateConverter = app.storage.DateConverter()

  /**
   * Serializes localizationMap to the text stored in column 8 and parses that text back when rows
   * are read.
   */
  private val __jsonMapConverter: app.storage.JsonMapConverter = app.storage.JsonMapConverter()

  /**
   * Does the same for params, stored in column 9; a null result from toJson is stored as SQL NULL.
   */
  private val __stringMapConverter: app.storage.StringMapConverter = app.storage.StringMapConverter()

  /**
   * Read-only and outside a transaction, per the two flags passed to performSuspending; an empty
   * table yields an empty list.
   */
  override suspend fun getAll(): List<PurchasedSubscriptionRoom> = performSuspending(__db, true, false) { _connection -> queryAll("SELECT * FROM purchased_subscription", this, _connection) }

  /**
   * Binds id to the single placeholder and returns the first matching row, or null when none
   * matches.
   */
  override suspend fun getById(id: Long): PurchasedSubscriptionRoom? = performSuspending(__db, true, false) { _connection -> queryOne("SELECT * FROM purchased_subscription WHERE id = ?", id, this, _connection) }

  /**
   * Returns every row with this tagId, in whatever order SQLite yields them since the query has no
   * ORDER BY; the list is empty when none match.
   */
  override suspend fun getByTagId(tagId: Long): List<PurchasedSubscriptionRoom> = performSuspending(__db, true, false) { _connection -> queryListByLong("SELECT * FROM purchased_subscription WHERE tagId = ?", tagId, this, _connection) }

  /**
   * Runs writable and inside a transaction, so the whole list is written as one unit; an empty
   * list prepares and closes the statement without writing anything. A row that collides with a
   * stored one on a unique key replaces it in full, so columns given as null overwrite earlier
   * values.
   */
  override suspend fun insertAll(items: List<PurchasedSubscriptionRoom>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt = _connection.prepare("INSERT OR REPLACE INTO `purchased_subscription` (`id`,`fareId`,`tagId`,`units`,`initialUnits`,`startDate`,`activationDate`,`localizationMap`,`params`,`expiryDate`,`nameLocal`,`tagName`,`status`,`purchaseDate`,`description`,`prepaidExpiryValue2`,`prepaidExpiryValue1`,`prepaidActivationValue2`,`prepaidActivationValue1`,`priceCents`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
    // The finally closes the statement even when a converter or step throws partway through the
    // list.
    try {
      for (_item in items) {
        // Bind indexes are 1-based and follow the column list in the INSERT, so adding or
        // reordering a column means changing that list, the placeholder count and these indexes
        // together.
        _stmt.bindLong(1, _item.id)
        _stmt.bindLong(2, _item.fareId)
        _stmt.bindLong(3, _item.tagId)
        // Int fields are widened to Long because SQLite integers are bound as 64-bit values; the
        // readers narrow them back.
        _stmt.bindLong(4, _item.units.toLong())
        _stmt.bindLong(5, _item.initialUnits.toLong())
        // Each nullable value binds SQL NULL when its converted form is null, otherwise the value
        // itself; this keeps a missing date distinct from a timestamp of 0.
        val _tmp = __converters.dateToTimestamp(_item.startDate)
        if (_tmp == null) {
          _stmt.bindNull(6)
        } else {
          _stmt.bindLong(6, _tmp)
        }
        val _tmp_1 = __converters.dateToTimestamp(_item.activationDate)
        if (_tmp_1 == null) {
          _stmt.bindNull(7)
        } else {
          _stmt.bindLong(7, _tmp_1)
        }
        val _tmp_2 = __jsonMapConverter.toJson(_item.localizationMap)
        if (_tmp_2 == null) {
          _stmt.bindNull(8)
        } else {
          _stmt.bindText(8, _tmp_2)
        }
        val _tmp_3 = __stringMapConverter.toJson(_item.params)
        if (_tmp_3 == null) {
          _stmt.bindNull(9)
        } else {
          _stmt.bindText(9, _tmp_3)
        }
        val _tmp_4 = __converters.dateToTimestamp(_item.expiryDate)
        if (_tmp_4 == null) {
          _stmt.bindNull(10)
        } else {
          _stmt.bindLong(10, _tmp_4)
        }
        // Plain nullable strings need no converter and are bound as text or NULL directly.
        val _tmp_5 = _item.nameLocal
        if (_tmp_5 == null) {
          _stmt.bindNull(11)
        } else {
          _stmt.bindText(11, _tmp_5)
        }
        val _tmp_6 = _item.tagName
        if (_tmp_6 == null) {
          _stmt.bindNull(12)
        } else {
          _stmt.bindText(12, _tmp_6)
        }
        // status is a non-null Int and is always bound as an integer, never NULL.
        _stmt.bindLong(13, _item.status.toLong())
        val _tmp_7 = __converters.dateToTimestamp(_item.purchaseDate)
        if (_tmp_7 == null) {
          _stmt.bindNull(14)
        } else {
          _stmt.bindLong(14, _tmp_7)
        }
        val _tmp_8 = _item.description
        if (_tmp_8 == null) {
          _stmt.bindNull(15)
        } else {
          _stmt.bindText(15, _tmp_8)
        }
        val _tmp_9 = _item.prepaidExpiryValue2
        if (_tmp_9 == null) {
          _stmt.bindNull(16)
        } else {
          _stmt.bindText(16, _tmp_9)
        }
        val _tmp_10 = _item.prepaidExpiryValue1
        if (_tmp_10 == null) {
          _stmt.bindNull(17)
        } else {
          _stmt.bindText(17, _tmp_10)
        }
        val _tmp_11 = _item.prepaidActivationValue2
        if (_tmp_11 == null) {
          _stmt.bindNull(18)
        } else {
          _stmt.bindText(18, _tmp_11)
        }
        val _tmp_12 = _item.prepaidActivationValue1
        if (_tmp_12 == null) {
          _stmt.bindNull(19)
        } else {
          _stmt.bindText(19, _tmp_12)
        }
        // priceCents is a non-null Long and is bound as is, with no conversion.
        _stmt.bindLong(20, _item.priceCents)
        val _tmp_13 = _item.currency
        if (_tmp_13 == null) {
          _stmt.bindNull(21)
        } else {
          _stmt.bindText(21, _tmp_13)
        }
        // step executes the insert for this item and reset rewinds the statement so the next item
        // reuses the same compiled SQL; every index from 1 to 21 is rebound on each pass, so no
        // value from the previous item carries over.
        _stmt.step()
        _stmt.reset()
      }
    } finally {
      // Closing here, after the loop, releases the statement once for the whole batch rather than
      // per item.
      _stmt.close()
    }
  }

  /**
   * Writable and in a transaction like insertAll; the statement has no WHERE clause, so every row
   * is removed.
   */
  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection -> executeSql("DELETE FROM purchased_subscription", _connection) }

  /**
   * These helpers keep no state of their own; each works on the connection supplied by
   * performSuspending and, for reads, the DAO instance whose converters it needs.
   */
  companion object {
    /**
     * Returns an empty list: the three converters used here are created by the DAO itself rather
     * than supplied from outside.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Runs a SELECT with no parameters and maps every result row; used by getAll.
     */
    private fun queryAll(
      query: String,
      dao: SubscriptionDaoImpl,
      _connection: SQLiteConnection,
    ): List<PurchasedSubscriptionRoom> {
      val _stmt = _connection.prepare(query)
      try {
        // Indexes are looked up by name once, before stepping, so the mapping does not depend on
        // the column order of SELECT *; getColumnIndexOrThrow throws if any of the 21 names is
        // missing from the result, before any row is read.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFareId = getColumnIndexOrThrow(_stmt, "fareId")
        val _columnIndexOfTagId = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfUnits = getColumnIndexOrThrow(_stmt, "units")
        val _columnIndexOfInitialUnits = getColumnIndexOrThrow(_stmt, "initialUnits")
        val _columnIndexOfStartDate = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfActivationDate = getColumnIndexOrThrow(_stmt, "activationDate")
        val _columnIndexOfLocalizationMap = getColumnIndexOrThrow(_stmt, "localizationMap")
        val _columnIndexOfParams = getColumnIndexOrThrow(_stmt, "params")
        val _columnIndexOfExpiryDate = getColumnIndexOrThrow(_stmt, "expiryDate")
        val _columnIndexOfNameLocal = getColumnIndexOrThrow(_stmt, "nameLocal")
        val _columnIndexOfTagName = getColumnIndexOrThrow(_stmt, "tagName")
        val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPurchaseDate = getColumnIndexOrThrow(_stmt, "purchaseDate")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPrepaidExpiryValue2 = getColumnIndexOrThrow(_stmt, "prepaidExpiryValue2")
        val _columnIndexOfPrepaidExpiryValue1 = getColumnIndexOrThrow(_stmt, "prepaidExpiryValue1")
        val _columnIndexOfPrepaidActivationValue2 = getColumnIndexOrThrow(_stmt, "prepaidActivationValue2")
        val _columnIndexOfPrepaidActivationValue1 = getColumnIndexOrThrow(_stmt, "prepaidActivationValue1")
        val _columnIndexOfPriceCents = getColumnIndexOrThrow(_stmt, "priceCents")
        val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")
        val _result = mutableListOf<PurchasedSubscriptionRoom>()
        // step returns true while a row is available and false at the end, so an empty result
        // leaves the list empty.
        while (_stmt.step()) {
          val _item: PurchasedSubscriptionRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFareId: Long
          _tmpFareId = _stmt.getLong(_columnIndexOfFareId)
          val _tmpTagId: Long
          _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
          val _tmpUnits: Int
          // The stored integer is read as Long and narrowed with toInt, which keeps only the low
          // 32 bits; a stored 10 reads back as 10, while a value beyond Int range would not come
          // back unchanged.
          _tmpUnits = _stmt.getLong(_columnIndexOfUnits).toInt()
          val _tmpInitialUnits: Int
          _tmpInitialUnits = _stmt.getLong(_columnIndexOfInitialUnits).toInt()
          // isNull is checked before getLong because SQLite reports a NULL column as 0 through
          // getLong, which would turn a missing date into timestamp 0.
          val _tmpStartDate: Long?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
          }
          val _tmpActivationDate: Long?
          if (_stmt.isNull(_columnIndexOfActivationDate)) {
            _tmpActivationDate = null
          } else {
            _tmpActivationDate = _stmt.getLong(_columnIndexOfActivationDate)
          }
          // The text is read raw here and only parsed by fromJson when the row object is built.
          val _tmpLocalizationMap: String?
          if (_stmt.isNull(_columnIndexOfLocalizationMap)) {
            _tmpLocalizationMap = null
          } else {
            _tmpLocalizationMap = _stmt.getText(_columnIndexOfLocalizationMap)
          }
          val _tmpParams: String?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams)
          }
          val _tmpExpiryDate: Long?
          if (_stmt.isNull(_columnIndexOfExpiryDate)) {
            _tmpExpiryDate = null
          } else {
            _tmpExpiryDate = _stmt.getLong(_columnIndexOfExpiryDate)
          }
          val _tmpNameLocal: String?
          if (_stmt.isNull(_columnIndexOfNameLocal)) {
            _tmpNameLocal = null
          } else {
            _tmpNameLocal = _stmt.getText(_columnIndexOfNameLocal)
          }
          val _tmpTagName: String?
          if (_stmt.isNull(_columnIndexOfTagName)) {
            _tmpTagName = null
          } else {
            _tmpTagName = _stmt.getText(_columnIndexOfTagName)
          }
          val _tmpStatus: Int
          // status and priceCents are read without a null check because their fields are non-null;
          // a NULL stored in either would come back as 0.
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPurchaseDate: Long?
          if (_stmt.isNull(_columnIndexOfPurchaseDate)) {
            _tmpPurchaseDate = null
          } else {
            _tmpPurchaseDate = _stmt.getLong(_columnIndexOfPurchaseDate)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpPrepaidExpiryValue2: String?
          if (_stmt.isNull(_columnIndexOfPrepaidExpiryValue2)) {
            _tmpPrepaidExpiryValue2 = null
          } else {
            _tmpPrepaidExpiryValue2 = _stmt.getText(_columnIndexOfPrepaidExpiryValue2)
          }
          val _tmpPrepaidExpiryValue1: String?
          if (_stmt.isNull(_columnIndexOfPrepaidExpiryValue1)) {
            _tmpPrepaidExpiryValue1 = null
          } else {
            _tmpPrepaidExpiryValue1 = _stmt.getText(_columnIndexOfPrepaidExpiryValue1)
          }
          val _tmpPrepaidActivationValue2: String?
          if (_stmt.isNull(_columnIndexOfPrepaidActivationValue2)) {
            _tmpPrepaidActivationValue2 = null
          } else {
            _tmpPrepaidActivationValue2 = _stmt.getText(_columnIndexOfPrepaidActivationValue2)
          }
          val _tmpPrepaidActivationValue1: String?
          if (_stmt.isNull(_columnIndexOfPrepaidActivationValue1)) {
            _tmpPrepaidActivationValue1 = null
          } else {
            _tmpPrepaidActivationValue1 = _stmt.getText(_columnIndexOfPrepaidActivationValue1)
          }
          val _tmpPriceCents: Long
          _tmpPriceCents = _stmt.getLong(_columnIndexOfPriceCents)
          val _tmpCurrency: String?
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          }
          // Arguments are positional and must follow PurchasedSubscriptionRoom's constructor
          // order; the four timestamps become dates through timestampToDate and the two text
          // columns become maps through fromJson at this point.
          _item = PurchasedSubscriptionRoom(_tmpId,_tmpFareId,_tmpTagId,_tmpUnits,_tmpInitialUnits,dao.__converters.timestampToDate(_tmpStartDate),dao.__converters.timestampToDate(_tmpActivationDate),dao.__jsonMapConverter.fromJson(_tmpLocalizationMap),dao.__stringMapConverter.fromJson(_tmpParams),dao.__converters.timestampToDate(_tmpExpiryDate),_tmpNameLocal,_tmpTagName,_tmpStatus,dao.__converters.timestampToDate(_tmpPurchaseDate),_tmpDescription,_tmpPrepaidExpiryValue2,_tmpPrepaidExpiryValue1,_tmpPrepaidActivationValue2,_tmpPrepaidActivationValue1,_tmpPriceCents,_tmpCurrency)
          _result.add(_item)
        }
        // The list is returned before the finally closes the statement, so no open statement
        // reaches the caller.
        return _result
      } finally {
        // Closing in finally also covers a throw from getColumnIndexOrThrow or from a converter.
        _stmt.close()
      }
    }

    /**
     * Runs a query with one Long placeholder and maps at most one row; used by getById.
     */
    private fun queryOne(
      query: String,
      id: Long,
      dao: SubscriptionDaoImpl,
      _connection: SQLiteConnection,
    ): PurchasedSubscriptionRoom? {
      val _stmt = _connection.prepare(query)
      try {
        // The single ? in the query sits at index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are resolved after binding; binding does not change the result's columns, so
        // these two steps could run in either order.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFareId = getColumnIndexOrThrow(_stmt, "fareId")
        val _columnIndexOfTagId = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfUnits = getColumnIndexOrThrow(_stmt, "units")
        val _columnIndexOfInitialUnits = getColumnIndexOrThrow(_stmt, "initialUnits")
        val _columnIndexOfStartDate = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfActivationDate = getColumnIndexOrThrow(_stmt, "activationDate")
        val _columnIndexOfLocalizationMap = getColumnIndexOrThrow(_stmt, "localizationMap")
        val _columnIndexOfParams = getColumnIndexOrThrow(_stmt, "params")
        val _columnIndexOfExpiryDate = getColumnIndexOrThrow(_stmt, "expiryDate")
        val _columnIndexOfNameLocal = getColumnIndexOrThrow(_stmt, "nameLocal")
        val _columnIndexOfTagName = getColumnIndexOrThrow(_stmt, "tagName")
        val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPurchaseDate = getColumnIndexOrThrow(_stmt, "purchaseDate")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPrepaidExpiryValue2 = getColumnIndexOrThrow(_stmt, "prepaidExpiryValue2")
        val _columnIndexOfPrepaidExpiryValue1 = getColumnIndexOrThrow(_stmt, "prepaidExpiryValue1")
        val _columnIndexOfPrepaidActivationValue2 = getColumnIndexOrThrow(_stmt, "prepaidActivationValue2")
        val _columnIndexOfPrepaidActivationValue1 = getColumnIndexOrThrow(_stmt, "prepaidActivationValue1")
        val _columnIndexOfPriceCents = getColumnIndexOrThrow(_stmt, "priceCents")
        val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")
        // Assigned once on one of the two branches below; step is called only once, so only the
        // first matching row is mapped and any further matches are dropped when the statement
        // closes.
        val _result: PurchasedSubscriptionRoom?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFareId: Long
          _tmpFareId = _stmt.getLong(_columnIndexOfFareId)
          val _tmpTagId: Long
          _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
          val _tmpUnits: Int
          _tmpUnits = _stmt.getLong(_columnIndexOfUnits).toInt()
          val _tmpInitialUnits: Int
          _tmpInitialUnits = _stmt.getLong(_columnIndexOfInitialUnits).toInt()
          val _tmpStartDate: Long?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
          }
          val _tmpActivationDate: Long?
          if (_stmt.isNull(_columnIndexOfActivationDate)) {
            _tmpActivationDate = null
          } else {
            _tmpActivationDate = _stmt.getLong(_columnIndexOfActivationDate)
          }
          val _tmpLocalizationMap: String?
          if (_stmt.isNull(_columnIndexOfLocalizationMap)) {
            _tmpLocalizationMap = null
          } else {
            _tmpLocalizationMap = _stmt.getText(_columnIndexOfLocalizationMap)
          }
          val _tmpParams: String?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams)
          }
          val _tmpExpiryDate: Long?
          if (_stmt.isNull(_columnIndexOfExpiryDate)) {
            _tmpExpiryDate = null
          } else {
            _tmpExpiryDate = _stmt.getLong(_columnIndexOfExpiryDate)
          }
          val _tmpNameLocal: String?
          if (_stmt.isNull(_columnIndexOfNameLocal)) {
            _tmpNameLocal = null
          } else {
            _tmpNameLocal = _stmt.getText(_columnIndexOfNameLocal)
          }
          val _tmpTagName: String?
          if (_stmt.isNull(_columnIndexOfTagName)) {
            _tmpTagName = null
          } else {
            _tmpTagName = _stmt.getText(_columnIndexOfTagName)
          }
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPurchaseDate: Long?
          if (_stmt.isNull(_columnIndexOfPurchaseDate)) {
            _tmpPurchaseDate = null
          } else {
            _tmpPurchaseDate = _stmt.getLong(_columnIndexOfPurchaseDate)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpPrepaidExpiryValue2: String?
          if (_stmt.isNull(_columnIndexOfPrepaidExpiryValue2)) {
            _tmpPrepaidExpiryValue2 = null
          } else {
            _tmpPrepaidExpiryValue2 = _stmt.getText(_columnIndexOfPrepaidExpiryValue2)
          }
          val _tmpPrepaidExpiryValue1: String?
          if (_stmt.isNull(_columnIndexOfPrepaidExpiryValue1)) {
            _tmpPrepaidExpiryValue1 = null
          } else {
            _tmpPrepaidExpiryValue1 = _stmt.getText(_columnIndexOfPrepaidExpiryValue1)
          }
          val _tmpPrepaidActivationValue2: String?
          if (_stmt.isNull(_columnIndexOfPrepaidActivationValue2)) {
            _tmpPrepaidActivationValue2 = null
          } else {
            _tmpPrepaidActivationValue2 = _stmt.getText(_columnIndexOfPrepaidActivationValue2)
          }
          val _tmpPrepaidActivationValue1: String?
          if (_stmt.isNull(_columnIndexOfPrepaidActivationValue1)) {
            _tmpPrepaidActivationValue1 = null
          } else {
            _tmpPrepaidActivationValue1 = _stmt.getText(_columnIndexOfPrepaidActivationValue1)
          }
          val _tmpPriceCents: Long
          _tmpPriceCents = _stmt.getLong(_columnIndexOfPriceCents)
          val _tmpCurrency: String?
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          }
          // Same positional mapping as in queryAll; the order must stay in step with the
          // constructor and with the other two helpers.
          _result = PurchasedSubscriptionRoom(_tmpId,_tmpFareId,_tmpTagId,_tmpUnits,_tmpInitialUnits,dao.__converters.timestampToDate(_tmpStartDate),dao.__converters.timestampToDate(_tmpActivationDate),dao.__jsonMapConverter.fromJson(_tmpLocalizationMap),dao.__stringMapConverter.fromJson(_tmpParams),dao.__converters.timestampToDate(_tmpExpiryDate),_tmpNameLocal,_tmpTagName,_tmpStatus,dao.__converters.timestampToDate(_tmpPurchaseDate),_tmpDescription,_tmpPrepaidExpiryValue2,_tmpPrepaidExpiryValue1,_tmpPrepaidActivationValue2,_tmpPrepaidActivationValue1,_tmpPriceCents,_tmpCurrency)
        } else {
          // No matching row yields null rather than an exception.
          _result = null
        }
        return _result
      } finally {
        // Closed whether a row was found, none was, or mapping threw.
        _stmt.close()
      }
    }

    /**
     * Works like queryAll but first binds one Long to the query's only placeholder; used by
     * getByTagId, and fits any SELECT with that single parameter that returns these 21 columns.
     */
    private fun queryListByLong(
      query: String,
      tagId: Long,
      dao: SubscriptionDaoImpl,
      _connection: SQLiteConnection,
    ): List<PurchasedSubscriptionRoom> {
      val _stmt = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        // tagId goes to the only placeholder, index 1.
        _stmt.bindLong(_argIndex, tagId)
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFareId = getColumnIndexOrThrow(_stmt, "fareId")
        val _columnIndexOfTagId = getColumnIndexOrThrow(_stmt, "tagId")
        val _columnIndexOfUnits = getColumnIndexOrThrow(_stmt, "units")
        val _columnIndexOfInitialUnits = getColumnIndexOrThrow(_stmt, "initialUnits")
        val _columnIndexOfStartDate = getColumnIndexOrThrow(_stmt, "startDate")
        val _columnIndexOfActivationDate = getColumnIndexOrThrow(_stmt, "activationDate")
        val _columnIndexOfLocalizationMap = getColumnIndexOrThrow(_stmt, "localizationMap")
        val _columnIndexOfParams = getColumnIndexOrThrow(_stmt, "params")
        val _columnIndexOfExpiryDate = getColumnIndexOrThrow(_stmt, "expiryDate")
        val _columnIndexOfNameLocal = getColumnIndexOrThrow(_stmt, "nameLocal")
        val _columnIndexOfTagName = getColumnIndexOrThrow(_stmt, "tagName")
        val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPurchaseDate = getColumnIndexOrThrow(_stmt, "purchaseDate")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPrepaidExpiryValue2 = getColumnIndexOrThrow(_stmt, "prepaidExpiryValue2")
        val _columnIndexOfPrepaidExpiryValue1 = getColumnIndexOrThrow(_stmt, "prepaidExpiryValue1")
        val _columnIndexOfPrepaidActivationValue2 = getColumnIndexOrThrow(_stmt, "prepaidActivationValue2")
        val _columnIndexOfPrepaidActivationValue1 = getColumnIndexOrThrow(_stmt, "prepaidActivationValue1")
        val _columnIndexOfPriceCents = getColumnIndexOrThrow(_stmt, "priceCents")
        val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")
        val _result = mutableListOf<PurchasedSubscriptionRoom>()
        // Each matching row becomes one item; a tag with no rows gives an empty list.
        while (_stmt.step()) {
          val _item: PurchasedSubscriptionRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFareId: Long
          _tmpFareId = _stmt.getLong(_columnIndexOfFareId)
          val _tmpTagId: Long
          _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
          val _tmpUnits: Int
          _tmpUnits = _stmt.getLong(_columnIndexOfUnits).toInt()
          val _tmpInitialUnits: Int
          _tmpInitialUnits = _stmt.getLong(_columnIndexOfInitialUnits).toInt()
          val _tmpStartDate: Long?
          if (_stmt.isNull(_columnIndexOfStartDate)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getLong(_columnIndexOfStartDate)
          }
          val _tmpActivationDate: Long?
          if (_stmt.isNull(_columnIndexOfActivationDate)) {
            _tmpActivationDate = null
          } else {
            _tmpActivationDate = _stmt.getLong(_columnIndexOfActivationDate)
          }
          val _tmpLocalizationMap: String?
          if (_stmt.isNull(_columnIndexOfLocalizationMap)) {
            _tmpLocalizationMap = null
          } else {
            _tmpLocalizationMap = _stmt.getText(_columnIndexOfLocalizationMap)
          }
          val _tmpParams: String?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams)
          }
          val _tmpExpiryDate: Long?
          if (_stmt.isNull(_columnIndexOfExpiryDate)) {
            _tmpExpiryDate = null
          } else {
            _tmpExpiryDate = _stmt.getLong(_columnIndexOfExpiryDate)
          }
          val _tmpNameLocal: String?
          if (_stmt.isNull(_columnIndexOfNameLocal)) {
            _tmpNameLocal = null
          } else {
            _tmpNameLocal = _stmt.getText(_columnIndexOfNameLocal)
          }
          val _tmpTagName: String?
          if (_stmt.isNull(_columnIndexOfTagName)) {
            _tmpTagName = null
          } else {
            _tmpTagName = _stmt.getText(_columnIndexOfTagName)
          }
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpPurchaseDate: Long?
          if (_stmt.isNull(_columnIndexOfPurchaseDate)) {
            _tmpPurchaseDate = null
          } else {
            _tmpPurchaseDate = _stmt.getLong(_columnIndexOfPurchaseDate)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpPrepaidExpiryValue2: String?
          if (_stmt.isNull(_columnIndexOfPrepaidExpiryValue2)) {
            _tmpPrepaidExpiryValue2 = null
          } else {
            _tmpPrepaidExpiryValue2 = _stmt.getText(_columnIndexOfPrepaidExpiryValue2)
          }
          val _tmpPrepaidExpiryValue1: String?
          if (_stmt.isNull(_columnIndexOfPrepaidExpiryValue1)) {
            _tmpPrepaidExpiryValue1 = null
          } else {
            _tmpPrepaidExpiryValue1 = _stmt.getText(_columnIndexOfPrepaidExpiryValue1)
          }
          val _tmpPrepaidActivationValue2: String?
          if (_stmt.isNull(_columnIndexOfPrepaidActivationValue2)) {
            _tmpPrepaidActivationValue2 = null
          } else {
            _tmpPrepaidActivationValue2 = _stmt.getText(_columnIndexOfPrepaidActivationValue2)
          }
          val _tmpPrepaidActivationValue1: String?
          if (_stmt.isNull(_columnIndexOfPrepaidActivationValue1)) {
            _tmpPrepaidActivationValue1 = null
          } else {
            _tmpPrepaidActivationValue1 = _stmt.getText(_columnIndexOfPrepaidActivationValue1)
          }
          val _tmpPriceCents: Long
          _tmpPriceCents = _stmt.getLong(_columnIndexOfPriceCents)
          val _tmpCurrency: String?
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          }
          // This is the third copy of the row mapping, so a column change has to be made here, in
          // queryAll and in queryOne alike.
          _item = PurchasedSubscriptionRoom(_tmpId,_tmpFareId,_tmpTagId,_tmpUnits,_tmpInitialUnits,dao.__converters.timestampToDate(_tmpStartDate),dao.__converters.timestampToDate(_tmpActivationDate),dao.__jsonMapConverter.fromJson(_tmpLocalizationMap),dao.__stringMapConverter.fromJson(_tmpParams),dao.__converters.timestampToDate(_tmpExpiryDate),_tmpNameLocal,_tmpTagName,_tmpStatus,dao.__converters.timestampToDate(_tmpPurchaseDate),_tmpDescription,_tmpPrepaidExpiryValue2,_tmpPrepaidExpiryValue1,_tmpPrepaidActivationValue2,_tmpPrepaidActivationValue1,_tmpPriceCents,_tmpCurrency)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closed in finally, as in the other two readers.
        _stmt.close()
      }
    }

    /**
     * Runs a statement that returns no rows by stepping it once; used by deleteAll.
     */
    private fun executeSql(query: String, _connection: SQLiteConnection) {
      val _stmt = _connection.prepare(query)
      try {
        // A single step is enough for DELETE; nothing is read back.
        _stmt.step()
      } finally {
        // The statement is closed even if step throws.
        _stmt.close()
      }
    }
  }
}
