/*
 * Keeps EventEntry records in the SQLite table event_entry through Room's connection API and
 * exposes them as suspending calls and Flows. Writes go through insertionAdapter, which binds 44
 * values per entity into an INSERT OR REPLACE. Reads and the delete go through six small Function1
 * classes, plus an inline block in getFiltered; each prepares a statement, binds arguments, steps
 * through the rows and builds a new EventEntry per row. Many properties sit in columns with other
 * names, such as terminalDate in eventDate and deviceNumber in panHash, so bind and every reader
 * must change together.
 */
package com.garratro.billet.clientv2.data.events

import app.events.EventEntry
import com.google.android.gms.maps.model.LatLng
import androidx.room.coroutines.createFlow
import java.util.Date
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.storage.DateConverter
import app.storage.JsonMapConverter
import app.storage.LatLngConverter
import kotlinx.coroutines.flow.Flow
import androidx.room.util.performSuspending
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import kotlin.reflect.KClass

/**
 * Implements EventEntryDao on one RoomDatabase. Every method hands its work to Room's
 * performSuspending or createFlow with read-only and transaction flags, and Room supplies the
 * SQLiteConnection that the inline block or query object runs on. The converter fields below are
 * the only state the instance holds besides the database. The top-level query classes in this file
 * share that state by taking this instance as their dao argument.
 */
