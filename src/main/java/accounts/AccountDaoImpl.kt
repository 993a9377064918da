/*
 * Implements AccountDao on top of the Room database. Writes go through performSuspending inside a
 * write transaction, one-off reads run read-only, and observeAll exposes the same table as a Flow.
 * Each account is one row of `account` with six columns: booleans are stored as 0/1 integers, and
 * name and currency may be NULL. The insert adapter is built once in init and reused by insertAll,
 * while every other method prepares its own statement and closes it in a finally block. getAll,
 * getById and observeAll decode rows with identical logic, so a schema change must be mirrored in
 * all three and in bind.
 */
package accounts

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "ArrayInDataClass", "CanBeVal", "CanBeParameter", "OVERRIDE_BY_INLINE", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "FunctionName", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "PropertyName", "USELESS_CAST")
public class AccountDaoImpl(
  __db: RoomDatabase,
) : AccountDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by every insertAll call, so the insert SQL and the binding order
   * live in one place.
   */
  private val __insertAdapterOfAccountEntity: EntityInsertAdapter<AccountEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAccountEntity = object : EntityInsertAdapter<AccountEntity>() {
      // OR REPLACE means an entity whose id already exists overwrites that row instead of failing,
      // so insertAll doubles as an upsert. The six placeholders must stay in the same order as the
      // bind indices below.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `account` (`id`,`name`,`valid`,`current`,`balance`,`currency`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: AccountEntity) {
        statement.bindLong(1, entity.id)
        val _tmpName: String? = entity.name
        // A null name is stored as SQL NULL rather than an empty string, and the readers below
        // turn it back into null.
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers treat
        // any nonzero value as true.
        val _tmp: Int = if (entity.valid) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.current) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindDouble(5, entity.balance)
        val _tmpCurrency: String? = entity.currency
        if (_tmpCurrency == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCurrency)
        }
      }
    }
  }

  /**
   * The arguments false, true mean not read-only and inside a transaction, so a list of, say, 50
   * items is written all or nothing. An empty list writes no rows.
   */
  public override suspend fun insertAll(items: List<AccountEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAccountEntity.insert(_connection, items)
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM account"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE. The finally block releases the statement even if the
        // step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Long): Unit {
    val _sql: String = "DELETE FROM account WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so the id binds to the first `?`.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<AccountEntity> {
    val _sql: String = "SELECT * FROM account"
    // The arguments true, false mean read-only and without a transaction. This is enough for a
    // single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop. The lookup throws if the
        // table lacks a column, so a renamed column fails here rather than reading the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfCurrent: Int = getColumnIndexOrThrow(_stmt, "current")
        val _columnIndexOfBalance: Int = getColumnIndexOrThrow(_stmt, "balance")
        val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
        val _result: MutableList<AccountEntity> = mutableListOf()
        // step returns false once rows run out, so an empty table gives an empty list, not null.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpValid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfValid).toInt()
          // Any nonzero stored value decodes as true; for example, 1 and 2 both give true, and
          // only 0 gives false.
          _tmpValid = _tmp != 0
          val _tmpCurrent: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCurrent).toInt()
          _tmpCurrent = _tmp_1 != 0
          val _tmpBalance: Double
          _tmpBalance = _stmt.getDouble(_columnIndexOfBalance)
          val _tmpCurrency: String?
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          }
          _result.add(AccountEntity(_tmpId, _tmpName, _tmpValid, _tmpCurrent, _tmpBalance, _tmpCurrency))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a list rather than a single entity: with no matching id the result is empty, and the
   * caller picks the element.
   */
  public override suspend fun getById(id: Long): List<AccountEntity> {
    val _sql: String = "SELECT * FROM account WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfCurrent: Int = getColumnIndexOrThrow(_stmt, "current")
        val _columnIndexOfBalance: Int = getColumnIndexOrThrow(_stmt, "balance")
        val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
        val _result: MutableList<AccountEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpValid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfValid).toInt()
          _tmpValid = _tmp != 0
          val _tmpCurrent: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCurrent).toInt()
          _tmpCurrent = _tmp_1 != 0
          val _tmpBalance: Double
          _tmpBalance = _stmt.getDouble(_columnIndexOfBalance)
          val _tmpCurrency: String?
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          }
          _result.add(AccountEntity(_tmpId, _tmpName, _tmpValid, _tmpCurrent, _tmpBalance, _tmpCurrency))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<AccountEntity>> {
    val _sql: String = "SELECT * FROM account"
    // The false argument runs the query outside a transaction. Naming the `account` table makes
    // the Flow run this query again and emit a fresh list after each write that touches that
    // table, including insertAll, deleteAll and deleteById.
    return createFlow(__db, false, arrayOf("account")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfCurrent: Int = getColumnIndexOrThrow(_stmt, "current")
        val _columnIndexOfBalance: Int = getColumnIndexOrThrow(_stmt, "balance")
        val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
        val _result: MutableList<AccountEntity> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpValid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfValid).toInt()
          _tmpValid = _tmp != 0
          val _tmpCurrent: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCurrent).toInt()
          _tmpCurrent = _tmp_1 != 0
          val _tmpBalance: Double
          _tmpBalance = _stmt.getDouble(_columnIndexOfBalance)
          val _tmpCurrency: String?
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
          }
          _result.add(AccountEntity(_tmpId, _tmpName, _tmpValid, _tmpCurrent, _tmpBalance, _tmpCurrency))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The entity uses only built-in column types, so no type converters need to be registered.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
