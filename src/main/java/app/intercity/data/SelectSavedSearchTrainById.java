/*
 * Reads saved_search_train rows by id through SavedSearchTrainDaoImpl.queryById, passing the fixed
 * id, the held DAO and the uc.c_2 connection.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

public final class SelectSavedSearchTrainById
    implements Function1 {
  public final String query;

  public final long savedSearchTrainId;

  public final SavedSearchTrainDaoImpl db;

  public SelectSavedSearchTrainById(String query, long savedSearchTrainId,
      SavedSearchTrainDaoImpl db) {
    this.query = query;
    this.savedSearchTrainId = savedSearchTrainId;
    this.db = db;
  }

  @Override
  public final Object invoke(Object connection) {
    // savedSearchTrainId fills the single placeholder. With no matching row, the result is
    // whatever queryById yields for an empty read.
    return SavedSearchTrainDaoImpl.queryById("SELECT * FROM saved_search_train WHERE id = ?", savedSearchTrainId, db, (uc.c_2) connection);
  }
}
