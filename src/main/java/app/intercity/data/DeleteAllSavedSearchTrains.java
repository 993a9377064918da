/*
 * Deletes every saved_search_train row on the connection given to invoke. That connection must be
 * a uc.c_2, and the work goes through SavedSearchTrainDaoImpl.executeStatement.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class DeleteAllSavedSearchTrains
    implements Function1 {
  public final String query;

  public DeleteAllSavedSearchTrains(String query) {
    this.query = query;
  }

  @Override
  public final Object invoke(Object connection) {
    return SavedSearchTrainDaoImpl.executeStatement("DELETE FROM saved_search_train", (uc.c_2) connection);
  }
}
