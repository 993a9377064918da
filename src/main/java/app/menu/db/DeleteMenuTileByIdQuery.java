package app.menu.db;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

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
      // Only the row with this id is removed; a connection that is not a SQLiteConnection fails the cast.
      SQLiteStatement stmt = ((SQLiteConnection)connection).prepare("DELETE FROM menu_tile WHERE id = ?");
      try {
         stmt.bindLong(1, this.id);
         stmt.step();
         return kotlin.Unit.INSTANCE;
      } finally {
         stmt.close();
      }
   }
}
