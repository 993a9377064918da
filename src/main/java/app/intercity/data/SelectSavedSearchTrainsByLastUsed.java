/*
 * Fetches all saved_search_train rows through SavedSearchTrainDaoImpl.queryAll, most recently used
 * first, using the held DAO and the uc.c_2 connection.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class SelectSavedSearchTrainsByLastUsed
    implements Function1 {
  public final String query;

  public final SavedSearchTrainDaoImpl db;

  public SelectSavedSearchTrainsByLastUsed(String query, SavedSearchTrainDaoImpl db) {
    this.query = query;
    this.db = db;
  }

  @Override
  public final Object invoke(Object connection) {
    // Rows with equal lastUsed have no defined order between them, because the SQL sorts on that
    // one column.
    return SavedSearchTrainDaoImpl.queryAll("SELECT * FROM saved_search_train ORDER BY lastUsed DESC", db, (uc.c_2) connection);
  }
}
