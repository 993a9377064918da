/*
 * Empties coach_seat_directory on the uc.c_2 connection passed to invoke. It goes through
 * CoachSeatDaoImpl.executeStatementInTransaction, not the plain executeStatement helper.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class DeleteCoachSeatDirectory
    implements Function1 {
  public final String query;

  public DeleteCoachSeatDirectory(String query) {
    this.query = query;
  }

  @Override
  public final Object invoke(Object connection) {
    return CoachSeatDaoImpl.executeStatementInTransaction("DELETE FROM coach_seat_directory", (uc.c_2) connection);
  }
}
