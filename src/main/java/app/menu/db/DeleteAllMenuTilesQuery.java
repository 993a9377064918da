package app.menu.db;

import kotlin.jvm.functions.Function1;

public final class DeleteAllMenuTilesQuery implements Function1 {
   public final String sql;

   public DeleteAllMenuTilesQuery(String sql) {
      this.sql = sql;
   }

   @Override
   public final Object invoke(Object connection) {
      // No WHERE clause, so every menu_tile row is removed.
      return MenuTileDaoImpl.executeDeleteAll("DELETE FROM menu_tile", (uc.c_2)connection);
   }
}