@Suppress("UNCHECKED_CAST")
public class EventEntryDaoImpl(
  val database: RoomDatabase,
) : EventEntryDao {
  /**
   * Converts Date values to nullable Long timestamps for binding, and converts timestamps back
   * when reading. A null from dateToTimestamp is stored as SQL NULL, and a NULL column is handed
   * to timestampToDate as null. The same instance serves the four date properties: terminalDate,
   * eventDate, paymentDate and sortDate.
   */
  val dateConverter: DateConverter = DateConverter()

  /**
   * Turns LatLng values into the text kept in the position and position2 columns and parses that
   * text back. It is internal rather than private because the top-level query classes in this file
   * read it through dao.latLngConverter, and a private member would not be visible to them.
   */
  internal val latLngConverter: LatLngConverter = LatLngConverter()

  /**
   * Serialises the three Map<String, String> properties (extraParams, metadata and attributes) to
   * JSON text for the params, merchantNames and fareNames columns, and parses them back when
   * reading. Whatever null the converter returns in either direction becomes SQL NULL on write or
   * a null property on read.
   */
  val mapConverter: JsonMapConverter = JsonMapConverter()

  /**
   * Holds the SQL text and the binding logic for writes. insertAll passes its whole list here, and
   * the adapter binds and runs the statement once per entity on the connection it is given. Its
   * bind method is the single place that decides which column each property lands in.
   */
  val insertionAdapter: EntityInsertAdapter<EventEntry> = object : EntityInsertAdapter<EventEntry>() {
    // INSERT OR REPLACE means a new row that collides with an existing row on the primary key or a
    // unique constraint deletes that row and then inserts, so storing an event again overwrites
    // every column instead of failing. The column order here fixes the placeholder numbers used in
    // bind: id is ?1 and workOrderId is ?44, 44 placeholders in all.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `event_entry` (`id`,`accountId`,`eventDate`,`paymentDate`,`terminalDate`,`amount`,`amountCurrency`,`actionApiCode`,`statusApiCode`,`serviceId`,`serviceName`,`tripPoint1Name`,`tripPoint2Name`,`fareName`,`idTagName`,`idTagId`,`ticketNumber`,`sortDate`,`actionType`,`panHash`,`position`,`position2`,`orderNumber`,`deviceNumber`,`parametersQr`,`transportType`,`fareShortName`,`depId`,`regId`,`merchantName`,`merchantLogin`,`stpId1`,`stpId2`,`idtagType`,`params`,`sourceAmount`,`deviceAmount`,`lastName`,`firstName`,`dateValue`,`fiscalNumber`,`merchantNames`,`fareNames`,`workOrderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"


    // Fills placeholders 1 to 44 in the order of the column list above, which differs from the
    // order of the entity's properties. For example, slot 3 (column eventDate) receives
    // terminalDate. Every reader maps the columns back the same way, so changing a slot here
    // without the matching change in all readers would put stored values into the wrong
    // properties. Nullable values get an explicit bindNull.
    override fun bind(statement: SQLiteStatement, entity: EventEntry) {
      // id and accountId are non-null Longs, so they are bound with no null branch.
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.accountId)
      // terminalDate is stored in the eventDate column (slot 3). The readers read the eventDate
      // column back into terminalDate, so the round trip keeps the value in the same property.
      val _tmp: Long? = dateConverter.dateToTimestamp(entity.terminalDate)
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp)
      }
      // eventDate is stored in the paymentDate column (slot 4). The readers restore it from the
      // paymentDate column.
      val _tmp_1: Long? = dateConverter.dateToTimestamp(entity.eventDate)
      if (_tmp_1 == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmp_1)
      }
      // paymentDate is stored in the terminalDate column (slot 5). This completes the rotation of
      // the three date values across the three date columns.
      val _tmp_2: Long? = dateConverter.dateToTimestamp(entity.paymentDate)
      if (_tmp_2 == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmp_2)
      }
      // amount is written with bindDouble, so it is stored as a floating-point REAL.
      // amountCurrency is a non-null String and gets no null branch.
      statement.bindDouble(6, entity.amount)
      statement.bindText(7, entity.amountCurrency)
      // action goes into actionApiCode (slot 8), and status, next, goes into statusApiCode (slot
      // 9). getByStatusAndAction and getFiltered filter on these two columns, so a null action or
      // status stores NULL and can never match those filters.
      val _tmp_3: String? = entity.action
      if (_tmp_3 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_3)
      }
      val _tmp_4: String? = entity.status
      if (_tmp_4 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_4)
      }
      // serviceId is a non-null Long bound directly into serviceId (slot 10).
      statement.bindLong(10, entity.serviceId)
      val _tmp_5: String? = entity.serviceName
      if (_tmp_5 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp_5)
      }
      // fareId is stored in tripPoint1Name (slot 12), and fareName, just below, in tripPoint2Name
      // (slot 13).
      val _tmp_6: String? = entity.fareId
      if (_tmp_6 == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmp_6)
      }
      val _tmp_7: String? = entity.fareName
      if (_tmp_7 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp_7)
      }
      // fareShortName is stored in the fareName column (slot 14), while the fareShortName column
      // (slot 27) receives displayName.
      val _tmp_8: String? = entity.fareShortName
      if (_tmp_8 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp_8)
      }
      // panHash is stored in the idTagName column (slot 15). The column named panHash (slot 20)
      // holds deviceNumber instead.
      val _tmp_9: String? = entity.panHash
      if (_tmp_9 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp_9)
      }
      // tagId fills idTagId (slot 16). This is the column that observeByTagId and the tag filter
      // of getFiltered compare against.
      statement.bindLong(16, entity.tagId)
      // tagType is stored in the ticketNumber column (slot 17). The ticketNumber property itself
      // goes into parametersQr (slot 25).
      val _tmp_10: String? = entity.tagType
      if (_tmp_10 == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmp_10)
      }
      // sortDate fills slot 18 and is the ordering key for getAll, observeAll, observeByTagId and
      // getFiltered, which all sort it descending. A null date stores NULL, and SQLite ranks NULL
      // below every value, so those rows come last in a DESC order.
      val _tmp_11: Long? = dateConverter.dateToTimestamp(entity.sortDate)
      if (_tmp_11 == null) {
        statement.bindNull(18)
      } else {
        statement.bindLong(18, _tmp_11)
      }
      // actionType is an Int widened to Long for binding. The readers narrow it back with toInt,
      // and any value that started as an Int survives that round trip unchanged.
      statement.bindLong(19, entity.actionType.toLong())
      // deviceNumber goes into the panHash column (slot 20).
      val _tmp_12: String? = entity.deviceNumber
      if (_tmp_12 == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmp_12)
      }
      // location1 and location2 are turned into text by latLngConverter and stored in position and
      // position2 (slots 21 and 22). A null result from the converter stores NULL.
      val _tmp_13: String? = latLngConverter.latLngToString(entity.location1)
      if (_tmp_13 == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmp_13)
      }
      val _tmp_14: String? = latLngConverter.latLngToString(entity.location2)
      if (_tmp_14 == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmp_14)
      }
      // intOrderNumber is stored in orderNumber (slot 23), and terminalId, next, in the
      // deviceNumber column (slot 24).
      val _tmp_15: String? = entity.intOrderNumber
      if (_tmp_15 == null) {
        statement.bindNull(23)
      } else {
        statement.bindText(23, _tmp_15)
      }
      val _tmp_16: String? = entity.terminalId
      if (_tmp_16 == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmp_16)
      }
      // ticketNumber goes into parametersQr (slot 25).
      val _tmp_17: String? = entity.ticketNumber
      if (_tmp_17 == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmp_17)
      }
      // statusCode goes into transportType (slot 26).
      val _tmp_18: String? = entity.statusCode
      if (_tmp_18 == null) {
        statement.bindNull(26)
      } else {
        statement.bindText(26, _tmp_18)
      }
      // displayName goes into the fareShortName column (slot 27).
      val _tmp_19: String? = entity.displayName
      if (_tmp_19 == null) {
        statement.bindNull(27)
      } else {
        statement.bindText(27, _tmp_19)
      }
      // shortName, deviceId, statusText and paymentReference fill depId, regId, merchantName and
      // merchantLogin (slots 28 to 31), in that order.
      val _tmp_20: String? = entity.shortName
      if (_tmp_20 == null) {
        statement.bindNull(28)
      } else {
        statement.bindText(28, _tmp_20)
      }
      val _tmp_21: String? = entity.deviceId
      if (_tmp_21 == null) {
        statement.bindNull(29)
      } else {
        statement.bindText(29, _tmp_21)
      }
      val _tmp_22: String? = entity.statusText
      if (_tmp_22 == null) {
        statement.bindNull(30)
      } else {
        statement.bindText(30, _tmp_22)
      }
      val _tmp_23: String? = entity.paymentReference
      if (_tmp_23 == null) {
        statement.bindNull(31)
      } else {
        statement.bindText(31, _tmp_23)
      }
      // stopId1 and stopId2 are non-null Longs stored in stpId1 and stpId2 (slots 32 and 33), with
      // no null branch.
      statement.bindLong(32, entity.stopId1)
      statement.bindLong(33, entity.stopId2)
      // comment is stored in the idtagType column (slot 34).
      val _tmp_24: String? = entity.comment
      if (_tmp_24 == null) {
        statement.bindNull(34)
      } else {
        statement.bindText(34, _tmp_24)
      }
      // extraParams is serialised to JSON text for the params column (slot 35). Only a null result
      // from toJson leads to bindNull.
      val _tmp_25: String? = mapConverter.toJson(entity.extraParams)
      if (_tmp_25 == null) {
        statement.bindNull(35)
      } else {
        statement.bindText(35, _tmp_25)
      }
      // siteId and routeId are nullable Longs stored in sourceAmount and deviceAmount (slots 36
      // and 37). A null binds NULL rather than zero, which lets the readers tell the two apart.
      val _tmp_26: Long? = entity.siteId
      if (_tmp_26 == null) {
        statement.bindNull(36)
      } else {
        statement.bindLong(36, _tmp_26)
      }
      val _tmp_27: Long? = entity.routeId
      if (_tmp_27 == null) {
        statement.bindNull(37)
      } else {
        statement.bindLong(37, _tmp_27)
      }
      // vehicleId goes into lastName and driverId into firstName (slots 38 and 39).
      val _tmp_28: String? = entity.vehicleId
      if (_tmp_28 == null) {
        statement.bindNull(38)
      } else {
        statement.bindText(38, _tmp_28)
      }
      val _tmp_29: String? = entity.driverId
      if (_tmp_29 == null) {
        statement.bindNull(39)
      } else {
        statement.bindText(39, _tmp_29)
      }
      // sortKey is an Int widened to Long and stored in dateValue (slot 40). The readers narrow it
      // back with toInt.
      statement.bindLong(40, entity.sortKey.toLong())
      // tariffName goes into fiscalNumber (slot 41).
      val _tmp_30: String? = entity.tariffName
      if (_tmp_30 == null) {
        statement.bindNull(41)
      } else {
        statement.bindText(41, _tmp_30)
      }
      // metadata and attributes both go through mapConverter.toJson, landing in merchantNames
      // (slot 42) and fareNames (slot 43).
      val _tmp_31: String? = mapConverter.toJson(entity.metadata)
      if (_tmp_31 == null) {
        statement.bindNull(42)
      } else {
        statement.bindText(42, _tmp_31)
      }
      val _tmp_32: String? = mapConverter.toJson(entity.attributes)
      if (_tmp_32 == null) {
        statement.bindNull(43)
      } else {
        statement.bindText(43, _tmp_32)
      }
      // workOrderId fills the last placeholder, ?44. Adding a column means extending the column
      // list, the placeholder list and this sequence together, plus a column lookup and a read in
      // every query class below and in getFiltered.
      statement.bindLong(44, entity.workOrderId)
    }
  }

  /**
   * Writes the whole list inside one write transaction, so if any insert throws, Room rolls back
   * and none of this call's rows stay. An empty list writes nothing. Because each row uses INSERT
   * OR REPLACE, two items with the same key leave only the later one in the table.
   */
  override suspend fun insertAll(items: List<EventEntry>): Unit = performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = { _connection: SQLiteConnection ->
        insertionAdapter.insert(_connection, items)
      }
      )

  /**
   * Reads every row through SortedEventsQuery on a read-only connection with no transaction,
   * newest sortDate first. An empty table gives an empty list.
   */
  override suspend fun getAll(): List<EventEntry> = performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = SortedEventsQuery(
          QUERY = "SELECT * FROM event_entry ORDER BY sortDate DESC",
          this@EventEntryDaoImpl
          )
      )

  /**
   * Removes every row inside a write transaction. Because observeAll and observeByTagId watch
   * event_entry, their Flows re-query after this and emit empty lists.
   */
  override suspend fun deleteAll(): Unit = performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true,
      block = DeleteAllEventsQuery(
          QUERY = "DELETE FROM event_entry"
          )
      )

  /**
   * Looks up one row by id through EventByIdQuery. It returns null when no row has that id, and
   * reads only the first row if more than one matches.
   */
  override suspend fun getById(eventId: Long): EventEntry? = performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = EventByIdQuery(
          QUERY = "SELECT * FROM event_entry WHERE id = ?",
          eventId = eventId,
          this@EventEntryDaoImpl
          )
      )

  /**
   * Returns a Flow that runs EventListQuery when collected and again each time Room reports a
   * change to event_entry, emitting the complete, freshly built list every time. No query runs
   * until collection starts.
   */
  override fun observeAll(): Flow<List<EventEntry>> = createFlow(
      db = database,
      inTransaction = false,
      tableNames = arrayOf("event_entry"),
      block = EventListQuery(
          QUERY = "SELECT * FROM event_entry ORDER BY sortDate DESC",
          this@EventEntryDaoImpl
          )
      )

  /**
   * Both comparisons are exact, so rows with NULL in statusApiCode or actionApiCode never match.
   * LIMIT caps the row count: a limit of 0 returns nothing, and in SQLite a negative limit removes
   * the cap. There is no ORDER BY, so which rows fill the limit is not tied to sortDate.
   */
  override suspend fun getByStatusAndAction(
    status: String,
    action: String,
    limit: Int,
  ): List<EventEntry> = performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = EventsByStatusActionQuery(
          QUERY = "SELECT * FROM event_entry WHERE statusApiCode = ? AND actionApiCode = ? LIMIT ?",
          status = status,
          action = action,
          limit = limit,
          this@EventEntryDaoImpl
          )
      )

  /**
   * Emits the rows whose idTagId equals tagId, newest sortDate first. The Flow re-queries on any
   * change to event_entry, including writes that only touch rows with other tags, so it can emit
   * an unchanged list.
   */
  override fun observeByTagId(tagId: Long): Flow<List<EventEntry>> = createFlow(
      db = database,
      inTransaction = false,
      tableNames = arrayOf("event_entry"),
      block = EventsByIdTagQuery(
          QUERY = "SELECT * FROM event_entry WHERE idTagId = ? ORDER BY sortDate DESC",
          tagId = tagId,
          this@EventEntryDaoImpl
          )
      )

  // A zero in filterActions or filterTags turns off the matching IN filter.
  override suspend fun getFiltered(
    status: String?,
    filterActions: Int,
    actions: List<String>,
    filterTags: Int,
    tagIds: List<Long>,
  ): List<EventEntry> {
    // The SQL is built on every call because each IN list needs one placeholder per element. For a
    // non-null status, actions ["X", "Y"] and tagIds [7, 8, 9], the text holds nine placeholders:
    // status twice (?1, ?2), the action flag (?3), the actions (?4, ?5), the tag flag (?6) and the
    // tags (?7 to ?9).
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        ")
    _stringBuilder.append("SELECT * FROM event_entry")
    _stringBuilder.append("\n        ")
    // The status placeholder appears twice. When status is null the first test is true for every
    // row, so statusApiCode is ignored; otherwise only rows whose statusApiCode equals status
    // pass. The binding block must give both placeholders the same value.
    _stringBuilder.append("WHERE (? IS NULL OR statusApiCode = ?)")
    _stringBuilder.append("\n")
    _stringBuilder.append("          AND (")
    _stringBuilder.append("?")
    // The flag is compared with 0 inside SQL, so any nonzero filterActions, positive or negative,
    // turns the action filter on. Only exactly 0 switches it off.
    _stringBuilder.append(" = 0 OR actionApiCode IN (")
    // The list size is captured once and used both for the number of placeholders and for the
    // argument numbers below. That shared value is what keeps the tag flag and tag ids aligned
    // behind the actions.
    val _inputSize: Int = actions.size
    // An empty actions list appends no placeholders, leaving IN (). SQLite accepts an empty IN
    // list and treats it as false, so a nonzero flag with no actions matches no rows at all.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    _stringBuilder.append("\n")
    _stringBuilder.append("          AND (")
    _stringBuilder.append("?")
    // Same pattern as the action filter: a zero filterTags lets every idTagId through, and any
    // other value restricts rows to the listed tag ids.
    _stringBuilder.append(" = 0 OR idTagId IN (")
    val _inputSize_1: Int = tagIds.size
    // An empty tagIds list with a nonzero flag likewise leaves IN () and matches no rows.
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append("))")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    // Newest sortDate first, the same order as getAll. The newline and space fragments only shape
    // the SQL text and have no effect on the result.
    _stringBuilder.append("ORDER BY sortDate DESC")
    _stringBuilder.append("\n        ")
    val _sql: String = _stringBuilder.toString()
    // Runs read-only and outside a transaction. The statement is prepared from the built text
    // inside the block, on the connection Room hands in, and is closed in the finally below.
    return performSuspending(
      db = database,
      isReadOnly = true,
      inTransaction = false,
      block = { _connection: SQLiteConnection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        try {
          // Placeholders ?1 and ?2 both receive status. Binding NULL to ?1 is what makes the IS
          // NULL test switch the status filter off.
          if (status == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, status)
          }
          _argIndex = 2
          if (status == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, status)
          }
          _argIndex = 3
          // ?3 receives the action flag, widened from Int to Long.
          _stmt.bindLong(_argIndex, filterActions.toLong())
          _argIndex = 4
          // The actions occupy ?4 through ?(3 + n). With two actions the loop binds ?4 and ?5 and
          // leaves the index at 6.
          for (_item in actions) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          // This is recomputed from the captured size and equals where the loop stopped. With two
          // actions the tag flag lands on ?6, matching its place in the SQL text.
          _argIndex = 4 + _inputSize
          _stmt.bindLong(_argIndex, filterTags.toLong())
          // Tag ids start right after the tag flag. With two actions and three tags they fill ?7,
          // ?8 and ?9, the last placeholder in the text.
          _argIndex = 4 + _inputSize + 1
          for (_item_1 in tagIds) {
            _stmt.bindLong(_argIndex, _item_1)
            _argIndex++
          }
          // Each column position is looked up by name once per call, before any row is stepped,
          // and reused for every row. The names are the table's column names, which for many
          // fields differ from the property they feed.
          val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
          val _columnIndexOfAccountId: Int = getColumnIndex(_stmt, "accountId")
          val _columnIndexOfEventDate: Int = getColumnIndex(_stmt, "eventDate")
          val _columnIndexOfPaymentDate: Int = getColumnIndex(_stmt, "paymentDate")
          val _columnIndexOfTerminalDate: Int = getColumnIndex(_stmt, "terminalDate")
          val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
          val _columnIndexOfAmountCurrency: Int = getColumnIndex(_stmt, "amountCurrency")
          val _columnIndexOfAction: Int = getColumnIndex(_stmt, "actionApiCode")
          val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "statusApiCode")
          val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
          val _columnIndexOfServiceName: Int = getColumnIndex(_stmt, "serviceName")
          // tripPoint1Name and tripPoint2Name feed fareId and fareName, and the fareName column
          // feeds fareShortName, mirroring slots 12 to 14 in bind.
          val _columnIndexOfFareId: Int = getColumnIndex(_stmt, "tripPoint1Name")
          val _columnIndexOfFareName: Int = getColumnIndex(_stmt, "tripPoint2Name")
          val _columnIndexOfFareShortName: Int = getColumnIndex(_stmt, "fareName")
          // idTagName feeds panHash, and the panHash column, a few lookups further, feeds
          // deviceNumber.
          val _columnIndexOfPanHash: Int = getColumnIndex(_stmt, "idTagName")
          val _columnIndexOfTagId: Int = getColumnIndex(_stmt, "idTagId")
          val _columnIndexOfTagType: Int = getColumnIndex(_stmt, "ticketNumber")
          val _columnIndexOfSortDate: Int = getColumnIndex(_stmt, "sortDate")
          val _columnIndexOfActionType: Int = getColumnIndex(_stmt, "actionType")
          val _columnIndexOfDeviceNumber: Int = getColumnIndex(_stmt, "panHash")
          val _columnIndexOfLocation1: Int = getColumnIndex(_stmt, "position")
          val _columnIndexOfLocation2: Int = getColumnIndex(_stmt, "position2")
          val _columnIndexOfIntOrderNumber: Int = getColumnIndex(_stmt, "orderNumber")
          // The deviceNumber, parametersQr, transportType and fareShortName columns feed
          // terminalId, ticketNumber, statusCode and displayName.
          val _columnIndexOfTerminalId: Int = getColumnIndex(_stmt, "deviceNumber")
          val _columnIndexOfTicketNumber: Int = getColumnIndex(_stmt, "parametersQr")
          val _columnIndexOfStatusCode: Int = getColumnIndex(_stmt, "transportType")
          val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "fareShortName")
          val _columnIndexOfShortName: Int = getColumnIndex(_stmt, "depId")
          val _columnIndexOfDeviceId: Int = getColumnIndex(_stmt, "regId")
          val _columnIndexOfStatusText: Int = getColumnIndex(_stmt, "merchantName")
          val _columnIndexOfPaymentReference: Int = getColumnIndex(_stmt, "merchantLogin")
          val _columnIndexOfStopId1: Int = getColumnIndex(_stmt, "stpId1")
          val _columnIndexOfStopId2: Int = getColumnIndex(_stmt, "stpId2")
          // idtagType feeds comment, and params feeds extraParams through mapConverter.
          val _columnIndexOfComment: Int = getColumnIndex(_stmt, "idtagType")
          val _columnIndexOfExtraParams: Int = getColumnIndex(_stmt, "params")
          // sourceAmount, deviceAmount, lastName and firstName feed siteId, routeId, vehicleId and
          // driverId.
          val _columnIndexOfSiteId: Int = getColumnIndex(_stmt, "sourceAmount")
          val _columnIndexOfRouteId: Int = getColumnIndex(_stmt, "deviceAmount")
          val _columnIndexOfVehicleId: Int = getColumnIndex(_stmt, "lastName")
          val _columnIndexOfDriverId: Int = getColumnIndex(_stmt, "firstName")
          // dateValue feeds sortKey, and fiscalNumber, merchantNames and fareNames feed
          // tariffName, metadata and attributes.
          val _columnIndexOfSortKey: Int = getColumnIndex(_stmt, "dateValue")
          val _columnIndexOfTariffName: Int = getColumnIndex(_stmt, "fiscalNumber")
          val _columnIndexOfMetadata: Int = getColumnIndex(_stmt, "merchantNames")
          val _columnIndexOfAttributes: Int = getColumnIndex(_stmt, "fareNames")
          val _columnIndexOfWorkOrderId: Int = getColumnIndex(_stmt, "workOrderId")
          // Each row becomes a new EventEntry, filled field by field through its setters. When no
          // row matches, the loop never runs and an empty list is returned.
          val _result: MutableList<EventEntry> = mutableListOf()
          while (_stmt.step()) {
            val _item_2: EventEntry
            _item_2 = EventEntry()
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            _item_2.id = _tmpId
            val _tmpAccountId: Long
            _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
            _item_2.accountId = _tmpAccountId
            // The eventDate column feeds terminalDate, undoing the slot 3 placement in bind. The
            // paymentDate and terminalDate columns below likewise feed eventDate and paymentDate.
            val _tmpTerminalDate: Date?
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfEventDate)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfEventDate)
            }
            // A NULL column hands null to timestampToDate, so the converter alone decides what a
            // missing date becomes.
            _tmpTerminalDate = dateConverter.timestampToDate(_tmp)
            _item_2.terminalDate = _tmpTerminalDate
            val _tmpEventDate: Date?
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfPaymentDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfPaymentDate)
            }
            _tmpEventDate = dateConverter.timestampToDate(_tmp_1)
            _item_2.eventDate = _tmpEventDate
            val _tmpPaymentDate: Date?
            val _tmp_2: Long?
            if (_stmt.isNull(_columnIndexOfTerminalDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfTerminalDate)
            }
            _tmpPaymentDate = dateConverter.timestampToDate(_tmp_2)
            _item_2.paymentDate = _tmpPaymentDate
            val _tmpAmount: Double
            // amount and amountCurrency are read with no NULL check, as the non-null values bind
            // always writes for them.
            _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
            _item_2.amount = _tmpAmount
            val _tmpAmountCurrency: String
            _tmpAmountCurrency = _stmt.getText(_columnIndexOfAmountCurrency)
            _item_2.amountCurrency = _tmpAmountCurrency
            val _tmpAction: String?
            if (_stmt.isNull(_columnIndexOfAction)) {
              _tmpAction = null
            } else {
              _tmpAction = _stmt.getText(_columnIndexOfAction)
            }
            _item_2.action = _tmpAction
            val _tmpStatus: String?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpStatus = null
            } else {
              _tmpStatus = _stmt.getText(_columnIndexOfStatus)
            }
            _item_2.status = _tmpStatus
            val _tmpServiceId: Long
            _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
            _item_2.serviceId = _tmpServiceId
            val _tmpServiceName: String?
            if (_stmt.isNull(_columnIndexOfServiceName)) {
              _tmpServiceName = null
            } else {
              _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
            }
            _item_2.serviceName = _tmpServiceName
            val _tmpFareId: String?
            if (_stmt.isNull(_columnIndexOfFareId)) {
              _tmpFareId = null
            } else {
              _tmpFareId = _stmt.getText(_columnIndexOfFareId)
            }
            _item_2.fareId = _tmpFareId
            val _tmpFareName: String?
            if (_stmt.isNull(_columnIndexOfFareName)) {
              _tmpFareName = null
            } else {
              _tmpFareName = _stmt.getText(_columnIndexOfFareName)
            }
            _item_2.fareName = _tmpFareName
            val _tmpFareShortName: String?
            if (_stmt.isNull(_columnIndexOfFareShortName)) {
              _tmpFareShortName = null
            } else {
              _tmpFareShortName = _stmt.getText(_columnIndexOfFareShortName)
            }
            _item_2.fareShortName = _tmpFareShortName
            val _tmpPanHash: String?
            if (_stmt.isNull(_columnIndexOfPanHash)) {
              _tmpPanHash = null
            } else {
              _tmpPanHash = _stmt.getText(_columnIndexOfPanHash)
            }
            _item_2.panHash = _tmpPanHash
            val _tmpTagId: Long
            _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
            _item_2.tagId = _tmpTagId
            val _tmpTagType: String?
            if (_stmt.isNull(_columnIndexOfTagType)) {
              _tmpTagType = null
            } else {
              _tmpTagType = _stmt.getText(_columnIndexOfTagType)
            }
            _item_2.tagType = _tmpTagType
            val _tmpSortDate: Date?
            val _tmp_3: Long?
            if (_stmt.isNull(_columnIndexOfSortDate)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfSortDate)
            }
            _tmpSortDate = dateConverter.timestampToDate(_tmp_3)
            _item_2.sortDate = _tmpSortDate
            val _tmpActionType: Int
            // toInt keeps only the low 32 bits of the stored Long, so a stored 4294967297 would
            // read back as 1. Values written by bind began as an Int, so they round-trip
            // unchanged.
            _tmpActionType = _stmt.getLong(_columnIndexOfActionType).toInt()
            _item_2.actionType = _tmpActionType
            val _tmpDeviceNumber: String?
            if (_stmt.isNull(_columnIndexOfDeviceNumber)) {
              _tmpDeviceNumber = null
            } else {
              _tmpDeviceNumber = _stmt.getText(_columnIndexOfDeviceNumber)
            }
            _item_2.deviceNumber = _tmpDeviceNumber
            val _tmpLocation1: String?
            if (_stmt.isNull(_columnIndexOfLocation1)) {
              _tmpLocation1 = null
            } else {
              _tmpLocation1 = _stmt.getText(_columnIndexOfLocation1)
            }
            // The position text is parsed by latLngConverter, and a NULL column hands it null.
            // position2 is handled the same way into location2.
            val _tmpLocation1_1: LatLng? = latLngConverter.stringToLatLng(_tmpLocation1)
            _item_2.location1 = _tmpLocation1_1
            val _tmpLocation2: String?
            if (_stmt.isNull(_columnIndexOfLocation2)) {
              _tmpLocation2 = null
            } else {
              _tmpLocation2 = _stmt.getText(_columnIndexOfLocation2)
            }
            val _tmpLocation2_1: LatLng? = latLngConverter.stringToLatLng(_tmpLocation2)
            _item_2.location2 = _tmpLocation2_1
            val _tmpIntOrderNumber: String?
            if (_stmt.isNull(_columnIndexOfIntOrderNumber)) {
              _tmpIntOrderNumber = null
            } else {
              _tmpIntOrderNumber = _stmt.getText(_columnIndexOfIntOrderNumber)
            }
            _item_2.intOrderNumber = _tmpIntOrderNumber
            val _tmpTerminalId: String?
            if (_stmt.isNull(_columnIndexOfTerminalId)) {
              _tmpTerminalId = null
            } else {
              _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
            }
            _item_2.terminalId = _tmpTerminalId
            val _tmpTicketNumber: String?
            if (_stmt.isNull(_columnIndexOfTicketNumber)) {
              _tmpTicketNumber = null
            } else {
              _tmpTicketNumber = _stmt.getText(_columnIndexOfTicketNumber)
            }
            _item_2.ticketNumber = _tmpTicketNumber
            val _tmpStatusCode: String?
            if (_stmt.isNull(_columnIndexOfStatusCode)) {
              _tmpStatusCode = null
            } else {
              _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
            }
            _item_2.statusCode = _tmpStatusCode
            val _tmpDisplayName: String?
            if (_stmt.isNull(_columnIndexOfDisplayName)) {
              _tmpDisplayName = null
            } else {
              _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
            }
            _item_2.displayName = _tmpDisplayName
            val _tmpShortName: String?
            if (_stmt.isNull(_columnIndexOfShortName)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _stmt.getText(_columnIndexOfShortName)
            }
            _item_2.shortName = _tmpShortName
            val _tmpDeviceId: String?
            if (_stmt.isNull(_columnIndexOfDeviceId)) {
              _tmpDeviceId = null
            } else {
              _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
            }
            _item_2.deviceId = _tmpDeviceId
            val _tmpStatusText: String?
            if (_stmt.isNull(_columnIndexOfStatusText)) {
              _tmpStatusText = null
            } else {
              _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
            }
            _item_2.statusText = _tmpStatusText
            val _tmpPaymentReference: String?
            if (_stmt.isNull(_columnIndexOfPaymentReference)) {
              _tmpPaymentReference = null
            } else {
              _tmpPaymentReference = _stmt.getText(_columnIndexOfPaymentReference)
            }
            _item_2.paymentReference = _tmpPaymentReference
            val _tmpStopId1: Long
            _tmpStopId1 = _stmt.getLong(_columnIndexOfStopId1)
            _item_2.stopId1 = _tmpStopId1
            val _tmpStopId2: Long
            _tmpStopId2 = _stmt.getLong(_columnIndexOfStopId2)
            _item_2.stopId2 = _tmpStopId2
            val _tmpComment: String?
            if (_stmt.isNull(_columnIndexOfComment)) {
              _tmpComment = null
            } else {
              _tmpComment = _stmt.getText(_columnIndexOfComment)
            }
            _item_2.comment = _tmpComment
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfExtraParams)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfExtraParams)
            }
            // The params JSON is parsed into extraParams. A NULL column hands null to fromJson.
            val _tmpExtraParams: Map<String, String>? = mapConverter.fromJson(_tmp_4)
            _item_2.extraParams = _tmpExtraParams
            // siteId and routeId are checked for NULL, so an absent value stays null instead of
            // being read as a number.
            val _tmpSiteId: Long?
            if (_stmt.isNull(_columnIndexOfSiteId)) {
              _tmpSiteId = null
            } else {
              _tmpSiteId = _stmt.getLong(_columnIndexOfSiteId)
            }
            _item_2.siteId = _tmpSiteId
            val _tmpRouteId: Long?
            if (_stmt.isNull(_columnIndexOfRouteId)) {
              _tmpRouteId = null
            } else {
              _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId)
            }
            _item_2.routeId = _tmpRouteId
            val _tmpVehicleId: String?
            if (_stmt.isNull(_columnIndexOfVehicleId)) {
              _tmpVehicleId = null
            } else {
              _tmpVehicleId = _stmt.getText(_columnIndexOfVehicleId)
            }
            _item_2.vehicleId = _tmpVehicleId
            val _tmpDriverId: String?
            if (_stmt.isNull(_columnIndexOfDriverId)) {
              _tmpDriverId = null
            } else {
              _tmpDriverId = _stmt.getText(_columnIndexOfDriverId)
            }
            _item_2.driverId = _tmpDriverId
            val _tmpSortKey: Int
            // sortKey comes from dateValue and is narrowed with toInt, like actionType.
            _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey).toInt()
            _item_2.sortKey = _tmpSortKey
            val _tmpTariffName: String?
            if (_stmt.isNull(_columnIndexOfTariffName)) {
              _tmpTariffName = null
            } else {
              _tmpTariffName = _stmt.getText(_columnIndexOfTariffName)
            }
            _item_2.tariffName = _tmpTariffName
            val _tmp_5: String?
            if (_stmt.isNull(_columnIndexOfMetadata)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(_columnIndexOfMetadata)
            }
            // metadata and attributes are parsed from merchantNames and fareNames by the same
            // mapConverter that wrote them.
            val _tmpMetadata: Map<String, String>? = mapConverter.fromJson(_tmp_5)
            _item_2.metadata = _tmpMetadata
            val _tmp_6: String?
            if (_stmt.isNull(_columnIndexOfAttributes)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfAttributes)
            }
            val _tmpAttributes: Map<String, String>? = mapConverter.fromJson(_tmp_6)
            _item_2.attributes = _tmpAttributes
            val _tmpWorkOrderId: Long
            _tmpWorkOrderId = _stmt.getLong(_columnIndexOfWorkOrderId)
            _item_2.workOrderId = _tmpWorkOrderId
            // Rows are added in cursor order, which the ORDER BY makes newest sortDate first.
            _result.add(_item_2)
          }
          // Returns from the performSuspending block, not from getFiltered. The finally block still runs and
          // closes the statement.
          return@performSuspending _result
        } finally {
          // Closing in finally releases the prepared statement whether the loop finishes, a bind
          // fails or a converter throws partway through a row.
          _stmt.close()
        }
      }
      )
  }

  /**
   * Lists converter classes that Room would have to provide from outside. This DAO builds its own
   * DateConverter, LatLngConverter and JsonMapConverter as fields.
   */
  public companion object {
    /**
     * The empty list means no external converter instances are needed to construct
     * EventEntryDaoImpl.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/**
 * Query object used by getAll. It prepares QUERY, maps every row to an EventEntry and returns them
 * in cursor order. It keeps the dao only to reach dateConverter, latLngConverter and mapConverter.
 */
private class SortedEventsQuery(
  private val QUERY: String,
  private val dao: EventEntryDaoImpl,
) : Function1<SQLiteConnection, List<EventEntry>> {
  /**
   * Called by performSuspending with the connection. The getAll query has no placeholders, so
   * nothing is bound before stepping.
   */
  override fun invoke(_connection: SQLiteConnection): List<EventEntry> {
    val _stmt: SQLiteStatement = _connection.prepare(QUERY)
    try {
      // Looking indexes up by name keeps the mapping right even if SELECT * returns the columns in
      // another order. Each name must still match a column of event_entry.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfAccountId: Int = getColumnIndex(_stmt, "accountId")
      val _columnIndexOfEventDate: Int = getColumnIndex(_stmt, "eventDate")
      val _columnIndexOfPaymentDate: Int = getColumnIndex(_stmt, "paymentDate")
      val _columnIndexOfTerminalDate: Int = getColumnIndex(_stmt, "terminalDate")
      val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
      val _columnIndexOfAmountCurrency: Int = getColumnIndex(_stmt, "amountCurrency")
      val _columnIndexOfAction: Int = getColumnIndex(_stmt, "actionApiCode")
      val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "statusApiCode")
      val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
      val _columnIndexOfServiceName: Int = getColumnIndex(_stmt, "serviceName")
      val _columnIndexOfFareId: Int = getColumnIndex(_stmt, "tripPoint1Name")
      val _columnIndexOfFareName: Int = getColumnIndex(_stmt, "tripPoint2Name")
      val _columnIndexOfFareShortName: Int = getColumnIndex(_stmt, "fareName")
      val _columnIndexOfPanHash: Int = getColumnIndex(_stmt, "idTagName")
      val _columnIndexOfTagId: Int = getColumnIndex(_stmt, "idTagId")
      val _columnIndexOfTagType: Int = getColumnIndex(_stmt, "ticketNumber")
      val _columnIndexOfSortDate: Int = getColumnIndex(_stmt, "sortDate")
      val _columnIndexOfActionType: Int = getColumnIndex(_stmt, "actionType")
      val _columnIndexOfDeviceNumber: Int = getColumnIndex(_stmt, "panHash")
      val _columnIndexOfLocation1: Int = getColumnIndex(_stmt, "position")
      val _columnIndexOfLocation2: Int = getColumnIndex(_stmt, "position2")
      val _columnIndexOfIntOrderNumber: Int = getColumnIndex(_stmt, "orderNumber")
      val _columnIndexOfTerminalId: Int = getColumnIndex(_stmt, "deviceNumber")
      val _columnIndexOfTicketNumber: Int = getColumnIndex(_stmt, "parametersQr")
      val _columnIndexOfStatusCode: Int = getColumnIndex(_stmt, "transportType")
      val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "fareShortName")
      val _columnIndexOfShortName: Int = getColumnIndex(_stmt, "depId")
      val _columnIndexOfDeviceId: Int = getColumnIndex(_stmt, "regId")
      val _columnIndexOfStatusText: Int = getColumnIndex(_stmt, "merchantName")
      val _columnIndexOfPaymentReference: Int = getColumnIndex(_stmt, "merchantLogin")
      val _columnIndexOfStopId1: Int = getColumnIndex(_stmt, "stpId1")
      val _columnIndexOfStopId2: Int = getColumnIndex(_stmt, "stpId2")
      val _columnIndexOfComment: Int = getColumnIndex(_stmt, "idtagType")
      val _columnIndexOfExtraParams: Int = getColumnIndex(_stmt, "params")
      val _columnIndexOfSiteId: Int = getColumnIndex(_stmt, "sourceAmount")
      val _columnIndexOfRouteId: Int = getColumnIndex(_stmt, "deviceAmount")
      val _columnIndexOfVehicleId: Int = getColumnIndex(_stmt, "lastName")
      val _columnIndexOfDriverId: Int = getColumnIndex(_stmt, "firstName")
      val _columnIndexOfSortKey: Int = getColumnIndex(_stmt, "dateValue")
      val _columnIndexOfTariffName: Int = getColumnIndex(_stmt, "fiscalNumber")
      val _columnIndexOfMetadata: Int = getColumnIndex(_stmt, "merchantNames")
      val _columnIndexOfAttributes: Int = getColumnIndex(_stmt, "fareNames")
      val _columnIndexOfWorkOrderId: Int = getColumnIndex(_stmt, "workOrderId")
      // Starts empty, so a table with no rows returns an empty list, not null.
      val _result: MutableList<EventEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: EventEntry
        _item = EventEntry()
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        _item.id = _tmpId
        val _tmpAccountId: Long
        _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
        _item.accountId = _tmpAccountId
        // Reads the eventDate column into terminalDate, reversing the rotation bind applies to the
        // three date columns.
        val _tmpTerminalDate: Date?
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfEventDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfEventDate)
        }
        // The converter comes from the dao, so reads use the same DateConverter instance that
        // wrote the timestamps.
        _tmpTerminalDate = dao.dateConverter.timestampToDate(_tmp)
        _item.terminalDate = _tmpTerminalDate
        val _tmpEventDate: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfPaymentDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfPaymentDate)
        }
        _tmpEventDate = dao.dateConverter.timestampToDate(_tmp_1)
        _item.eventDate = _tmpEventDate
        val _tmpPaymentDate: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfTerminalDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfTerminalDate)
        }
        _tmpPaymentDate = dao.dateConverter.timestampToDate(_tmp_2)
        _item.paymentDate = _tmpPaymentDate
        val _tmpAmount: Double
        // amount is read as a double and amountCurrency as non-null text, matching how bind writes
        // them.
        _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        _item.amount = _tmpAmount
        val _tmpAmountCurrency: String
        _tmpAmountCurrency = _stmt.getText(_columnIndexOfAmountCurrency)
        _item.amountCurrency = _tmpAmountCurrency
        val _tmpAction: String?
        if (_stmt.isNull(_columnIndexOfAction)) {
          _tmpAction = null
        } else {
          _tmpAction = _stmt.getText(_columnIndexOfAction)
        }
        _item.action = _tmpAction
        val _tmpStatus: String?
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
        }
        _item.status = _tmpStatus
        val _tmpServiceId: Long
        _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
        _item.serviceId = _tmpServiceId
        val _tmpServiceName: String?
        if (_stmt.isNull(_columnIndexOfServiceName)) {
          _tmpServiceName = null
        } else {
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
        }
        _item.serviceName = _tmpServiceName
        // fareId, fareName and fareShortName come from tripPoint1Name, tripPoint2Name and
        // fareName, in that order.
        val _tmpFareId: String?
        if (_stmt.isNull(_columnIndexOfFareId)) {
          _tmpFareId = null
        } else {
          _tmpFareId = _stmt.getText(_columnIndexOfFareId)
        }
        _item.fareId = _tmpFareId
        val _tmpFareName: String?
        if (_stmt.isNull(_columnIndexOfFareName)) {
          _tmpFareName = null
        } else {
          _tmpFareName = _stmt.getText(_columnIndexOfFareName)
        }
        _item.fareName = _tmpFareName
        val _tmpFareShortName: String?
        if (_stmt.isNull(_columnIndexOfFareShortName)) {
          _tmpFareShortName = null
        } else {
          _tmpFareShortName = _stmt.getText(_columnIndexOfFareShortName)
        }
        _item.fareShortName = _tmpFareShortName
        // panHash comes from the idTagName column, not from the column named panHash.
        val _tmpPanHash: String?
        if (_stmt.isNull(_columnIndexOfPanHash)) {
          _tmpPanHash = null
        } else {
          _tmpPanHash = _stmt.getText(_columnIndexOfPanHash)
        }
        _item.panHash = _tmpPanHash
        val _tmpTagId: Long
        _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
        _item.tagId = _tmpTagId
        val _tmpTagType: String?
        if (_stmt.isNull(_columnIndexOfTagType)) {
          _tmpTagType = null
        } else {
          _tmpTagType = _stmt.getText(_columnIndexOfTagType)
        }
        _item.tagType = _tmpTagType
        // sortDate is the column the ORDER BY in QUERY sorted on, and it is read into the property
        // of the same name.
        val _tmpSortDate: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfSortDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfSortDate)
        }
        _tmpSortDate = dao.dateConverter.timestampToDate(_tmp_3)
        _item.sortDate = _tmpSortDate
        val _tmpActionType: Int
        // Narrowing to Int keeps the low 32 bits of the stored value, and anything bind wrote fits
        // because it started as an Int.
        _tmpActionType = _stmt.getLong(_columnIndexOfActionType).toInt()
        _item.actionType = _tmpActionType
        val _tmpDeviceNumber: String?
        if (_stmt.isNull(_columnIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null
        } else {
          _tmpDeviceNumber = _stmt.getText(_columnIndexOfDeviceNumber)
        }
        _item.deviceNumber = _tmpDeviceNumber
        val _tmpLocation1: String?
        if (_stmt.isNull(_columnIndexOfLocation1)) {
          _tmpLocation1 = null
        } else {
          _tmpLocation1 = _stmt.getText(_columnIndexOfLocation1)
        }
        // A NULL position column hands null to stringToLatLng.
        val _tmpLocation1_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation1)
        _item.location1 = _tmpLocation1_1
        val _tmpLocation2: String?
        if (_stmt.isNull(_columnIndexOfLocation2)) {
          _tmpLocation2 = null
        } else {
          _tmpLocation2 = _stmt.getText(_columnIndexOfLocation2)
        }
        val _tmpLocation2_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation2)
        _item.location2 = _tmpLocation2_1
        val _tmpIntOrderNumber: String?
        if (_stmt.isNull(_columnIndexOfIntOrderNumber)) {
          _tmpIntOrderNumber = null
        } else {
          _tmpIntOrderNumber = _stmt.getText(_columnIndexOfIntOrderNumber)
        }
        _item.intOrderNumber = _tmpIntOrderNumber
        val _tmpTerminalId: String?
        if (_stmt.isNull(_columnIndexOfTerminalId)) {
          _tmpTerminalId = null
        } else {
          _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
        }
        _item.terminalId = _tmpTerminalId
        val _tmpTicketNumber: String?
        if (_stmt.isNull(_columnIndexOfTicketNumber)) {
          _tmpTicketNumber = null
        } else {
          _tmpTicketNumber = _stmt.getText(_columnIndexOfTicketNumber)
        }
        _item.ticketNumber = _tmpTicketNumber
        val _tmpStatusCode: String?
        if (_stmt.isNull(_columnIndexOfStatusCode)) {
          _tmpStatusCode = null
        } else {
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
        }
        _item.statusCode = _tmpStatusCode
        val _tmpDisplayName: String?
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        }
        _item.displayName = _tmpDisplayName
        val _tmpShortName: String?
        if (_stmt.isNull(_columnIndexOfShortName)) {
          _tmpShortName = null
        } else {
          _tmpShortName = _stmt.getText(_columnIndexOfShortName)
        }
        _item.shortName = _tmpShortName
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        _item.deviceId = _tmpDeviceId
        val _tmpStatusText: String?
        if (_stmt.isNull(_columnIndexOfStatusText)) {
          _tmpStatusText = null
        } else {
          _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
        }
        _item.statusText = _tmpStatusText
        val _tmpPaymentReference: String?
        if (_stmt.isNull(_columnIndexOfPaymentReference)) {
          _tmpPaymentReference = null
        } else {
          _tmpPaymentReference = _stmt.getText(_columnIndexOfPaymentReference)
        }
        _item.paymentReference = _tmpPaymentReference
        val _tmpStopId1: Long
        _tmpStopId1 = _stmt.getLong(_columnIndexOfStopId1)
        _item.stopId1 = _tmpStopId1
        val _tmpStopId2: Long
        _tmpStopId2 = _stmt.getLong(_columnIndexOfStopId2)
        _item.stopId2 = _tmpStopId2
        val _tmpComment: String?
        if (_stmt.isNull(_columnIndexOfComment)) {
          _tmpComment = null
        } else {
          _tmpComment = _stmt.getText(_columnIndexOfComment)
        }
        _item.comment = _tmpComment
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfExtraParams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfExtraParams)
        }
        // params, merchantNames and fareNames all pass through the dao's mapConverter to become
        // maps.
        val _tmpExtraParams: Map<String, String>? = dao.mapConverter.fromJson(_tmp_4)
        _item.extraParams = _tmpExtraParams
        // The NULL checks keep a missing sourceAmount or deviceAmount as a null siteId or routeId.
        val _tmpSiteId: Long?
        if (_stmt.isNull(_columnIndexOfSiteId)) {
          _tmpSiteId = null
        } else {
          _tmpSiteId = _stmt.getLong(_columnIndexOfSiteId)
        }
        _item.siteId = _tmpSiteId
        val _tmpRouteId: Long?
        if (_stmt.isNull(_columnIndexOfRouteId)) {
          _tmpRouteId = null
        } else {
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId)
        }
        _item.routeId = _tmpRouteId
        val _tmpVehicleId: String?
        if (_stmt.isNull(_columnIndexOfVehicleId)) {
          _tmpVehicleId = null
        } else {
          _tmpVehicleId = _stmt.getText(_columnIndexOfVehicleId)
        }
        _item.vehicleId = _tmpVehicleId
        val _tmpDriverId: String?
        if (_stmt.isNull(_columnIndexOfDriverId)) {
          _tmpDriverId = null
        } else {
          _tmpDriverId = _stmt.getText(_columnIndexOfDriverId)
        }
        _item.driverId = _tmpDriverId
        val _tmpSortKey: Int
        // dateValue is narrowed to Int for sortKey.
        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey).toInt()
        _item.sortKey = _tmpSortKey
        val _tmpTariffName: String?
        if (_stmt.isNull(_columnIndexOfTariffName)) {
          _tmpTariffName = null
        } else {
          _tmpTariffName = _stmt.getText(_columnIndexOfTariffName)
        }
        _item.tariffName = _tmpTariffName
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfMetadata)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfMetadata)
        }
        val _tmpMetadata: Map<String, String>? = dao.mapConverter.fromJson(_tmp_5)
        _item.metadata = _tmpMetadata
        val _tmp_6: String?
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfAttributes)
        }
        val _tmpAttributes: Map<String, String>? = dao.mapConverter.fromJson(_tmp_6)
        _item.attributes = _tmpAttributes
        val _tmpWorkOrderId: Long
        _tmpWorkOrderId = _stmt.getLong(_columnIndexOfWorkOrderId)
        _item.workOrderId = _tmpWorkOrderId
        // Each row appends one fresh object, so callers may change the returned entries without
        // touching the database.
        _result.add(_item)
      }
      // Returns from inside the try, and the finally still runs and closes the statement.
      return _result
    } finally {
      _stmt.close()
    }
  }
}

