package app.bitmap

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST"])
public class ObjectIdDao_Impl(
  __db: RoomDatabase,
) : ObjectIdDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfObjectIdEntity: EntityInsertAdapter<ObjectIdEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfObjectIdEntity = object : EntityInsertAdapter<ObjectIdEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `object_id` (`internalId`,`objectServerId`,`objectType`,`createdMillis`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ObjectIdEntity) {
        statement.bindLong(1, entity.internalId)
        statement.bindLong(2, entity.objectServerId)
        statement.bindLong(3, entity.objectType)
        statement.bindLong(4, entity.createdMillis)
      }
    }
  }

  public override suspend fun insertAll(items: List<ObjectIdEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfObjectIdEntity.insert(_connection, items)
  }

  public override suspend fun getByServerIdAndType(serverId: Long, type: Long): List<ObjectIdEntity> {
    val _sql: String = "SELECT * FROM object_id WHERE objectServerId = ? AND objectType = ? ORDER BY createdMillis DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serverId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, type)
        val _columnIndexOfInternalId: Int = getColumnIndexOrThrow(_stmt, "internalId")
        val _columnIndexOfObjectServerId: Int = getColumnIndexOrThrow(_stmt, "objectServerId")
        val _columnIndexOfObjectType: Int = getColumnIndexOrThrow(_stmt, "objectType")
        val _columnIndexOfCreatedMillis: Int = getColumnIndexOrThrow(_stmt, "createdMillis")
        val _result: MutableList<ObjectIdEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ObjectIdEntity
          val _tmpInternalId: Long
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId)
          val _tmpObjectServerId: Long
          _tmpObjectServerId = _stmt.getLong(_columnIndexOfObjectServerId)
          val _tmpObjectType: Long
          _tmpObjectType = _stmt.getLong(_columnIndexOfObjectType)
          val _tmpCreatedMillis: Long
          _tmpCreatedMillis = _stmt.getLong(_columnIndexOfCreatedMillis)
          _item = ObjectIdEntity(_tmpInternalId,_tmpObjectServerId,_tmpObjectType,_tmpCreatedMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByType(type: Long): List<ObjectIdEntity> {
    val _sql: String = "SELECT * FROM object_id WHERE objectType = ? ORDER BY createdMillis DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, type)
        val _columnIndexOfInternalId: Int = getColumnIndexOrThrow(_stmt, "internalId")
        val _columnIndexOfObjectServerId: Int = getColumnIndexOrThrow(_stmt, "objectServerId")
        val _columnIndexOfObjectType: Int = getColumnIndexOrThrow(_stmt, "objectType")
        val _columnIndexOfCreatedMillis: Int = getColumnIndexOrThrow(_stmt, "createdMillis")
        val _result: MutableList<ObjectIdEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ObjectIdEntity
          val _tmpInternalId: Long
          _tmpInternalId = _stmt.getLong(_columnIndexOfInternalId)
          val _tmpObjectServerId: Long
          _tmpObjectServerId = _stmt.getLong(_columnIndexOfObjectServerId)
          val _tmpObjectType: Long
          _tmpObjectType = _stmt.getLong(_columnIndexOfObjectType)
          val _tmpCreatedMillis: Long
          _tmpCreatedMillis = _stmt.getLong(_columnIndexOfCreatedMillis)
          _item = ObjectIdEntity(_tmpInternalId,_tmpObjectServerId,_tmpObjectType,_tmpCreatedMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByServerIdAndType(serverId: Long, type: Long): Unit {
    val _sql: String = "DELETE FROM object_id WHERE objectServerId = ? AND objectType = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, serverId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, type)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM object_id"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByIds(ids: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM object_id WHERE internalId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
