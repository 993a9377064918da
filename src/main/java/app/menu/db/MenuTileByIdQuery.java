/*
 * Reads one menu_tile row by id over a SQLite connection and maps it to a MenuTileRoom, or returns
 * null when no row matches. It binds the id, looks up the ten column indexes by name, steps once
 * and builds the object from that row. The statement is closed on every path.
 */
package app.menu.db;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class MenuTileByIdQuery implements Function1 {
   public final String sql;
   public final long id;

   public MenuTileByIdQuery(String sql, long id) {
      this.sql = sql;
      this.id = id;
   }

   @Override
   public final Object invoke(Object connection) {
      // The connection must be a SQLiteConnection, or the cast throws ClassCastException.
      SQLiteStatement stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM menu_tile WHERE id = ?");
      try {
         // Parameter indexes start at 1, so this fills the single placeholder in the query.
         stmt.bindLong(1, this.id);
         // Indexes are found by name, so the table's column order does not matter. A missing
         // column throws before any row is read.
         int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
         int columnIndexOfBitmapBytesLight = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bitmapBytesLight");
         int columnIndexOfBitmapBytesDark = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bitmapBytesDark");
         int columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "position");
         int columnIndexOfCustomName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "customName");
         int columnIndexOfTypeCode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "typeCode");
         int columnIndexOfIsBalance = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isBalance");
         int columnIndexOfBalanceText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "balanceText");
         int columnIndexOfBadge = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "badge");
         int columnIndexOfCustomBitmap = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "customBitmap");
         MenuTileRoom result;
         // step() is called once, so only the first matching row is read.
         if (stmt.step()) {
            // Nullable columns are tested with isNull before reading, but typeCode is read without
            // a test. position and badge keep only the low 32 bits of the stored long. isBalance
            // and customBitmap become true for any non-zero value after that narrowing, for
            // example 1 or 2, and false for 0.
            result = new MenuTileRoom(stmt.getLong(columnIndexOfId),
                  stmt.isNull(columnIndexOfBitmapBytesLight) ? null : stmt.getBlob(columnIndexOfBitmapBytesLight),
                  stmt.isNull(columnIndexOfBitmapBytesDark) ? null : stmt.getBlob(columnIndexOfBitmapBytesDark),
                  (int) stmt.getLong(columnIndexOfPosition),
                  stmt.isNull(columnIndexOfCustomName) ? null : stmt.getText(columnIndexOfCustomName),
                  stmt.getText(columnIndexOfTypeCode),
                  (int) stmt.getLong(columnIndexOfIsBalance) != 0,
                  stmt.isNull(columnIndexOfBalanceText) ? null : stmt.getText(columnIndexOfBalanceText),
                  (int) stmt.getLong(columnIndexOfBadge),
                  (int) stmt.getLong(columnIndexOfCustomBitmap) != 0);
         } else {
            result = null;
         }
         return result;
      } finally {
         stmt.close();
      }
   }
}
