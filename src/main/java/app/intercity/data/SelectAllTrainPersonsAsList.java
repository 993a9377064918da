/*
 * Runs the same all-rows train_person SELECT as SelectAllTrainPersons, but through
 * PersonDao.readAllPersons, so the result takes that helper's shape.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class SelectAllTrainPersonsAsList
    implements Function1 {
  public final String query;

  public SelectAllTrainPersonsAsList(String query) {
    this.query = query;
  }

  @Override
  public final Object invoke(Object connection) {
    return PersonDao.readAllPersons("SELECT * FROM train_person", (uc.c_2) connection);
  }
}
