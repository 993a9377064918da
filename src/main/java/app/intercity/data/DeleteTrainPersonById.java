/*
 * Deletes the train_person rows whose id equals personId, binding it through
 * PersonDao.executeStatementWithId. If no row matches, nothing is removed.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class DeleteTrainPersonById
    implements Function1 {
  public final String query;

  /**
   * Fixed at construction, so each instance deletes for one id only.
   */
  public final long personId;

  public DeleteTrainPersonById(String query, long personId) {
    this.query = query;
    this.personId = personId;
  }

  @Override
  public final Object invoke(Object connection) {
    return PersonDao.executeStatementWithId("DELETE FROM train_person WHERE id = ?", personId, (uc.c_2) connection);
  }
}
