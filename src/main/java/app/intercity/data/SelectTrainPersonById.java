/*
 * Reads train_person rows whose id equals personId through PersonDao.readPersonsById on the uc.c_2
 * connection. The id is fixed per instance.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class SelectTrainPersonById
    implements Function1 {
  public final String query;

  public final long personId;

  public SelectTrainPersonById(String query, long personId) {
    this.query = query;
    this.personId = personId;
  }

  @Override
  public final Object invoke(Object connection) {
    return PersonDao.readPersonsById("SELECT * FROM train_person WHERE id = ?", personId, (uc.c_2) connection);
  }
}
