/*
 * Clears train_ticket. invoke casts its argument to uc.c_2 and runs the fixed DELETE through
 * TrainTicketDaoImpl.executeStatement.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class DeleteAllTrainTickets
    implements Function1 {
  public final String query;

  public DeleteAllTrainTickets(String query) {
    this.query = query;
  }

  @Override
  public final Object invoke(Object connection) {
    return TrainTicketDaoImpl.executeStatement("DELETE FROM train_ticket", (uc.c_2) connection);
  }
}