/**
 * Query object used by deleteAll. It runs QUERY once and discards the outcome; the surrounding
 * transaction comes from deleteAll's performSuspending call.
 */
private class DeleteAllEventsQuery(
  private val QUERY: String,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(QUERY)
    try {
      // One step runs the whole DELETE. The statement yields no result row, so the Boolean that
      // step returns carries no data.
      _stmt.step()
    } finally {
      // Closing in finally releases the statement even if the delete throws.
      _stmt.close()
    }
  }
}

/**
 * Query object used by getById. It binds eventId to the single placeholder and maps at most one
 * row into an EventEntry.
 */
private class EventByIdQuery(
  private val QUERY: String,
  private val eventId: Long,
  private val dao: EventEntryDaoImpl,
) : Function1<SQLiteConnection, EventEntry?> {
  override fun invoke(_connection: SQLiteConnection): EventEntry? {
    val _stmt: SQLiteStatement = _connection.prepare(QUERY)
    try {
      var _argIndex: Int = 1
      // eventId fills ?1 in WHERE id = ?.
      _stmt.bindLong(_argIndex, eventId)
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfAccountId: Int = getColumnIndex(_stmt, "accountId")
      val _columnIndexOfEventDate: Int = getColumnIndex(_stmt, "eventDate")
      val _columnIndexOfPaymentDate: Int = getColumnIndex(_stmt, "paymentDate")
      val _columnIndexOfTerminalDate: Int = getColumnIndex(_stmt, "terminalDate")
      val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
      val _columnIndexOfAmountCurrency: Int = getColumnIndex(_stmt, "amountCurrency")
      val _columnIndexOfAction: Int = getColumnIndex(_stmt, "actionApiCode")
      val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "statusApiCode")
      val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
      val _columnIndexOfServiceName: Int = getColumnIndex(_stmt, "serviceName")
      val _columnIndexOfFareId: Int = getColumnIndex(_stmt, "tripPoint1Name")
      val _columnIndexOfFareName: Int = getColumnIndex(_stmt, "tripPoint2Name")
      val _columnIndexOfFareShortName: Int = getColumnIndex(_stmt, "fareName")
      val _columnIndexOfPanHash: Int = getColumnIndex(_stmt, "idTagName")
      val _columnIndexOfTagId: Int = getColumnIndex(_stmt, "idTagId")
      val _columnIndexOfTagType: Int = getColumnIndex(_stmt, "ticketNumber")
      val _columnIndexOfSortDate: Int = getColumnIndex(_stmt, "sortDate")
      val _columnIndexOfActionType: Int = getColumnIndex(_stmt, "actionType")
      val _columnIndexOfDeviceNumber: Int = getColumnIndex(_stmt, "panHash")
      val _columnIndexOfLocation1: Int = getColumnIndex(_stmt, "position")
      val _columnIndexOfLocation2: Int = getColumnIndex(_stmt, "position2")
      val _columnIndexOfIntOrderNumber: Int = getColumnIndex(_stmt, "orderNumber")
      val _columnIndexOfTerminalId: Int = getColumnIndex(_stmt, "deviceNumber")
      val _columnIndexOfTicketNumber: Int = getColumnIndex(_stmt, "parametersQr")
      val _columnIndexOfStatusCode: Int = getColumnIndex(_stmt, "transportType")
      val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "fareShortName")
      val _columnIndexOfShortName: Int = getColumnIndex(_stmt, "depId")
      val _columnIndexOfDeviceId: Int = getColumnIndex(_stmt, "regId")
      val _columnIndexOfStatusText: Int = getColumnIndex(_stmt, "merchantName")
      val _columnIndexOfPaymentReference: Int = getColumnIndex(_stmt, "merchantLogin")
      val _columnIndexOfStopId1: Int = getColumnIndex(_stmt, "stpId1")
      val _columnIndexOfStopId2: Int = getColumnIndex(_stmt, "stpId2")
      val _columnIndexOfComment: Int = getColumnIndex(_stmt, "idtagType")
      val _columnIndexOfExtraParams: Int = getColumnIndex(_stmt, "params")
      val _columnIndexOfSiteId: Int = getColumnIndex(_stmt, "sourceAmount")
      val _columnIndexOfRouteId: Int = getColumnIndex(_stmt, "deviceAmount")
      val _columnIndexOfVehicleId: Int = getColumnIndex(_stmt, "lastName")
      val _columnIndexOfDriverId: Int = getColumnIndex(_stmt, "firstName")
      val _columnIndexOfSortKey: Int = getColumnIndex(_stmt, "dateValue")
      val _columnIndexOfTariffName: Int = getColumnIndex(_stmt, "fiscalNumber")
      val _columnIndexOfMetadata: Int = getColumnIndex(_stmt, "merchantNames")
      val _columnIndexOfAttributes: Int = getColumnIndex(_stmt, "fareNames")
      val _columnIndexOfWorkOrderId: Int = getColumnIndex(_stmt, "workOrderId")
      // Only the first row is stepped and mapped, and any later rows are ignored. When the
      // statement yields no row, the result is null.
      val _result: EventEntry?
      if (_stmt.step()) {
        val _item: EventEntry
        _item = EventEntry()
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        _item.id = _tmpId
        val _tmpAccountId: Long
        _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
        _item.accountId = _tmpAccountId
        // The eventDate column feeds terminalDate here too, matching where bind stored it.
        val _tmpTerminalDate: Date?
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfEventDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfEventDate)
        }
        _tmpTerminalDate = dao.dateConverter.timestampToDate(_tmp)
        _item.terminalDate = _tmpTerminalDate
        val _tmpEventDate: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfPaymentDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfPaymentDate)
        }
        _tmpEventDate = dao.dateConverter.timestampToDate(_tmp_1)
        _item.eventDate = _tmpEventDate
        val _tmpPaymentDate: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfTerminalDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfTerminalDate)
        }
        _tmpPaymentDate = dao.dateConverter.timestampToDate(_tmp_2)
        _item.paymentDate = _tmpPaymentDate
        val _tmpAmount: Double
        _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        _item.amount = _tmpAmount
        val _tmpAmountCurrency: String
        _tmpAmountCurrency = _stmt.getText(_columnIndexOfAmountCurrency)
        _item.amountCurrency = _tmpAmountCurrency
        val _tmpAction: String?
        if (_stmt.isNull(_columnIndexOfAction)) {
          _tmpAction = null
        } else {
          _tmpAction = _stmt.getText(_columnIndexOfAction)
        }
        _item.action = _tmpAction
        val _tmpStatus: String?
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
        }
        _item.status = _tmpStatus
        val _tmpServiceId: Long
        _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
        _item.serviceId = _tmpServiceId
        val _tmpServiceName: String?
        if (_stmt.isNull(_columnIndexOfServiceName)) {
          _tmpServiceName = null
        } else {
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
        }
        _item.serviceName = _tmpServiceName
        val _tmpFareId: String?
        if (_stmt.isNull(_columnIndexOfFareId)) {
          _tmpFareId = null
        } else {
          _tmpFareId = _stmt.getText(_columnIndexOfFareId)
        }
        _item.fareId = _tmpFareId
        val _tmpFareName: String?
        if (_stmt.isNull(_columnIndexOfFareName)) {
          _tmpFareName = null
        } else {
          _tmpFareName = _stmt.getText(_columnIndexOfFareName)
        }
        _item.fareName = _tmpFareName
        val _tmpFareShortName: String?
        if (_stmt.isNull(_columnIndexOfFareShortName)) {
          _tmpFareShortName = null
        } else {
          _tmpFareShortName = _stmt.getText(_columnIndexOfFareShortName)
        }
        _item.fareShortName = _tmpFareShortName
        val _tmpPanHash: String?
        if (_stmt.isNull(_columnIndexOfPanHash)) {
          _tmpPanHash = null
        } else {
          _tmpPanHash = _stmt.getText(_columnIndexOfPanHash)
        }
        _item.panHash = _tmpPanHash
        val _tmpTagId: Long
        _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
        _item.tagId = _tmpTagId
        val _tmpTagType: String?
        if (_stmt.isNull(_columnIndexOfTagType)) {
          _tmpTagType = null
        } else {
          _tmpTagType = _stmt.getText(_columnIndexOfTagType)
        }
        _item.tagType = _tmpTagType
        val _tmpSortDate: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfSortDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfSortDate)
        }
        _tmpSortDate = dao.dateConverter.timestampToDate(_tmp_3)
        _item.sortDate = _tmpSortDate
        val _tmpActionType: Int
        // actionType is narrowed from the stored Long with toInt.
        _tmpActionType = _stmt.getLong(_columnIndexOfActionType).toInt()
        _item.actionType = _tmpActionType
        val _tmpDeviceNumber: String?
        if (_stmt.isNull(_columnIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null
        } else {
          _tmpDeviceNumber = _stmt.getText(_columnIndexOfDeviceNumber)
        }
        _item.deviceNumber = _tmpDeviceNumber
        val _tmpLocation1: String?
        if (_stmt.isNull(_columnIndexOfLocation1)) {
          _tmpLocation1 = null
        } else {
          _tmpLocation1 = _stmt.getText(_columnIndexOfLocation1)
        }
        // location1 and location2 come from the position and position2 text through the dao's
        // latLngConverter.
        val _tmpLocation1_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation1)
        _item.location1 = _tmpLocation1_1
        val _tmpLocation2: String?
        if (_stmt.isNull(_columnIndexOfLocation2)) {
          _tmpLocation2 = null
        } else {
          _tmpLocation2 = _stmt.getText(_columnIndexOfLocation2)
        }
        val _tmpLocation2_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation2)
        _item.location2 = _tmpLocation2_1
        val _tmpIntOrderNumber: String?
        if (_stmt.isNull(_columnIndexOfIntOrderNumber)) {
          _tmpIntOrderNumber = null
        } else {
          _tmpIntOrderNumber = _stmt.getText(_columnIndexOfIntOrderNumber)
        }
        _item.intOrderNumber = _tmpIntOrderNumber
        val _tmpTerminalId: String?
        if (_stmt.isNull(_columnIndexOfTerminalId)) {
          _tmpTerminalId = null
        } else {
          _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
        }
        _item.terminalId = _tmpTerminalId
        val _tmpTicketNumber: String?
        if (_stmt.isNull(_columnIndexOfTicketNumber)) {
          _tmpTicketNumber = null
        } else {
          _tmpTicketNumber = _stmt.getText(_columnIndexOfTicketNumber)
        }
        _item.ticketNumber = _tmpTicketNumber
        val _tmpStatusCode: String?
        if (_stmt.isNull(_columnIndexOfStatusCode)) {
          _tmpStatusCode = null
        } else {
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
        }
        _item.statusCode = _tmpStatusCode
        val _tmpDisplayName: String?
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        }
        _item.displayName = _tmpDisplayName
        val _tmpShortName: String?
        if (_stmt.isNull(_columnIndexOfShortName)) {
          _tmpShortName = null
        } else {
          _tmpShortName = _stmt.getText(_columnIndexOfShortName)
        }
        _item.shortName = _tmpShortName
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        _item.deviceId = _tmpDeviceId
        val _tmpStatusText: String?
        if (_stmt.isNull(_columnIndexOfStatusText)) {
          _tmpStatusText = null
        } else {
          _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
        }
        _item.statusText = _tmpStatusText
        val _tmpPaymentReference: String?
        if (_stmt.isNull(_columnIndexOfPaymentReference)) {
          _tmpPaymentReference = null
        } else {
          _tmpPaymentReference = _stmt.getText(_columnIndexOfPaymentReference)
        }
        _item.paymentReference = _tmpPaymentReference
        val _tmpStopId1: Long
        _tmpStopId1 = _stmt.getLong(_columnIndexOfStopId1)
        _item.stopId1 = _tmpStopId1
        val _tmpStopId2: Long
        _tmpStopId2 = _stmt.getLong(_columnIndexOfStopId2)
        _item.stopId2 = _tmpStopId2
        val _tmpComment: String?
        if (_stmt.isNull(_columnIndexOfComment)) {
          _tmpComment = null
        } else {
          _tmpComment = _stmt.getText(_columnIndexOfComment)
        }
        _item.comment = _tmpComment
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfExtraParams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfExtraParams)
        }
        // The three map properties are parsed from JSON text, and NULL columns hand null to
        // fromJson.
        val _tmpExtraParams: Map<String, String>? = dao.mapConverter.fromJson(_tmp_4)
        _item.extraParams = _tmpExtraParams
        val _tmpSiteId: Long?
        if (_stmt.isNull(_columnIndexOfSiteId)) {
          _tmpSiteId = null
        } else {
          _tmpSiteId = _stmt.getLong(_columnIndexOfSiteId)
        }
        _item.siteId = _tmpSiteId
        val _tmpRouteId: Long?
        if (_stmt.isNull(_columnIndexOfRouteId)) {
          _tmpRouteId = null
        } else {
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId)
        }
        _item.routeId = _tmpRouteId
        val _tmpVehicleId: String?
        if (_stmt.isNull(_columnIndexOfVehicleId)) {
          _tmpVehicleId = null
        } else {
          _tmpVehicleId = _stmt.getText(_columnIndexOfVehicleId)
        }
        _item.vehicleId = _tmpVehicleId
        val _tmpDriverId: String?
        if (_stmt.isNull(_columnIndexOfDriverId)) {
          _tmpDriverId = null
        } else {
          _tmpDriverId = _stmt.getText(_columnIndexOfDriverId)
        }
        _item.driverId = _tmpDriverId
        val _tmpSortKey: Int
        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey).toInt()
        _item.sortKey = _tmpSortKey
        val _tmpTariffName: String?
        if (_stmt.isNull(_columnIndexOfTariffName)) {
          _tmpTariffName = null
        } else {
          _tmpTariffName = _stmt.getText(_columnIndexOfTariffName)
        }
        _item.tariffName = _tmpTariffName
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfMetadata)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfMetadata)
        }
        val _tmpMetadata: Map<String, String>? = dao.mapConverter.fromJson(_tmp_5)
        _item.metadata = _tmpMetadata
        val _tmp_6: String?
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfAttributes)
        }
        val _tmpAttributes: Map<String, String>? = dao.mapConverter.fromJson(_tmp_6)
        _item.attributes = _tmpAttributes
        val _tmpWorkOrderId: Long
        _tmpWorkOrderId = _stmt.getLong(_columnIndexOfWorkOrderId)
        _item.workOrderId = _tmpWorkOrderId
        // The single mapped row becomes the result.
        _result = _item
      } else {
        // No matching id gives null, which getById passes straight to its caller.
        _result = null
      }
      // Returns from inside the try, and the finally still closes the statement.
      return _result
    } finally {
      _stmt.close()
    }
  }
}

