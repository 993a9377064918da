/*
 * Keeps countries and cities in one table, told apart by an isCity flag stored as 1 or 0. It
 * offers batch inserts, lookups by ISO code or name, targeted deletes and a full wipe, all through
 * performBlocking: writes run in a transaction, reads run read-only. One JsonMapConverter turns
 * the params and localizationMap maps into JSON text on insert and back into maps on read, while
 * passwordPolicyJson is stored as raw text. The five readers repeat the same column-by-column
 * mapping. An entity or schema change must therefore be made in the adapter and in every reader.
 */
package com.garratro.billet.clientv2.data.db

import app.data.entity.CountryAndCityEntity
import app.storage.CountryCityDao
import app.storage.JsonMapConverter
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class CountryAndCityDaoImpl(
  private val __db: RoomDatabase,
) : CountryCityDao {
  /**
   * A single instance is shared by the insert adapter and all readers, so the text toJson writes
   * is exactly what fromJson must parse back.
   */
  private val __converter: JsonMapConverter = JsonMapConverter()

  /**
   * With OR REPLACE, an incoming row whose id already exists overwrites the stored row, and a
   * later duplicate in the same list wins. The id is bound unchanged, with no nullif, so an id of
   * 0 is stored as 0.
   */
  private val __insertAdapterOfCountryAndCityEntity: EntityInsertAdapter<CountryAndCityEntity> =
      object : EntityInsertAdapter<CountryAndCityEntity>() {
    public override fun createQuery(): String
        = "INSERT OR REPLACE INTO `CountryAndCityEntity` (`id`,`nameDefault`,`isoCountryCode`,`isCity`,`nameLocalized`,`params`,`localizationMap`,`passwordPolicyJson`) VALUES (?,?,?,?,?,?,?,?)"

    // Bind indices 1 to 8 must follow the createQuery column list. Swapping two text binds would
    // store values in the wrong columns without any error.
    public override fun bind(statement: SQLiteStatement, entity: CountryAndCityEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.nameDefault)
      statement.bindText(3, entity.isoCountryCode)
      // True is stored as 1 and false as 0, the values the isCity = 1 and isCity = 0 filters below
      // compare against.
      val _tmp: Int = if (entity.isCity) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      statement.bindText(5, entity.nameLocalized)
      // When toJson yields null, the column is stored as NULL. Reading that row later passes null
      // to fromJson, and the read fails unless fromJson turns null into a map.
      val _tmp_1: String? = __converter.toJson(entity.params)
      if (_tmp_1 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp_1)
      }
      val _tmp_2: String? = __converter.toJson(entity.localizationMap)
      if (_tmp_2 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp_2)
      }
      // Stored as plain text with no conversion. A null policy becomes a NULL column and reads
      // back as null.
      val _tmp_3: String? = entity.passwordPolicyJson
      if (_tmp_3 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_3)
      }
    }
  }

  /**
   * Runs in a write transaction: a failure on any item rolls back the whole batch. An empty list
   * changes nothing.
   */
  public override fun insertAll(items: List<CountryAndCityEntity>): Unit {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfCountryAndCityEntity.insert(_connection, items)
    }
  }

  /**
   * Removes only city rows whose nameDefault equals the argument exactly, so a country with the
   * same name stays. If nothing matches, nothing is deleted and no error is raised.
   */
  public override fun deleteCitiesByName(nameDefault: String): Unit {
    val _sql: String = "DELETE FROM CountryAndCityEntity WHERE isCity = 1 AND nameDefault = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, nameDefault)
        // One step executes the DELETE. It produces no rows, so its result is not checked.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the cities of one country, matched by exact isoCountryCode. An unknown code gives an
   * empty list.
   */
  public override fun getCitiesByIsoCode(isoCode: String): List<CountryAndCityEntity> {
    val _sql: String = "SELECT * FROM CountryAndCityEntity WHERE isCity = 1 AND isoCountryCode = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, isoCode)
        // Each index is resolved by name before the loop, so the mapping does not depend on the
        // column order of SELECT *. A column missing from the result throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNameDefault: Int = getColumnIndexOrThrow(_stmt, "nameDefault")
        val _columnIndexOfIsoCountryCode: Int = getColumnIndexOrThrow(_stmt, "isoCountryCode")
        val _columnIndexOfIsCity: Int = getColumnIndexOrThrow(_stmt, "isCity")
        val _columnIndexOfNameLocalized: Int = getColumnIndexOrThrow(_stmt, "nameLocalized")
        val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
        val _columnIndexOfLocalizationMap: Int = getColumnIndexOrThrow(_stmt, "localizationMap")
        val _columnIndexOfPasswordPolicyJson: Int = getColumnIndexOrThrow(_stmt, "passwordPolicyJson")
        val _result: MutableList<CountryAndCityEntity> = mutableListOf()
        // Builds one entity per result row. The loop stops when step reports no further row.
        while (_stmt.step()) {
          val _item: CountryAndCityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNameDefault: String
          _tmpNameDefault = _stmt.getText(_columnIndexOfNameDefault)
          val _tmpIsoCountryCode: String
          _tmpIsoCountryCode = _stmt.getText(_columnIndexOfIsoCountryCode)
          val _tmpIsCity: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsCity).toInt()
          _tmpIsCity = _tmp != 0
          val _tmpNameLocalized: String
          _tmpNameLocalized = _stmt.getText(_columnIndexOfNameLocalized)
          val _tmpParams: Map<String, String>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfParams)
          }
          // The entity needs a non-null map, so a null from fromJson aborts the whole read with an
          // IllegalStateException. No partial list is returned.
          val _tmp_2: Map<String, String>? = __converter.fromJson(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpParams = _tmp_2
          }
          val _tmpLocalizationMap: Map<String, String>
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLocalizationMap)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLocalizationMap)
          }
          // The same rule holds for localizationMap: a null converter result ends the call with an
          // error.
          val _tmp_4: Map<String, String>? = __converter.fromJson(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpLocalizationMap = _tmp_4
          }
          // Unlike the two maps, this field is nullable, so a NULL column simply yields null.
          val _tmpPasswordPolicyJson: String?
          if (_stmt.isNull(_columnIndexOfPasswordPolicyJson)) {
            _tmpPasswordPolicyJson = null
          } else {
            _tmpPasswordPolicyJson = _stmt.getText(_columnIndexOfPasswordPolicyJson)
          }
          // Arguments are positional and must follow the CountryAndCityEntity constructor order.
          _item = CountryAndCityEntity(_tmpId,_tmpNameDefault,_tmpIsoCountryCode,_tmpIsCity,_tmpNameLocalized,_tmpParams,_tmpLocalizationMap,_tmpPasswordPolicyJson)
          _result.add(_item)
        }
        _result
      } finally {
        // Being in finally, this closes the statement even when a converter check throws in the
        // middle of the loop.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row, countries and cities alike, in one write transaction.
   */
  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM CountryAndCityEntity"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Generalizes the city lookup. With isCity true it returns the same rows as getCitiesByIsoCode;
   * with false it returns the country rows for that ISO code.
   */
  public override fun getByIsoCodeAndType(isoCode: String, isCity: Boolean):
      List<CountryAndCityEntity> {
    val _sql: String = "SELECT * FROM CountryAndCityEntity WHERE isCity = ? AND isoCountryCode = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The flag is bound first because its placeholder comes first in the SQL. True binds 1 and
        // false binds 0.
        val _tmp: Int = if (isCity) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, isoCode)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNameDefault: Int = getColumnIndexOrThrow(_stmt, "nameDefault")
        val _columnIndexOfIsoCountryCode: Int = getColumnIndexOrThrow(_stmt, "isoCountryCode")
        val _columnIndexOfIsCity: Int = getColumnIndexOrThrow(_stmt, "isCity")
        val _columnIndexOfNameLocalized: Int = getColumnIndexOrThrow(_stmt, "nameLocalized")
        val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
        val _columnIndexOfLocalizationMap: Int = getColumnIndexOrThrow(_stmt, "localizationMap")
        val _columnIndexOfPasswordPolicyJson: Int = getColumnIndexOrThrow(_stmt, "passwordPolicyJson")
        val _result: MutableList<CountryAndCityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CountryAndCityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNameDefault: String
          _tmpNameDefault = _stmt.getText(_columnIndexOfNameDefault)
          val _tmpIsoCountryCode: String
          _tmpIsoCountryCode = _stmt.getText(_columnIndexOfIsoCountryCode)
          val _tmpIsCity: Boolean
          val _tmp_1: Int
          // The decoding is the same as in the other readers: a stored 1 reads back as true.
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCity).toInt()
          _tmpIsCity = _tmp_1 != 0
          val _tmpNameLocalized: String
          _tmpNameLocalized = _stmt.getText(_columnIndexOfNameLocalized)
          val _tmpParams: Map<String, String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfParams)
          }
          val _tmp_3: Map<String, String>? = __converter.fromJson(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpParams = _tmp_3
          }
          val _tmpLocalizationMap: Map<String, String>
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfLocalizationMap)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocalizationMap)
          }
          val _tmp_5: Map<String, String>? = __converter.fromJson(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpLocalizationMap = _tmp_5
          }
          val _tmpPasswordPolicyJson: String?
          if (_stmt.isNull(_columnIndexOfPasswordPolicyJson)) {
            _tmpPasswordPolicyJson = null
          } else {
            _tmpPasswordPolicyJson = _stmt.getText(_columnIndexOfPasswordPolicyJson)
          }
          _item = CountryAndCityEntity(_tmpId,_tmpNameDefault,_tmpIsoCountryCode,_tmpIsCity,_tmpNameLocalized,_tmpParams,_tmpLocalizationMap,_tmpPasswordPolicyJson)
          _result.add(_item)
        }
        // The list may be empty. It is returned only after step has consumed every matching row.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every country row regardless of ISO code, meaning only rows whose flag is exactly 0.
   */
  public override fun getAllNonCities(): List<CountryAndCityEntity> {
    val _sql: String = "SELECT * FROM CountryAndCityEntity WHERE isCity = 0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNameDefault: Int = getColumnIndexOrThrow(_stmt, "nameDefault")
        val _columnIndexOfIsoCountryCode: Int = getColumnIndexOrThrow(_stmt, "isoCountryCode")
        val _columnIndexOfIsCity: Int = getColumnIndexOrThrow(_stmt, "isCity")
        val _columnIndexOfNameLocalized: Int = getColumnIndexOrThrow(_stmt, "nameLocalized")
        val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
        val _columnIndexOfLocalizationMap: Int = getColumnIndexOrThrow(_stmt, "localizationMap")
        val _columnIndexOfPasswordPolicyJson: Int = getColumnIndexOrThrow(_stmt, "passwordPolicyJson")
        val _result: MutableList<CountryAndCityEntity> = mutableListOf()
        // Each row is mapped the same way as in the other readers, including the error when a JSON
        // map column converts to null.
        while (_stmt.step()) {
          val _item: CountryAndCityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNameDefault: String
          _tmpNameDefault = _stmt.getText(_columnIndexOfNameDefault)
          val _tmpIsoCountryCode: String
          _tmpIsoCountryCode = _stmt.getText(_columnIndexOfIsoCountryCode)
          val _tmpIsCity: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCity).toInt()
          _tmpIsCity = _tmp != 0
          val _tmpNameLocalized: String
          _tmpNameLocalized = _stmt.getText(_columnIndexOfNameLocalized)
          val _tmpParams: Map<String, String>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfParams)
          }
          val _tmp_2: Map<String, String>? = __converter.fromJson(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpParams = _tmp_2
          }
          val _tmpLocalizationMap: Map<String, String>
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLocalizationMap)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLocalizationMap)
          }
          val _tmp_4: Map<String, String>? = __converter.fromJson(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpLocalizationMap = _tmp_4
          }
          val _tmpPasswordPolicyJson: String?
          if (_stmt.isNull(_columnIndexOfPasswordPolicyJson)) {
            _tmpPasswordPolicyJson = null
          } else {
            _tmpPasswordPolicyJson = _stmt.getText(_columnIndexOfPasswordPolicyJson)
          }
          _item = CountryAndCityEntity(_tmpId,_tmpNameDefault,_tmpIsoCountryCode,_tmpIsCity,_tmpNameLocalized,_tmpParams,_tmpLocalizationMap,_tmpPasswordPolicyJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches nameDefault exactly. nameLocalized is never searched, so a localized name finds
   * nothing.
   */
  public override fun getByNameAndType(name: String, isCity: Boolean):
      List<CountryAndCityEntity> {
    val _sql: String = "SELECT * FROM CountryAndCityEntity WHERE isCity = ? AND nameDefault = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isCity) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        // The name fills the second placeholder, after the flag at index 1.
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNameDefault: Int = getColumnIndexOrThrow(_stmt, "nameDefault")
        val _columnIndexOfIsoCountryCode: Int = getColumnIndexOrThrow(_stmt, "isoCountryCode")
        val _columnIndexOfIsCity: Int = getColumnIndexOrThrow(_stmt, "isCity")
        val _columnIndexOfNameLocalized: Int = getColumnIndexOrThrow(_stmt, "nameLocalized")
        val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
        val _columnIndexOfLocalizationMap: Int = getColumnIndexOrThrow(_stmt, "localizationMap")
        val _columnIndexOfPasswordPolicyJson: Int = getColumnIndexOrThrow(_stmt, "passwordPolicyJson")
        val _result: MutableList<CountryAndCityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CountryAndCityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNameDefault: String
          _tmpNameDefault = _stmt.getText(_columnIndexOfNameDefault)
          val _tmpIsoCountryCode: String
          _tmpIsoCountryCode = _stmt.getText(_columnIndexOfIsoCountryCode)
          val _tmpIsCity: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCity).toInt()
          _tmpIsCity = _tmp_1 != 0
          val _tmpNameLocalized: String
          _tmpNameLocalized = _stmt.getText(_columnIndexOfNameLocalized)
          val _tmpParams: Map<String, String>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfParams)
          }
          val _tmp_3: Map<String, String>? = __converter.fromJson(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpParams = _tmp_3
          }
          val _tmpLocalizationMap: Map<String, String>
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfLocalizationMap)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfLocalizationMap)
          }
          val _tmp_5: Map<String, String>? = __converter.fromJson(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpLocalizationMap = _tmp_5
          }
          val _tmpPasswordPolicyJson: String?
          if (_stmt.isNull(_columnIndexOfPasswordPolicyJson)) {
            _tmpPasswordPolicyJson = null
          } else {
            _tmpPasswordPolicyJson = _stmt.getText(_columnIndexOfPasswordPolicyJson)
          }
          _item = CountryAndCityEntity(_tmpId,_tmpNameDefault,_tmpIsoCountryCode,_tmpIsCity,_tmpNameLocalized,_tmpParams,_tmpLocalizationMap,_tmpPasswordPolicyJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the country rows for one ISO code. City rows carrying the same code are left in place.
   */
  public override fun deleteCountriesByIsoCode(isoCode: String): Unit {
    val _sql: String = "DELETE FROM CountryAndCityEntity WHERE isCity = 0 AND isoCountryCode = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code is the only placeholder; an unknown code deletes nothing.
        _stmt.bindText(_argIndex, isoCode)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same row mapping as the list readers but returns the whole table as an array.
   */
  public override fun getAll(): Array<CountryAndCityEntity> {
    val _sql: String = "SELECT * FROM CountryAndCityEntity"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNameDefault: Int = getColumnIndexOrThrow(_stmt, "nameDefault")
        val _columnIndexOfIsoCountryCode: Int = getColumnIndexOrThrow(_stmt, "isoCountryCode")
        val _columnIndexOfIsCity: Int = getColumnIndexOrThrow(_stmt, "isCity")
        val _columnIndexOfNameLocalized: Int = getColumnIndexOrThrow(_stmt, "nameLocalized")
        val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
        val _columnIndexOfLocalizationMap: Int = getColumnIndexOrThrow(_stmt, "localizationMap")
        val _columnIndexOfPasswordPolicyJson: Int = getColumnIndexOrThrow(_stmt, "passwordPolicyJson")
        val _result: MutableList<CountryAndCityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CountryAndCityEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNameDefault: String
          _tmpNameDefault = _stmt.getText(_columnIndexOfNameDefault)
          val _tmpIsoCountryCode: String
          _tmpIsoCountryCode = _stmt.getText(_columnIndexOfIsoCountryCode)
          val _tmpIsCity: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCity).toInt()
          _tmpIsCity = _tmp != 0
          val _tmpNameLocalized: String
          _tmpNameLocalized = _stmt.getText(_columnIndexOfNameLocalized)
          val _tmpParams: Map<String, String>
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfParams)
          }
          val _tmp_2: Map<String, String>? = __converter.fromJson(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpParams = _tmp_2
          }
          val _tmpLocalizationMap: Map<String, String>
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLocalizationMap)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLocalizationMap)
          }
          val _tmp_4: Map<String, String>? = __converter.fromJson(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.collections.Map<kotlin.String, kotlin.String>', but it was NULL.")
          } else {
            _tmpLocalizationMap = _tmp_4
          }
          val _tmpPasswordPolicyJson: String?
          if (_stmt.isNull(_columnIndexOfPasswordPolicyJson)) {
            _tmpPasswordPolicyJson = null
          } else {
            _tmpPasswordPolicyJson = _stmt.getText(_columnIndexOfPasswordPolicyJson)
          }
          _item = CountryAndCityEntity(_tmpId,_tmpNameDefault,_tmpIsoCountryCode,_tmpIsCity,_tmpNameLocalized,_tmpParams,_tmpLocalizationMap,_tmpPasswordPolicyJson)
          _result.add(_item)
        }
        // Copies the collected list into an array. An empty table gives an empty array.
        _result.toTypedArray()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns no converter classes, because this class creates its JSON map converter in its own
   * field.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
