/*
 * Lists all train_ticket rows through TrainTicketDaoImpl.readTickets, newest createdDate first.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class SelectTrainTicketsOrdered
    implements Function1 {
  public final String query;

  public final TrainTicketDaoImpl db;

  public SelectTrainTicketsOrdered(String query, TrainTicketDaoImpl db) {
    this.query = query;
    this.db = db;
  }

  @Override
  public final Object invoke(Object connection) {
    // For tickets with equal createdDate, the higher id comes first, so with unique ids the order
    // is fully determined.
    return TrainTicketDaoImpl.readTickets("SELECT * FROM train_ticket ORDER BY createdDate DESC, id DESC", db, (uc.c_2) connection);
  }
}