/**
 * Query object used by observeAll. Its body matches SortedEventsQuery, and createFlow runs it once
 * per emission, so every emission builds new EventEntry objects instead of reusing earlier ones.
 */
private class EventListQuery(
  private val QUERY: String,
  private val dao: EventEntryDaoImpl,
) : Function1<SQLiteConnection, List<EventEntry>> {
  /**
   * Runs on the connection createFlow supplies each time event_entry is invalidated. QUERY has no
   * placeholders, so nothing is bound.
   */
  override fun invoke(_connection: SQLiteConnection): List<EventEntry> {
    val _stmt: SQLiteStatement = _connection.prepare(QUERY)
    try {
      // Column indexes are resolved again on every run, because each run prepares a new statement.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfAccountId: Int = getColumnIndex(_stmt, "accountId")
      val _columnIndexOfEventDate: Int = getColumnIndex(_stmt, "eventDate")
      val _columnIndexOfPaymentDate: Int = getColumnIndex(_stmt, "paymentDate")
      val _columnIndexOfTerminalDate: Int = getColumnIndex(_stmt, "terminalDate")
      val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
      val _columnIndexOfAmountCurrency: Int = getColumnIndex(_stmt, "amountCurrency")
      val _columnIndexOfAction: Int = getColumnIndex(_stmt, "actionApiCode")
      val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "statusApiCode")
      val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
      val _columnIndexOfServiceName: Int = getColumnIndex(_stmt, "serviceName")
      val _columnIndexOfFareId: Int = getColumnIndex(_stmt, "tripPoint1Name")
      val _columnIndexOfFareName: Int = getColumnIndex(_stmt, "tripPoint2Name")
      val _columnIndexOfFareShortName: Int = getColumnIndex(_stmt, "fareName")
      val _columnIndexOfPanHash: Int = getColumnIndex(_stmt, "idTagName")
      val _columnIndexOfTagId: Int = getColumnIndex(_stmt, "idTagId")
      val _columnIndexOfTagType: Int = getColumnIndex(_stmt, "ticketNumber")
      val _columnIndexOfSortDate: Int = getColumnIndex(_stmt, "sortDate")
      val _columnIndexOfActionType: Int = getColumnIndex(_stmt, "actionType")
      val _columnIndexOfDeviceNumber: Int = getColumnIndex(_stmt, "panHash")
      val _columnIndexOfLocation1: Int = getColumnIndex(_stmt, "position")
      val _columnIndexOfLocation2: Int = getColumnIndex(_stmt, "position2")
      val _columnIndexOfIntOrderNumber: Int = getColumnIndex(_stmt, "orderNumber")
      val _columnIndexOfTerminalId: Int = getColumnIndex(_stmt, "deviceNumber")
      val _columnIndexOfTicketNumber: Int = getColumnIndex(_stmt, "parametersQr")
      val _columnIndexOfStatusCode: Int = getColumnIndex(_stmt, "transportType")
      val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "fareShortName")
      val _columnIndexOfShortName: Int = getColumnIndex(_stmt, "depId")
      val _columnIndexOfDeviceId: Int = getColumnIndex(_stmt, "regId")
      val _columnIndexOfStatusText: Int = getColumnIndex(_stmt, "merchantName")
      val _columnIndexOfPaymentReference: Int = getColumnIndex(_stmt, "merchantLogin")
      val _columnIndexOfStopId1: Int = getColumnIndex(_stmt, "stpId1")
      val _columnIndexOfStopId2: Int = getColumnIndex(_stmt, "stpId2")
      val _columnIndexOfComment: Int = getColumnIndex(_stmt, "idtagType")
      val _columnIndexOfExtraParams: Int = getColumnIndex(_stmt, "params")
      val _columnIndexOfSiteId: Int = getColumnIndex(_stmt, "sourceAmount")
      val _columnIndexOfRouteId: Int = getColumnIndex(_stmt, "deviceAmount")
      val _columnIndexOfVehicleId: Int = getColumnIndex(_stmt, "lastName")
      val _columnIndexOfDriverId: Int = getColumnIndex(_stmt, "firstName")
      val _columnIndexOfSortKey: Int = getColumnIndex(_stmt, "dateValue")
      val _columnIndexOfTariffName: Int = getColumnIndex(_stmt, "fiscalNumber")
      val _columnIndexOfMetadata: Int = getColumnIndex(_stmt, "merchantNames")
      val _columnIndexOfAttributes: Int = getColumnIndex(_stmt, "fareNames")
      val _columnIndexOfWorkOrderId: Int = getColumnIndex(_stmt, "workOrderId")
      val _result: MutableList<EventEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: EventEntry
        _item = EventEntry()
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        _item.id = _tmpId
        val _tmpAccountId: Long
        _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
        _item.accountId = _tmpAccountId
        // Reads the eventDate column into terminalDate, reversing the rotation bind applies to the
        // three date columns.
        val _tmpTerminalDate: Date?
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfEventDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfEventDate)
        }
        _tmpTerminalDate = dao.dateConverter.timestampToDate(_tmp)
        _item.terminalDate = _tmpTerminalDate
        val _tmpEventDate: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfPaymentDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfPaymentDate)
        }
        _tmpEventDate = dao.dateConverter.timestampToDate(_tmp_1)
        _item.eventDate = _tmpEventDate
        val _tmpPaymentDate: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfTerminalDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfTerminalDate)
        }
        _tmpPaymentDate = dao.dateConverter.timestampToDate(_tmp_2)
        _item.paymentDate = _tmpPaymentDate
        val _tmpAmount: Double
        _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        _item.amount = _tmpAmount
        val _tmpAmountCurrency: String
        _tmpAmountCurrency = _stmt.getText(_columnIndexOfAmountCurrency)
        _item.amountCurrency = _tmpAmountCurrency
        val _tmpAction: String?
        if (_stmt.isNull(_columnIndexOfAction)) {
          _tmpAction = null
        } else {
          _tmpAction = _stmt.getText(_columnIndexOfAction)
        }
        _item.action = _tmpAction
        val _tmpStatus: String?
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
        }
        _item.status = _tmpStatus
        val _tmpServiceId: Long
        _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
        _item.serviceId = _tmpServiceId
        val _tmpServiceName: String?
        if (_stmt.isNull(_columnIndexOfServiceName)) {
          _tmpServiceName = null
        } else {
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
        }
        _item.serviceName = _tmpServiceName
        val _tmpFareId: String?
        if (_stmt.isNull(_columnIndexOfFareId)) {
          _tmpFareId = null
        } else {
          _tmpFareId = _stmt.getText(_columnIndexOfFareId)
        }
        _item.fareId = _tmpFareId
        val _tmpFareName: String?
        if (_stmt.isNull(_columnIndexOfFareName)) {
          _tmpFareName = null
        } else {
          _tmpFareName = _stmt.getText(_columnIndexOfFareName)
        }
        _item.fareName = _tmpFareName
        val _tmpFareShortName: String?
        if (_stmt.isNull(_columnIndexOfFareShortName)) {
          _tmpFareShortName = null
        } else {
          _tmpFareShortName = _stmt.getText(_columnIndexOfFareShortName)
        }
        _item.fareShortName = _tmpFareShortName
        val _tmpPanHash: String?
        if (_stmt.isNull(_columnIndexOfPanHash)) {
          _tmpPanHash = null
        } else {
          _tmpPanHash = _stmt.getText(_columnIndexOfPanHash)
        }
        _item.panHash = _tmpPanHash
        val _tmpTagId: Long
        _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
        _item.tagId = _tmpTagId
        val _tmpTagType: String?
        if (_stmt.isNull(_columnIndexOfTagType)) {
          _tmpTagType = null
        } else {
          _tmpTagType = _stmt.getText(_columnIndexOfTagType)
        }
        _item.tagType = _tmpTagType
        val _tmpSortDate: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfSortDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfSortDate)
        }
        _tmpSortDate = dao.dateConverter.timestampToDate(_tmp_3)
        _item.sortDate = _tmpSortDate
        val _tmpActionType: Int
        // The stored actionType Long is narrowed to Int, keeping only its low 32 bits.
        _tmpActionType = _stmt.getLong(_columnIndexOfActionType).toInt()
        _item.actionType = _tmpActionType
        val _tmpDeviceNumber: String?
        if (_stmt.isNull(_columnIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null
        } else {
          _tmpDeviceNumber = _stmt.getText(_columnIndexOfDeviceNumber)
        }
        _item.deviceNumber = _tmpDeviceNumber
        val _tmpLocation1: String?
        if (_stmt.isNull(_columnIndexOfLocation1)) {
          _tmpLocation1 = null
        } else {
          _tmpLocation1 = _stmt.getText(_columnIndexOfLocation1)
        }
        // A NULL position column hands null to stringToLatLng, and the result may be null.
        val _tmpLocation1_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation1)
        _item.location1 = _tmpLocation1_1
        val _tmpLocation2: String?
        if (_stmt.isNull(_columnIndexOfLocation2)) {
          _tmpLocation2 = null
        } else {
          _tmpLocation2 = _stmt.getText(_columnIndexOfLocation2)
        }
        val _tmpLocation2_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation2)
        _item.location2 = _tmpLocation2_1
        val _tmpIntOrderNumber: String?
        if (_stmt.isNull(_columnIndexOfIntOrderNumber)) {
          _tmpIntOrderNumber = null
        } else {
          _tmpIntOrderNumber = _stmt.getText(_columnIndexOfIntOrderNumber)
        }
        _item.intOrderNumber = _tmpIntOrderNumber
        val _tmpTerminalId: String?
        if (_stmt.isNull(_columnIndexOfTerminalId)) {
          _tmpTerminalId = null
        } else {
          _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
        }
        _item.terminalId = _tmpTerminalId
        val _tmpTicketNumber: String?
        if (_stmt.isNull(_columnIndexOfTicketNumber)) {
          _tmpTicketNumber = null
        } else {
          _tmpTicketNumber = _stmt.getText(_columnIndexOfTicketNumber)
        }
        _item.ticketNumber = _tmpTicketNumber
        val _tmpStatusCode: String?
        if (_stmt.isNull(_columnIndexOfStatusCode)) {
          _tmpStatusCode = null
        } else {
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
        }
        _item.statusCode = _tmpStatusCode
        val _tmpDisplayName: String?
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        }
        _item.displayName = _tmpDisplayName
        val _tmpShortName: String?
        if (_stmt.isNull(_columnIndexOfShortName)) {
          _tmpShortName = null
        } else {
          _tmpShortName = _stmt.getText(_columnIndexOfShortName)
        }
        _item.shortName = _tmpShortName
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        _item.deviceId = _tmpDeviceId
        val _tmpStatusText: String?
        if (_stmt.isNull(_columnIndexOfStatusText)) {
          _tmpStatusText = null
        } else {
          _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
        }
        _item.statusText = _tmpStatusText
        val _tmpPaymentReference: String?
        if (_stmt.isNull(_columnIndexOfPaymentReference)) {
          _tmpPaymentReference = null
        } else {
          _tmpPaymentReference = _stmt.getText(_columnIndexOfPaymentReference)
        }
        _item.paymentReference = _tmpPaymentReference
        val _tmpStopId1: Long
        _tmpStopId1 = _stmt.getLong(_columnIndexOfStopId1)
        _item.stopId1 = _tmpStopId1
        val _tmpStopId2: Long
        _tmpStopId2 = _stmt.getLong(_columnIndexOfStopId2)
        _item.stopId2 = _tmpStopId2
        val _tmpComment: String?
        if (_stmt.isNull(_columnIndexOfComment)) {
          _tmpComment = null
        } else {
          _tmpComment = _stmt.getText(_columnIndexOfComment)
        }
        _item.comment = _tmpComment
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfExtraParams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfExtraParams)
        }
        // JSON from params is parsed into extraParams by the dao's mapConverter.
        val _tmpExtraParams: Map<String, String>? = dao.mapConverter.fromJson(_tmp_4)
        _item.extraParams = _tmpExtraParams
        val _tmpSiteId: Long?
        if (_stmt.isNull(_columnIndexOfSiteId)) {
          _tmpSiteId = null
        } else {
          _tmpSiteId = _stmt.getLong(_columnIndexOfSiteId)
        }
        _item.siteId = _tmpSiteId
        val _tmpRouteId: Long?
        if (_stmt.isNull(_columnIndexOfRouteId)) {
          _tmpRouteId = null
        } else {
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId)
        }
        _item.routeId = _tmpRouteId
        val _tmpVehicleId: String?
        if (_stmt.isNull(_columnIndexOfVehicleId)) {
          _tmpVehicleId = null
        } else {
          _tmpVehicleId = _stmt.getText(_columnIndexOfVehicleId)
        }
        _item.vehicleId = _tmpVehicleId
        val _tmpDriverId: String?
        if (_stmt.isNull(_columnIndexOfDriverId)) {
          _tmpDriverId = null
        } else {
          _tmpDriverId = _stmt.getText(_columnIndexOfDriverId)
        }
        _item.driverId = _tmpDriverId
        val _tmpSortKey: Int
        // dateValue is narrowed to Int for sortKey.
        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey).toInt()
        _item.sortKey = _tmpSortKey
        val _tmpTariffName: String?
        if (_stmt.isNull(_columnIndexOfTariffName)) {
          _tmpTariffName = null
        } else {
          _tmpTariffName = _stmt.getText(_columnIndexOfTariffName)
        }
        _item.tariffName = _tmpTariffName
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfMetadata)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfMetadata)
        }
        val _tmpMetadata: Map<String, String>? = dao.mapConverter.fromJson(_tmp_5)
        _item.metadata = _tmpMetadata
        val _tmp_6: String?
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfAttributes)
        }
        val _tmpAttributes: Map<String, String>? = dao.mapConverter.fromJson(_tmp_6)
        _item.attributes = _tmpAttributes
        val _tmpWorkOrderId: Long
        _tmpWorkOrderId = _stmt.getLong(_columnIndexOfWorkOrderId)
        _item.workOrderId = _tmpWorkOrderId
        // Rows accumulate in cursor order, newest sortDate first as set by QUERY.
        _result.add(_item)
      }
      // The full list goes back to createFlow, which emits it to collectors.
      return _result
    } finally {
      _stmt.close()
    }
  }
}

