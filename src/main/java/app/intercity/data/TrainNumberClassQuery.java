package app.intercity.data;

import kotlin.jvm.functions.Function1;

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
    // Reads every train_number_class row. The connection must be a uc.c_2, or the cast throws
    // ClassCastException.
    return TrainNumberClassDaoImpl.queryTrainNumberClasses("SELECT * FROM train_number_class", db, (uc.c_2) connection);
  }
}
