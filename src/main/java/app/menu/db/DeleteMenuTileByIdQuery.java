package app.menu.db;

import kotlin.jvm.functions.Function1;

/**
 * Deferred delete of the single tile whose id matches.
 */
public final class DeleteMenuTileByIdQuery implements Function1 {
   public final String sql;
   public final long id;

   public DeleteMenuTileByIdQuery(String sql, long id) {
      this.sql = sql;
      this.id = id;
   }

   @Override
   public final Object invoke(Object connection) {
      // Only the row with this id is removed; a non-uc.c_2 connection fails the cast.
      return MenuTileDaoImpl.executeDeleteById("DELETE FROM menu_tile WHERE id = ?", this.id, (uc.c_2)connection);
   }
}
