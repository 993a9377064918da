/*
 * Deletes every row of menu_tile over the given connection and returns Unit.
 */
package app.menu.db;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteAllMenuTilesQuery implements Function1 {
   public final String sql;

   public DeleteAllMenuTilesQuery(String sql) {
      this.sql = sql;
   }

   @Override
   public final Object invoke(Object connection) {
      SQLiteStatement stmt = ((SQLiteConnection)connection).prepare("DELETE FROM menu_tile");
      try {
         stmt.step();
         return kotlin.Unit.INSTANCE;
      } finally {
         stmt.close();
      }
   }
}