/**
 * Query object used by getByStatusAndAction. It binds status, action and limit to ?1, ?2 and ?3 in
 * that order, matching their positions in QUERY.
 */
private class EventsByStatusActionQuery(
  private val QUERY: String,
  private val status: String,
  private val action: String,
  private val limit: Int,
  private val dao: EventEntryDaoImpl,
) : Function1<SQLiteConnection, List<EventEntry>> {
  override fun invoke(_connection: SQLiteConnection): List<EventEntry> {
    val _stmt: SQLiteStatement = _connection.prepare(QUERY)
    try {
      var _argIndex: Int = 1
      // status is bound as text and compared with statusApiCode, so only exact, case-sensitive
      // matches pass under SQLite's default collation.
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      // action fills ?2 and is compared with actionApiCode.
      _stmt.bindText(_argIndex, action)
      _argIndex = 3
      // limit is widened to Long for LIMIT ?. A value of 0 returns no rows.
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfAccountId: Int = getColumnIndex(_stmt, "accountId")
      val _columnIndexOfEventDate: Int = getColumnIndex(_stmt, "eventDate")
      val _columnIndexOfPaymentDate: Int = getColumnIndex(_stmt, "paymentDate")
      val _columnIndexOfTerminalDate: Int = getColumnIndex(_stmt, "terminalDate")
      val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
      val _columnIndexOfAmountCurrency: Int = getColumnIndex(_stmt, "amountCurrency")
      val _columnIndexOfAction: Int = getColumnIndex(_stmt, "actionApiCode")
      val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "statusApiCode")
      val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
      val _columnIndexOfServiceName: Int = getColumnIndex(_stmt, "serviceName")
      val _columnIndexOfFareId: Int = getColumnIndex(_stmt, "tripPoint1Name")
      val _columnIndexOfFareName: Int = getColumnIndex(_stmt, "tripPoint2Name")
      val _columnIndexOfFareShortName: Int = getColumnIndex(_stmt, "fareName")
      val _columnIndexOfPanHash: Int = getColumnIndex(_stmt, "idTagName")
      val _columnIndexOfTagId: Int = getColumnIndex(_stmt, "idTagId")
      val _columnIndexOfTagType: Int = getColumnIndex(_stmt, "ticketNumber")
      val _columnIndexOfSortDate: Int = getColumnIndex(_stmt, "sortDate")
      val _columnIndexOfActionType: Int = getColumnIndex(_stmt, "actionType")
      val _columnIndexOfDeviceNumber: Int = getColumnIndex(_stmt, "panHash")
      val _columnIndexOfLocation1: Int = getColumnIndex(_stmt, "position")
      val _columnIndexOfLocation2: Int = getColumnIndex(_stmt, "position2")
      val _columnIndexOfIntOrderNumber: Int = getColumnIndex(_stmt, "orderNumber")
      val _columnIndexOfTerminalId: Int = getColumnIndex(_stmt, "deviceNumber")
      val _columnIndexOfTicketNumber: Int = getColumnIndex(_stmt, "parametersQr")
      val _columnIndexOfStatusCode: Int = getColumnIndex(_stmt, "transportType")
      val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "fareShortName")
      val _columnIndexOfShortName: Int = getColumnIndex(_stmt, "depId")
      val _columnIndexOfDeviceId: Int = getColumnIndex(_stmt, "regId")
      val _columnIndexOfStatusText: Int = getColumnIndex(_stmt, "merchantName")
      val _columnIndexOfPaymentReference: Int = getColumnIndex(_stmt, "merchantLogin")
      val _columnIndexOfStopId1: Int = getColumnIndex(_stmt, "stpId1")
      val _columnIndexOfStopId2: Int = getColumnIndex(_stmt, "stpId2")
      val _columnIndexOfComment: Int = getColumnIndex(_stmt, "idtagType")
      val _columnIndexOfExtraParams: Int = getColumnIndex(_stmt, "params")
      val _columnIndexOfSiteId: Int = getColumnIndex(_stmt, "sourceAmount")
      val _columnIndexOfRouteId: Int = getColumnIndex(_stmt, "deviceAmount")
      val _columnIndexOfVehicleId: Int = getColumnIndex(_stmt, "lastName")
      val _columnIndexOfDriverId: Int = getColumnIndex(_stmt, "firstName")
      val _columnIndexOfSortKey: Int = getColumnIndex(_stmt, "dateValue")
      val _columnIndexOfTariffName: Int = getColumnIndex(_stmt, "fiscalNumber")
      val _columnIndexOfMetadata: Int = getColumnIndex(_stmt, "merchantNames")
      val _columnIndexOfAttributes: Int = getColumnIndex(_stmt, "fareNames")
      val _columnIndexOfWorkOrderId: Int = getColumnIndex(_stmt, "workOrderId")
      // With a limit of n the list holds at most n entries and may be empty.
      val _result: MutableList<EventEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: EventEntry
        _item = EventEntry()
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        _item.id = _tmpId
        val _tmpAccountId: Long
        _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
        _item.accountId = _tmpAccountId
        // The eventDate column feeds terminalDate, the same mapping used by every reader in this
        // file.
        val _tmpTerminalDate: Date?
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfEventDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfEventDate)
        }
        _tmpTerminalDate = dao.dateConverter.timestampToDate(_tmp)
        _item.terminalDate = _tmpTerminalDate
        val _tmpEventDate: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfPaymentDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfPaymentDate)
        }
        _tmpEventDate = dao.dateConverter.timestampToDate(_tmp_1)
        _item.eventDate = _tmpEventDate
        val _tmpPaymentDate: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfTerminalDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfTerminalDate)
        }
        _tmpPaymentDate = dao.dateConverter.timestampToDate(_tmp_2)
        _item.paymentDate = _tmpPaymentDate
        val _tmpAmount: Double
        _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        _item.amount = _tmpAmount
        val _tmpAmountCurrency: String
        _tmpAmountCurrency = _stmt.getText(_columnIndexOfAmountCurrency)
        _item.amountCurrency = _tmpAmountCurrency
        val _tmpAction_1: String?
        if (_stmt.isNull(_columnIndexOfAction)) {
          _tmpAction_1 = null
        } else {
          _tmpAction_1 = _stmt.getText(_columnIndexOfAction)
        }
        // Every returned entry has action and status equal to the arguments, because the WHERE
        // clause already required those values.
        _item.action = _tmpAction_1
        val _tmpStatus_1: String?
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus_1 = null
        } else {
          _tmpStatus_1 = _stmt.getText(_columnIndexOfStatus)
        }
        _item.status = _tmpStatus_1
        val _tmpServiceId: Long
        _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
        _item.serviceId = _tmpServiceId
        val _tmpServiceName: String?
        if (_stmt.isNull(_columnIndexOfServiceName)) {
          _tmpServiceName = null
        } else {
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
        }
        _item.serviceName = _tmpServiceName
        val _tmpFareId: String?
        if (_stmt.isNull(_columnIndexOfFareId)) {
          _tmpFareId = null
        } else {
          _tmpFareId = _stmt.getText(_columnIndexOfFareId)
        }
        _item.fareId = _tmpFareId
        val _tmpFareName: String?
        if (_stmt.isNull(_columnIndexOfFareName)) {
          _tmpFareName = null
        } else {
          _tmpFareName = _stmt.getText(_columnIndexOfFareName)
        }
        _item.fareName = _tmpFareName
        val _tmpFareShortName: String?
        if (_stmt.isNull(_columnIndexOfFareShortName)) {
          _tmpFareShortName = null
        } else {
          _tmpFareShortName = _stmt.getText(_columnIndexOfFareShortName)
        }
        _item.fareShortName = _tmpFareShortName
        val _tmpPanHash: String?
        if (_stmt.isNull(_columnIndexOfPanHash)) {
          _tmpPanHash = null
        } else {
          _tmpPanHash = _stmt.getText(_columnIndexOfPanHash)
        }
        _item.panHash = _tmpPanHash
        val _tmpTagId: Long
        _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
        _item.tagId = _tmpTagId
        val _tmpTagType: String?
        if (_stmt.isNull(_columnIndexOfTagType)) {
          _tmpTagType = null
        } else {
          _tmpTagType = _stmt.getText(_columnIndexOfTagType)
        }
        _item.tagType = _tmpTagType
        val _tmpSortDate: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfSortDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfSortDate)
        }
        _tmpSortDate = dao.dateConverter.timestampToDate(_tmp_3)
        _item.sortDate = _tmpSortDate
        val _tmpActionType: Int
        // Narrowed from the stored Long with toInt.
        _tmpActionType = _stmt.getLong(_columnIndexOfActionType).toInt()
        _item.actionType = _tmpActionType
        val _tmpDeviceNumber: String?
        if (_stmt.isNull(_columnIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null
        } else {
          _tmpDeviceNumber = _stmt.getText(_columnIndexOfDeviceNumber)
        }
        _item.deviceNumber = _tmpDeviceNumber
        val _tmpLocation1: String?
        if (_stmt.isNull(_columnIndexOfLocation1)) {
          _tmpLocation1 = null
        } else {
          _tmpLocation1 = _stmt.getText(_columnIndexOfLocation1)
        }
        // position and position2 pass through latLngConverter, and a NULL column hands it null.
        val _tmpLocation1_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation1)
        _item.location1 = _tmpLocation1_1
        val _tmpLocation2: String?
        if (_stmt.isNull(_columnIndexOfLocation2)) {
          _tmpLocation2 = null
        } else {
          _tmpLocation2 = _stmt.getText(_columnIndexOfLocation2)
        }
        val _tmpLocation2_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation2)
        _item.location2 = _tmpLocation2_1
        val _tmpIntOrderNumber: String?
        if (_stmt.isNull(_columnIndexOfIntOrderNumber)) {
          _tmpIntOrderNumber = null
        } else {
          _tmpIntOrderNumber = _stmt.getText(_columnIndexOfIntOrderNumber)
        }
        _item.intOrderNumber = _tmpIntOrderNumber
        val _tmpTerminalId: String?
        if (_stmt.isNull(_columnIndexOfTerminalId)) {
          _tmpTerminalId = null
        } else {
          _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
        }
        _item.terminalId = _tmpTerminalId
        val _tmpTicketNumber: String?
        if (_stmt.isNull(_columnIndexOfTicketNumber)) {
          _tmpTicketNumber = null
        } else {
          _tmpTicketNumber = _stmt.getText(_columnIndexOfTicketNumber)
        }
        _item.ticketNumber = _tmpTicketNumber
        val _tmpStatusCode: String?
        if (_stmt.isNull(_columnIndexOfStatusCode)) {
          _tmpStatusCode = null
        } else {
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
        }
        _item.statusCode = _tmpStatusCode
        val _tmpDisplayName: String?
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        }
        _item.displayName = _tmpDisplayName
        val _tmpShortName: String?
        if (_stmt.isNull(_columnIndexOfShortName)) {
          _tmpShortName = null
        } else {
          _tmpShortName = _stmt.getText(_columnIndexOfShortName)
        }
        _item.shortName = _tmpShortName
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        _item.deviceId = _tmpDeviceId
        val _tmpStatusText: String?
        if (_stmt.isNull(_columnIndexOfStatusText)) {
          _tmpStatusText = null
        } else {
          _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
        }
        _item.statusText = _tmpStatusText
        val _tmpPaymentReference: String?
        if (_stmt.isNull(_columnIndexOfPaymentReference)) {
          _tmpPaymentReference = null
        } else {
          _tmpPaymentReference = _stmt.getText(_columnIndexOfPaymentReference)
        }
        _item.paymentReference = _tmpPaymentReference
        val _tmpStopId1: Long
        _tmpStopId1 = _stmt.getLong(_columnIndexOfStopId1)
        _item.stopId1 = _tmpStopId1
        val _tmpStopId2: Long
        _tmpStopId2 = _stmt.getLong(_columnIndexOfStopId2)
        _item.stopId2 = _tmpStopId2
        val _tmpComment: String?
        if (_stmt.isNull(_columnIndexOfComment)) {
          _tmpComment = null
        } else {
          _tmpComment = _stmt.getText(_columnIndexOfComment)
        }
        _item.comment = _tmpComment
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfExtraParams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfExtraParams)
        }
        // params is parsed from JSON into extraParams.
        val _tmpExtraParams: Map<String, String>? = dao.mapConverter.fromJson(_tmp_4)
        _item.extraParams = _tmpExtraParams
        val _tmpSiteId: Long?
        if (_stmt.isNull(_columnIndexOfSiteId)) {
          _tmpSiteId = null
        } else {
          _tmpSiteId = _stmt.getLong(_columnIndexOfSiteId)
        }
        _item.siteId = _tmpSiteId
        val _tmpRouteId: Long?
        if (_stmt.isNull(_columnIndexOfRouteId)) {
          _tmpRouteId = null
        } else {
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId)
        }
        _item.routeId = _tmpRouteId
        val _tmpVehicleId: String?
        if (_stmt.isNull(_columnIndexOfVehicleId)) {
          _tmpVehicleId = null
        } else {
          _tmpVehicleId = _stmt.getText(_columnIndexOfVehicleId)
        }
        _item.vehicleId = _tmpVehicleId
        val _tmpDriverId: String?
        if (_stmt.isNull(_columnIndexOfDriverId)) {
          _tmpDriverId = null
        } else {
          _tmpDriverId = _stmt.getText(_columnIndexOfDriverId)
        }
        _item.driverId = _tmpDriverId
        val _tmpSortKey: Int
        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey).toInt()
        _item.sortKey = _tmpSortKey
        val _tmpTariffName: String?
        if (_stmt.isNull(_columnIndexOfTariffName)) {
          _tmpTariffName = null
        } else {
          _tmpTariffName = _stmt.getText(_columnIndexOfTariffName)
        }
        _item.tariffName = _tmpTariffName
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfMetadata)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfMetadata)
        }
        val _tmpMetadata: Map<String, String>? = dao.mapConverter.fromJson(_tmp_5)
        _item.metadata = _tmpMetadata
        val _tmp_6: String?
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfAttributes)
        }
        val _tmpAttributes: Map<String, String>? = dao.mapConverter.fromJson(_tmp_6)
        _item.attributes = _tmpAttributes
        val _tmpWorkOrderId: Long
        _tmpWorkOrderId = _stmt.getLong(_columnIndexOfWorkOrderId)
        _item.workOrderId = _tmpWorkOrderId
        _result.add(_item)
      }
      // The statement is closed by the finally after this return.
      return _result
    } finally {
      _stmt.close()
    }
  }
}

