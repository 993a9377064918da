/*
 * Empties train_person by casting the invoke argument to uc.c_2 and passing the fixed DELETE to
 * PersonDao.executeStatement.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class DeleteAllTrainPersons
    implements Function1 {
  public final String query;

  public DeleteAllTrainPersons(String query) {
    this.query = query;
  }

  @Override
  public final Object invoke(Object connection) {
    return PersonDao.executeStatement("DELETE FROM train_person", (uc.c_2) connection);
  }
}
