package app.menu.db;

import kotlin.jvm.functions.Function1;

/**
 * Deferred lookup of one menu tile by id, run once a connection is supplied.
 */
public final class MenuTileByIdQuery implements Function1 {
   public final String sql;
   public final long id;

   public MenuTileByIdQuery(String sql, long id) {
      this.sql = sql;
      this.id = id;
   }

   @Override
   public final Object invoke(Object connection) {
      // The connection must be a uc.c_2, or the cast throws ClassCastException.
      return MenuTileDaoImpl.queryById("SELECT * FROM menu_tile WHERE id = ?", this.id, (uc.c_2)connection);
   }
}
