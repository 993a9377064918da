/*
 * Implements StopAttributeDao over a RoomDatabase for the StopAttributes table, whose rows pair a
 * stopId with three Int flags. Each public method runs its work through performBlocking, read-only
 * without a transaction for queries and writable inside a transaction for inserts and deletes. The
 * connection is passed to a private extension that prepares, binds, steps and closes one
 * statement. The three read helpers share the same row mapping: they look up each column by name
 * and rebuild the entity from the four values.
 */
package app.maproute

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("ProtectedInFinal", "NAME_SHADOWING", "DEPRECATION", "REDUNDANT_PROJECTION", "NON_NULL_USAGE_ERROR")
public class StopAttributesDaoImpl(
  __db: RoomDatabase,
) : StopAttributeDao {
  private val __db: RoomDatabase

  /**
   * Shared insert adapter. On a conflict with an existing row, OR REPLACE overwrites that row
   * instead of failing.
   */
  private val __insertionAdapterOfStopAttributesEntity: EntityInsertAdapter<StopAttributesEntity>
    = object : EntityInsertAdapter<StopAttributesEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `StopAttributes` (`stopId`,`isRecent`,`isSaved`,`isTrip`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: StopAttributesEntity): Unit {
        // Bind positions 1 to 4 follow the column order in the INSERT text, so reordering either
        // one alone would store flags in the wrong columns.
        statement.bindLong(1, entity.stopId)
        // The Int flags are widened with toLong because the statement only binds 64-bit integers
        // here.
        statement.bindLong(2, entity.isRecent.toLong())
        statement.bindLong(3, entity.isSaved.toLong())
        statement.bindLong(4, entity.isTrip.toLong())
    }
  }

  init {
    this.__db = __db
  }

  /**
   * The whole list is written inside one write transaction, one row per element.
   */
  public override fun insertAll(stops: List<StopAttributesEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertionAdapterOfStopAttributesEntity.insert(_connection, stops)
  }

  public override fun getByStopId(stopId: Long): List<StopAttributesEntity> = performBlocking(__db,
      true, false) { _connection -> _connection.selectByStopQuery(
      sql =
      "SELECT * FROM StopAttributes WHERE stopId = ?", stopId) }

  /**
   * The IN list gets one placeholder for each id, so three ids give "stopId in (?,?,?)". The SQL
   * therefore has to be rebuilt for each call, and an empty list produces "in ()".
   */
  public override fun getByStopIds(stopIds: List<Long>): List<StopAttributesEntity> {
    val QUERY_BUILDER: StringBuilder = StringBuilder("SELECT * FROM StopAttributes WHERE stopId in (")
    val sizeStopIds: Int = stopIds.size
    appendPlaceholders(QUERY_BUILDER, sizeStopIds)
    QUERY_BUILDER.append(")")
    val _sql: String = QUERY_BUILDER.toString()
    return performBlocking(__db, true, false) { connection ->
      connection.queryStopIds(_sql, stopIds)
    }
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
      _connection.deleteAllQuery(
      sql =
      "DELETE FROM StopAttributes") }

  public override fun getAll(): Array<StopAttributesEntity> = performBlocking(__db, true, false) {
      _connection -> _connection.selectAllQuery(
      sql =
      "SELECT * FROM StopAttributes") }

  /**
   * Column indexes are resolved once before the loop, and getColumnIndexOrThrow throws if a column
   * is absent from the result. The rows are collected into a list and then copied into an array to
   * match getAll's return type.
   */
  private fun SQLiteConnection.selectAllQuery(sql: String): Array<StopAttributesEntity> {
    val statement = this@selectAllQuery.prepare(sql)
    try {
      val _columnIndexOfStopId: Int = getColumnIndexOrThrow(statement, "stopId")
      val _columnIndexOfIsRecent: Int = getColumnIndexOrThrow(statement, "isRecent")
      val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(statement, "isSaved")
      val _columnIndexOfIsTrip: Int = getColumnIndexOrThrow(statement, "isTrip")
      val _result: MutableList<StopAttributesEntity> = mutableListOf()
      while (statement.step()) {
        val _item: StopAttributesEntity
        val _tmpStopId: Long
        _tmpStopId = statement.getLong(_columnIndexOfStopId)
        val _tmpIsRecent: Int
        // Flags are read as Long and narrowed with toInt, the reverse of the widening done when
        // they are bound.
        _tmpIsRecent = statement.getLong(_columnIndexOfIsRecent).toInt()
        val _tmpIsSaved: Int
        _tmpIsSaved = statement.getLong(_columnIndexOfIsSaved).toInt()
        val _tmpIsTrip: Int
        _tmpIsTrip = statement.getLong(_columnIndexOfIsTrip).toInt()
        _item = StopAttributesEntity(_tmpStopId,_tmpIsRecent,_tmpIsSaved,_tmpIsTrip)
        _result.add(_item)
      }
      return _result.toTypedArray()
    } finally {
      // Closing in finally releases the statement on both a normal return and an exception from
      // the mapping.
      statement.close()
    }
  }

  private fun SQLiteConnection.deleteAllQuery(sql: String) {
    val _stmt: SQLiteStatement = prepare(sql)
    try {
      // A DELETE returns no rows, so a single step runs it to completion.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun SQLiteConnection.selectByStopQuery(sql: String, stopId: Long):
      List<StopAttributesEntity> {
    val _stmt: SQLiteStatement = prepare(sql)
    try {
      var _argIndex: Int = 1
      // Parameter indexes are 1-based, so the single stopId binds to the first placeholder.
      _stmt.bindLong(_argIndex, stopId)
      val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
      val _columnIndexOfIsRecent: Int = getColumnIndexOrThrow(_stmt, "isRecent")
      val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "isSaved")
      val _columnIndexOfIsTrip: Int = getColumnIndexOrThrow(_stmt, "isTrip")
      val _result: MutableList<StopAttributesEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: StopAttributesEntity
        val _tmpStopId: Long
        _tmpStopId = _stmt.getLong(_columnIndexOfStopId)
        val _tmpIsRecent: Int
        _tmpIsRecent = _stmt.getLong(_columnIndexOfIsRecent).toInt()
        val _tmpIsSaved: Int
        _tmpIsSaved = _stmt.getLong(_columnIndexOfIsSaved).toInt()
        val _tmpIsTrip: Int
        _tmpIsTrip = _stmt.getLong(_columnIndexOfIsTrip).toInt()
        _item = StopAttributesEntity(_tmpStopId,_tmpIsRecent,_tmpIsSaved,_tmpIsTrip)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun SQLiteConnection.queryStopIds(sql: String, stopIds: List<Long>):
      List<StopAttributesEntity> {
    val _stmt: SQLiteStatement = prepare(sql)
    try {
      var _argIndex: Int = 1
      // Ids bind in list order to placeholders 1 through n, which matches the number that
      // getByStopIds appended, so the SQL and this list must come from the same stopIds.
      for (_item: Long in stopIds) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
      val _columnIndexOfIsRecent: Int = getColumnIndexOrThrow(_stmt, "isRecent")
      val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "isSaved")
      val _columnIndexOfIsTrip: Int = getColumnIndexOrThrow(_stmt, "isTrip")
      val _result: MutableList<StopAttributesEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: StopAttributesEntity
        val _tmpStopId: Long
        _tmpStopId = _stmt.getLong(_columnIndexOfStopId)
        val _tmpIsRecent: Int
        _tmpIsRecent = _stmt.getLong(_columnIndexOfIsRecent).toInt()
        val _tmpIsSaved: Int
        _tmpIsSaved = _stmt.getLong(_columnIndexOfIsSaved).toInt()
        val _tmpIsTrip: Int
        _tmpIsTrip = _stmt.getLong(_columnIndexOfIsTrip).toInt()
        _item_1 = StopAttributesEntity(_tmpStopId,_tmpIsRecent,_tmpIsSaved,_tmpIsTrip)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no type converters are registered and every field maps straight to
     * its column.
     */
    public fun getTypeConverters(): List<KClass<*>> = emptyList()
  }
}
