package com.garratro.billet.clientv2.data.db

import app.data.entity.ClassProfilePriceEntity
import app.storage.ClassProfilePriceDao
import support.AccountDao
import support.CursorUtil
import persistence.CardListItem
import persistence.TripCard
import sqlite.SqliteStatement
import types.DefaultSelector

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ClassProfilePriceDaoImpl(
  private val __db: TripCard,
) : ClassProfilePriceDao {
  private val __insertAdapterOfClassProfilePriceEntity: CardListItem<ClassProfilePriceEntity> =
      ClassProfilePriceInsertAdapter()

  public override fun insertAll(cc: List<ClassProfilePriceEntity>): Unit {
    AccountDao.f(__db, false, true) { _connection ->
      __insertAdapterOfClassProfilePriceEntity.c(_connection, cc)
    }
  }

  public override fun getPrices(coachClassId: String, profileId: String):
      List<ClassProfilePriceEntity> {
    // Both filters must match; a class and profile pair with no stored price gives an empty list,
    // not an error.
    val _sql: String = "SELECT * FROM ClassProfilePriceEntity WHERE classId = ? AND profileId = ?"
    return AccountDao.f(__db, true, false) { _connection ->
      val _stmt: SqliteStatement = _connection.e5(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.d1(_argIndex, coachClassId)
        _argIndex = 2
        _stmt.d1(_argIndex, profileId)
        // Column positions are looked up by name once, before the loop, so the column order that
        // SELECT * returns does not matter.
        val _columnIndexOfId: Int = CursorUtil.c(_stmt, "id")
        val _columnIndexOfWorkOrderId: Int = CursorUtil.c(_stmt, "workOrderId")
        val _columnIndexOfClassId: Int = CursorUtil.c(_stmt, "classId")
        val _columnIndexOfProfileId: Int = CursorUtil.c(_stmt, "profileId")
        val _columnIndexOfPriceCents: Int = CursorUtil.c(_stmt, "priceCents")
        val _columnIndexOfCurrency: Int = CursorUtil.c(_stmt, "currency")
        val _result: MutableList<ClassProfilePriceEntity> = mutableListOf()
        while (_stmt.X4()) {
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
          // Currency is read as a non-null String with no NULL check, unlike the nullable columns
          // in the other table.
          _tmpCurrency = _stmt.m4(_columnIndexOfCurrency)
          _item = ClassProfilePriceEntity(_tmpId,_tmpWorkOrderId,_tmpClassId,_tmpProfileId,_tmpPriceCents,_tmpCurrency)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even when a read or the entity constructor throws
        // partway through the rows.
        _stmt.close()
      }
    }
  }

  public override fun clear(): Unit {
    // There is no WHERE clause, so every price row is removed.
    val _sql: String = "DELETE FROM ClassProfilePriceEntity"
    AccountDao.f(__db, false, true) { _connection ->
      val _stmt: SqliteStatement = _connection.e5(_sql)
      try {
        _stmt.X4()
      } finally {
        _stmt.close()
      }
    }
  }

  private class ClassProfilePriceInsertAdapter : CardListItem<ClassProfilePriceEntity>() {
    /**
     * With OR REPLACE, a row that hits an existing id replaces the old one. When the list holds
     * duplicate ids, the last one wins.
     */
    public override fun b(): String
        = "INSERT OR REPLACE INTO `ClassProfilePriceEntity` (`id`,`workOrderId`,`classId`,`profileId`,`priceCents`,`currency`) VALUES (?,?,?,?,?,?)"

    public override fun a(statement: SqliteStatement, entity: ClassProfilePriceEntity) {
      // Positions 1 to 6 must follow the column list in the INSERT text above. Reordering either
      // one alone writes values into the wrong columns.
      statement.j0(1, entity.id)
      statement.j0(2, entity.workOrderId)
      statement.j0(3, entity.classId)
      statement.j0(4, entity.profileId)
      statement.j0(5, entity.priceCents)
      statement.d1(6, entity.currency)
    }
  }

  public companion object {
    /**
     * Empty list: every field here is a Long or a String and needs no converter.
     */
    public fun getRequiredConverters(): List<DefaultSelector<*>> = emptyList()
  }
}
