/*
 * Loads all coach_seat_directory rows through CoachSeatDaoImpl.queryAllItems. The held DAO
 * instance is passed to that static helper alongside the uc.c_2 connection.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class SelectCoachSeatDirectory
    implements Function1 {
  public final String query;

  public final CoachSeatDaoImpl db;

  public SelectCoachSeatDirectory(String query, CoachSeatDaoImpl db) {
    this.query = query;
    this.db = db;
  }

  @Override
  public final Object invoke(Object connection) {
    return CoachSeatDaoImpl.queryAllItems("SELECT * FROM coach_seat_directory", db, (uc.c_2) connection);
  }
}
