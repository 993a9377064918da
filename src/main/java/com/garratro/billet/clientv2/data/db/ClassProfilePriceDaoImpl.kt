/*
 * Stores and reads price rows keyed by class and profile on a Room database. Every call goes
 * through performBlocking, which hands the block a connection. insertAll and clear run inside a
 * write transaction, and getPrices runs read-only without one. Rows go in through the insert
 * adapter, whose SQL column list and bind order must match. They come back out through getPrices,
 * which rebuilds each entity column by column.
 */
package com.garratro.billet.clientv2.data.db

import app.data.entity.ClassProfilePriceEntity
import app.storage.ClassProfilePriceDao
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ClassProfilePriceDaoImpl(
  private val __db: RoomDatabase,
) : ClassProfilePriceDao {
  /**
   * One adapter instance serves every insertAll call and binds and runs its statement once per
   * entity.
   */
  private val __insertAdapterOfClassProfilePriceEntity: EntityInsertAdapter<ClassProfilePriceEntity> =
      ClassProfilePriceInsertAdapter()

  /**
   * Runs in a write transaction, so a failure on any item rolls back the rows already inserted by
   * this call. An empty list writes nothing.
   */
  public override fun insertAll(items: List<ClassProfilePriceEntity>): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfClassProfilePriceEntity.insert(_connection, items)
    }
  }

  public override fun getPrices(coachClassId: String, profileId: String):
      List<ClassProfilePriceEntity> {
    val _sql: String = "SELECT * FROM ClassProfilePriceEntity WHERE classId = ? AND profileId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, coachClassId)
        _argIndex = 2
        _stmt.bindText(_argIndex, profileId)
        // Column indices are found by name once per call. A missing column throws before any row
        // is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWorkOrderId: Int = getColumnIndexOrThrow(_stmt, "workOrderId")
        val _columnIndexOfClassId: Int = getColumnIndexOrThrow(_stmt, "classId")
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
        val _columnIndexOfPriceCents: Int = getColumnIndexOrThrow(_stmt, "priceCents")
        val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
        val _result: MutableList<ClassProfilePriceEntity> = mutableListOf()
        // When no row matches both ids, the loop never runs and an empty list is returned.
        while (_stmt.step()) {
          val _item: ClassProfilePriceEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpWorkOrderId: Long
          _tmpWorkOrderId = _stmt.getLong(_columnIndexOfWorkOrderId)
          val _tmpClassId: Long
          _tmpClassId = _stmt.getLong(_columnIndexOfClassId)
          val _tmpProfileId: Long
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId)
          val _tmpPriceCents: Long
          _tmpPriceCents = _stmt.getLong(_columnIndexOfPriceCents)
          val _tmpCurrency: String
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          // Arguments are positional and must follow the constructor order: id, workOrderId,
          // classId, profileId, priceCents, currency.
          _item = ClassProfilePriceEntity(_tmpId,_tmpWorkOrderId,_tmpClassId,_tmpProfileId,_tmpPriceCents,_tmpCurrency)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row with one statement in a write transaction. On an empty table it changes
   * nothing.
   */
  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM ClassProfilePriceEntity"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private class ClassProfilePriceInsertAdapter : EntityInsertAdapter<ClassProfilePriceEntity>() {
    /**
     * With OR REPLACE, a row that hits an existing id replaces the old one. When the list holds
     * duplicate ids, the last one wins. nullif turns an id of 0 into NULL, letting the database
     * choose the key.
     */
    public override fun createQuery(): String
        = "INSERT OR REPLACE INTO `ClassProfilePriceEntity` (`id`,`workOrderId`,`classId`,`profileId`,`priceCents`,`currency`) VALUES (nullif(?, 0),?,?,?,?,?)"

    /**
     * Index 1 feeds nullif(?, 0), so an id of 0 gets a key the database picks. Indices 2 to 6
     * follow the createQuery column list.
     */
    public override fun bind(statement: SQLiteStatement, entity: ClassProfilePriceEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.workOrderId)
      statement.bindLong(3, entity.classId)
      statement.bindLong(4, entity.profileId)
      statement.bindLong(5, entity.priceCents)
      statement.bindText(6, entity.currency)
    }
  }

  public companion object {
    /**
     * Returns no converter classes, since every column maps straight to a Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
