package app.menu.db;

import kotlin.jvm.functions.Function1;

public final class MenuTileListQuery implements Function1 {
   public final String sql;

   public MenuTileListQuery(String sql) {
      this.sql = sql;
   }

   @Override
   public final Object invoke(Object connection) {
      // Rows come back ordered by position; the connection must be a uc.c_2.
      return MenuTileDaoImpl.queryAll("SELECT * FROM menu_tile ORDER BY position", (uc.c_2)connection);
   }
}
