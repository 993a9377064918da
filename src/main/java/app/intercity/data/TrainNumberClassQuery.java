/*
 * Reads the whole train_number_class table into TrainNumberClassRoom objects. The statement is
 * prepared directly on the connection rather than through a DAO helper, and only the coachClasses
 * column goes through the held DAO's converter.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TrainNumberClassQuery
    implements Function1 {
  public final String query;

  public final TrainNumberClassDaoImpl db;

  public TrainNumberClassQuery(String query, TrainNumberClassDaoImpl db) {
    this.query = query;
    this.db = db;
  }

  @Override
  public final Object invoke(Object connection) {
    // Reads every train_number_class row. The connection must be a SQLiteConnection, or the cast
    // throws ClassCastException. coachClasses is decoded by the DAO's own converter.
    SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("SELECT * FROM train_number_class");
    try {
      // Indexes are looked up by name before stepping, so column order does not matter. A missing
      // column throws before any row is read.
      int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
      int columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
      int columnIndexOfCoachClasses = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "coachClasses");
      List<TrainNumberClassRoom> result = new ArrayList<>();
      while (stmt.step()) {
        // A SQL NULL here reaches the converter as null.
        String coachClasses = stmt.isNull(columnIndexOfCoachClasses) ? null : stmt.getText(columnIndexOfCoachClasses);
        result.add(new TrainNumberClassRoom(stmt.getLong(columnIndexOfId), stmt.getText(columnIndexOfName),
            db.converter.fromJson(coachClasses)));
      }
      // An empty table yields an empty list, not null.
      return result;
    } finally {
      // Runs even when a lookup or the converter throws, so the statement is always released.
      stmt.close();
    }
  }
}