/**
 * Query object used by observeByTagId. It binds tagId to ?1 and returns the matching rows newest
 * sortDate first, rebuilt on every emission of the Flow.
 */
private class EventsByIdTagQuery(
  private val QUERY: String,
  private val tagId: Long,
  private val dao: EventEntryDaoImpl,
) : Function1<SQLiteConnection, List<EventEntry>> {
  override fun invoke(_connection: SQLiteConnection): List<EventEntry> {
    val _stmt: SQLiteStatement = _connection.prepare(QUERY)
    try {
      var _argIndex: Int = 1
      // tagId fills ?1 in WHERE idTagId = ?, the column bind fills from the entity's tagId.
      _stmt.bindLong(_argIndex, tagId)
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfAccountId: Int = getColumnIndex(_stmt, "accountId")
      val _columnIndexOfEventDate: Int = getColumnIndex(_stmt, "eventDate")
      val _columnIndexOfPaymentDate: Int = getColumnIndex(_stmt, "paymentDate")
      val _columnIndexOfTerminalDate: Int = getColumnIndex(_stmt, "terminalDate")
      val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
      val _columnIndexOfAmountCurrency: Int = getColumnIndex(_stmt, "amountCurrency")
      val _columnIndexOfAction: Int = getColumnIndex(_stmt, "actionApiCode")
      val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "statusApiCode")
      val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
      val _columnIndexOfServiceName: Int = getColumnIndex(_stmt, "serviceName")
      val _columnIndexOfFareId: Int = getColumnIndex(_stmt, "tripPoint1Name")
      val _columnIndexOfFareName: Int = getColumnIndex(_stmt, "tripPoint2Name")
      val _columnIndexOfFareShortName: Int = getColumnIndex(_stmt, "fareName")
      val _columnIndexOfPanHash: Int = getColumnIndex(_stmt, "idTagName")
      val _columnIndexOfTagId: Int = getColumnIndex(_stmt, "idTagId")
      val _columnIndexOfTagType: Int = getColumnIndex(_stmt, "ticketNumber")
      val _columnIndexOfSortDate: Int = getColumnIndex(_stmt, "sortDate")
      val _columnIndexOfActionType: Int = getColumnIndex(_stmt, "actionType")
      val _columnIndexOfDeviceNumber: Int = getColumnIndex(_stmt, "panHash")
      val _columnIndexOfLocation1: Int = getColumnIndex(_stmt, "position")
      val _columnIndexOfLocation2: Int = getColumnIndex(_stmt, "position2")
      val _columnIndexOfIntOrderNumber: Int = getColumnIndex(_stmt, "orderNumber")
      val _columnIndexOfTerminalId: Int = getColumnIndex(_stmt, "deviceNumber")
      val _columnIndexOfTicketNumber: Int = getColumnIndex(_stmt, "parametersQr")
      val _columnIndexOfStatusCode: Int = getColumnIndex(_stmt, "transportType")
      val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "fareShortName")
      val _columnIndexOfShortName: Int = getColumnIndex(_stmt, "depId")
      val _columnIndexOfDeviceId: Int = getColumnIndex(_stmt, "regId")
      val _columnIndexOfStatusText: Int = getColumnIndex(_stmt, "merchantName")
      val _columnIndexOfPaymentReference: Int = getColumnIndex(_stmt, "merchantLogin")
      val _columnIndexOfStopId1: Int = getColumnIndex(_stmt, "stpId1")
      val _columnIndexOfStopId2: Int = getColumnIndex(_stmt, "stpId2")
      val _columnIndexOfComment: Int = getColumnIndex(_stmt, "idtagType")
      val _columnIndexOfExtraParams: Int = getColumnIndex(_stmt, "params")
      val _columnIndexOfSiteId: Int = getColumnIndex(_stmt, "sourceAmount")
      val _columnIndexOfRouteId: Int = getColumnIndex(_stmt, "deviceAmount")
      val _columnIndexOfVehicleId: Int = getColumnIndex(_stmt, "lastName")
      val _columnIndexOfDriverId: Int = getColumnIndex(_stmt, "firstName")
      val _columnIndexOfSortKey: Int = getColumnIndex(_stmt, "dateValue")
      val _columnIndexOfTariffName: Int = getColumnIndex(_stmt, "fiscalNumber")
      val _columnIndexOfMetadata: Int = getColumnIndex(_stmt, "merchantNames")
      val _columnIndexOfAttributes: Int = getColumnIndex(_stmt, "fareNames")
      val _columnIndexOfWorkOrderId: Int = getColumnIndex(_stmt, "workOrderId")
      // An unknown tagId simply yields an empty list, which the Flow emits like any other result.
      val _result: MutableList<EventEntry> = mutableListOf()
      while (_stmt.step()) {
        val _item: EventEntry
        _item = EventEntry()
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        _item.id = _tmpId
        val _tmpAccountId: Long
        _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
        _item.accountId = _tmpAccountId
        // The eventDate column feeds terminalDate, as in the other readers.
        val _tmpTerminalDate: Date?
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfEventDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfEventDate)
        }
        _tmpTerminalDate = dao.dateConverter.timestampToDate(_tmp)
        _item.terminalDate = _tmpTerminalDate
        val _tmpEventDate: Date?
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfPaymentDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfPaymentDate)
        }
        _tmpEventDate = dao.dateConverter.timestampToDate(_tmp_1)
        _item.eventDate = _tmpEventDate
        val _tmpPaymentDate: Date?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfTerminalDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfTerminalDate)
        }
        _tmpPaymentDate = dao.dateConverter.timestampToDate(_tmp_2)
        _item.paymentDate = _tmpPaymentDate
        val _tmpAmount: Double
        _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        _item.amount = _tmpAmount
        val _tmpAmountCurrency: String
        _tmpAmountCurrency = _stmt.getText(_columnIndexOfAmountCurrency)
        _item.amountCurrency = _tmpAmountCurrency
        val _tmpAction_1: String?
        if (_stmt.isNull(_columnIndexOfAction)) {
          _tmpAction_1 = null
        } else {
          _tmpAction_1 = _stmt.getText(_columnIndexOfAction)
        }
        _item.action = _tmpAction_1
        val _tmpStatus_1: String?
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmpStatus_1 = null
        } else {
          _tmpStatus_1 = _stmt.getText(_columnIndexOfStatus)
        }
        _item.status = _tmpStatus_1
        val _tmpServiceId: Long
        _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
        _item.serviceId = _tmpServiceId
        val _tmpServiceName: String?
        if (_stmt.isNull(_columnIndexOfServiceName)) {
          _tmpServiceName = null
        } else {
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
        }
        _item.serviceName = _tmpServiceName
        val _tmpFareId: String?
        if (_stmt.isNull(_columnIndexOfFareId)) {
          _tmpFareId = null
        } else {
          _tmpFareId = _stmt.getText(_columnIndexOfFareId)
        }
        _item.fareId = _tmpFareId
        val _tmpFareName: String?
        if (_stmt.isNull(_columnIndexOfFareName)) {
          _tmpFareName = null
        } else {
          _tmpFareName = _stmt.getText(_columnIndexOfFareName)
        }
        _item.fareName = _tmpFareName
        val _tmpFareShortName: String?
        if (_stmt.isNull(_columnIndexOfFareShortName)) {
          _tmpFareShortName = null
        } else {
          _tmpFareShortName = _stmt.getText(_columnIndexOfFareShortName)
        }
        _item.fareShortName = _tmpFareShortName
        val _tmpPanHash: String?
        if (_stmt.isNull(_columnIndexOfPanHash)) {
          _tmpPanHash = null
        } else {
          _tmpPanHash = _stmt.getText(_columnIndexOfPanHash)
        }
        _item.panHash = _tmpPanHash
        val _tmpTagId: Long
        _tmpTagId = _stmt.getLong(_columnIndexOfTagId)
        // Every row's tagId equals the bound argument, since the WHERE clause filtered on idTagId.
        _item.tagId = _tmpTagId
        val _tmpTagType: String?
        if (_stmt.isNull(_columnIndexOfTagType)) {
          _tmpTagType = null
        } else {
          _tmpTagType = _stmt.getText(_columnIndexOfTagType)
        }
        _item.tagType = _tmpTagType
        val _tmpSortDate: Date?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfSortDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfSortDate)
        }
        _tmpSortDate = dao.dateConverter.timestampToDate(_tmp_3)
        _item.sortDate = _tmpSortDate
        val _tmpActionType: Int
        // actionType is narrowed from the stored Long.
        _tmpActionType = _stmt.getLong(_columnIndexOfActionType).toInt()
        _item.actionType = _tmpActionType
        val _tmpDeviceNumber: String?
        if (_stmt.isNull(_columnIndexOfDeviceNumber)) {
          _tmpDeviceNumber = null
        } else {
          _tmpDeviceNumber = _stmt.getText(_columnIndexOfDeviceNumber)
        }
        _item.deviceNumber = _tmpDeviceNumber
        val _tmpLocation1: String?
        if (_stmt.isNull(_columnIndexOfLocation1)) {
          _tmpLocation1 = null
        } else {
          _tmpLocation1 = _stmt.getText(_columnIndexOfLocation1)
        }
        // location1 and location2 come from the position columns through latLngConverter.
        val _tmpLocation1_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation1)
        _item.location1 = _tmpLocation1_1
        val _tmpLocation2: String?
        if (_stmt.isNull(_columnIndexOfLocation2)) {
          _tmpLocation2 = null
        } else {
          _tmpLocation2 = _stmt.getText(_columnIndexOfLocation2)
        }
        val _tmpLocation2_1: LatLng? = dao.latLngConverter.stringToLatLng(_tmpLocation2)
        _item.location2 = _tmpLocation2_1
        val _tmpIntOrderNumber: String?
        if (_stmt.isNull(_columnIndexOfIntOrderNumber)) {
          _tmpIntOrderNumber = null
        } else {
          _tmpIntOrderNumber = _stmt.getText(_columnIndexOfIntOrderNumber)
        }
        _item.intOrderNumber = _tmpIntOrderNumber
        val _tmpTerminalId: String?
        if (_stmt.isNull(_columnIndexOfTerminalId)) {
          _tmpTerminalId = null
        } else {
          _tmpTerminalId = _stmt.getText(_columnIndexOfTerminalId)
        }
        _item.terminalId = _tmpTerminalId
        val _tmpTicketNumber: String?
        if (_stmt.isNull(_columnIndexOfTicketNumber)) {
          _tmpTicketNumber = null
        } else {
          _tmpTicketNumber = _stmt.getText(_columnIndexOfTicketNumber)
        }
        _item.ticketNumber = _tmpTicketNumber
        val _tmpStatusCode: String?
        if (_stmt.isNull(_columnIndexOfStatusCode)) {
          _tmpStatusCode = null
        } else {
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
        }
        _item.statusCode = _tmpStatusCode
        val _tmpDisplayName: String?
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        }
        _item.displayName = _tmpDisplayName
        val _tmpShortName: String?
        if (_stmt.isNull(_columnIndexOfShortName)) {
          _tmpShortName = null
        } else {
          _tmpShortName = _stmt.getText(_columnIndexOfShortName)
        }
        _item.shortName = _tmpShortName
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        _item.deviceId = _tmpDeviceId
        val _tmpStatusText: String?
        if (_stmt.isNull(_columnIndexOfStatusText)) {
          _tmpStatusText = null
        } else {
          _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
        }
        _item.statusText = _tmpStatusText
        val _tmpPaymentReference: String?
        if (_stmt.isNull(_columnIndexOfPaymentReference)) {
          _tmpPaymentReference = null
        } else {
          _tmpPaymentReference = _stmt.getText(_columnIndexOfPaymentReference)
        }
        _item.paymentReference = _tmpPaymentReference
        val _tmpStopId1: Long
        _tmpStopId1 = _stmt.getLong(_columnIndexOfStopId1)
        _item.stopId1 = _tmpStopId1
        val _tmpStopId2: Long
        _tmpStopId2 = _stmt.getLong(_columnIndexOfStopId2)
        _item.stopId2 = _tmpStopId2
        val _tmpComment: String?
        if (_stmt.isNull(_columnIndexOfComment)) {
          _tmpComment = null
        } else {
          _tmpComment = _stmt.getText(_columnIndexOfComment)
        }
        _item.comment = _tmpComment
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfExtraParams)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfExtraParams)
        }
        // The three map properties are parsed from their JSON columns by mapConverter.
        val _tmpExtraParams: Map<String, String>? = dao.mapConverter.fromJson(_tmp_4)
        _item.extraParams = _tmpExtraParams
        val _tmpSiteId: Long?
        if (_stmt.isNull(_columnIndexOfSiteId)) {
          _tmpSiteId = null
        } else {
          _tmpSiteId = _stmt.getLong(_columnIndexOfSiteId)
        }
        _item.siteId = _tmpSiteId
        val _tmpRouteId: Long?
        if (_stmt.isNull(_columnIndexOfRouteId)) {
          _tmpRouteId = null
        } else {
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId)
        }
        _item.routeId = _tmpRouteId
        val _tmpVehicleId: String?
        if (_stmt.isNull(_columnIndexOfVehicleId)) {
          _tmpVehicleId = null
        } else {
          _tmpVehicleId = _stmt.getText(_columnIndexOfVehicleId)
        }
        _item.vehicleId = _tmpVehicleId
        val _tmpDriverId: String?
        if (_stmt.isNull(_columnIndexOfDriverId)) {
          _tmpDriverId = null
        } else {
          _tmpDriverId = _stmt.getText(_columnIndexOfDriverId)
        }
        _item.driverId = _tmpDriverId
        val _tmpSortKey: Int
        // dateValue is narrowed to Int for sortKey.
        _tmpSortKey = _stmt.getLong(_columnIndexOfSortKey).toInt()
        _item.sortKey = _tmpSortKey
        val _tmpTariffName: String?
        if (_stmt.isNull(_columnIndexOfTariffName)) {
          _tmpTariffName = null
        } else {
          _tmpTariffName = _stmt.getText(_columnIndexOfTariffName)
        }
        _item.tariffName = _tmpTariffName
        val _tmp_5: String?
        if (_stmt.isNull(_columnIndexOfMetadata)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfMetadata)
        }
        val _tmpMetadata: Map<String, String>? = dao.mapConverter.fromJson(_tmp_5)
        _item.metadata = _tmpMetadata
        val _tmp_6: String?
        if (_stmt.isNull(_columnIndexOfAttributes)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfAttributes)
        }
        val _tmpAttributes: Map<String, String>? = dao.mapConverter.fromJson(_tmp_6)
        _item.attributes = _tmpAttributes
        val _tmpWorkOrderId: Long
        _tmpWorkOrderId = _stmt.getLong(_columnIndexOfWorkOrderId)
        _item.workOrderId = _tmpWorkOrderId
        // Rows are appended in the order ORDER BY sortDate DESC produces.
        _result.add(_item)
      }
      // Returns the list to createFlow, and the finally still closes the statement.
      return _result
    } finally {
      // Closing in finally frees the statement even when mapping a row throws, so repeated
      // emissions do not leave statements open.
      _stmt.close()
    }
  }
}
