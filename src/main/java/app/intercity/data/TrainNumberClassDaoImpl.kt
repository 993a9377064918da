package app.intercity.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.StringListConverter
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("KotlinRedundantDiagnosticSuppress", "REDUNDANT_PROJECTION")
@Generated(value = ["androidx.room.RoomProcessor"])
@SuppressWarnings(value = ["unchecked", "deprecation", "removal"])
public class TrainNumberClassDaoImpl(
  private val __db: RoomDatabase,
) : TrainNumberClassDao {
  @JvmField internal val converter: StringListConverter = StringListConverter()

  private val __insertAdapterOfTrainNumberClass: EntityInsertAdapter<TrainNumberClass> =
      object : EntityInsertAdapter<TrainNumberClass>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `train_number_class` (`id`,`name`,`coachClasses`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: TrainNumberClass) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.name)
      val _tmpCoachClasses: String? = converter.toJson(entity.coachClasses)
      if (_tmpCoachClasses == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpCoachClasses)
      }
    }
  }

  override public suspend fun insertAll(items: List<TrainNumberClass>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrainNumberClass.insert(_connection, items)
  }

  override public suspend fun deleteAll() {
    val _sql: String = "DELETE FROM train_number_class"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override public suspend fun getAll(): List<TrainNumberClass> {
    val _sql: String = "SELECT * FROM train_number_class"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoachClasses: Int = getColumnIndexOrThrow(_stmt, "coachClasses")
        val _result: MutableList<TrainNumberClass> = mutableListOf()
        while (_stmt.step()) {
          val _item: TrainNumberClass
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCoachClasses: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCoachClasses)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCoachClasses)
          }
          _tmpCoachClasses = converter.fromJson(_tmp)
          _item = TrainNumberClass(_tmpId,_tmpName,_tmpCoachClasses)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
