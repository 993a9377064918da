/*
 * Reads every train_person row on the uc.c_2 connection given to invoke. It returns whatever
 * PersonDao.readPersons produces for that SELECT.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class SelectAllTrainPersons
    implements Function1 {
  public final String query;

  public SelectAllTrainPersons(String query) {
    this.query = query;
  }

  @Override
  public final Object invoke(Object connection) {
    return PersonDao.readPersons("SELECT * FROM train_person", (uc.c_2) connection);
  }
}
