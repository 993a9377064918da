/*
 * Loads every menu_tile row and maps each one to a MenuTileRoom in a new list. Column indexes are
 * looked up by name once before the loop. Each step() then reads one row, with the same null
 * checks and int narrowing as the single-row query by id. The finally block closes the statement
 * whether or not reading succeeds.
 */
package app.menu.db;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MenuTileListQuery implements Function1 {
   public final String sql;

   public MenuTileListQuery(String sql) {
      this.sql = sql;
   }

   @Override
   public final Object invoke(Object connection) {
      // Rows come back ordered by position; the connection must be a SQLiteConnection.
      SQLiteStatement stmt = ((SQLiteConnection)connection).prepare("SELECT * FROM menu_tile ORDER BY position");
      try {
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
         // An empty table yields an empty list, never null.
         List<MenuTileRoom> result = new ArrayList<>();
         // step() returns false after the last row, which ends the loop. SQL gives no defined
         // relative order to rows with equal position.
         while (stmt.step()) {
            // Each row produces a new MenuTileRoom. Blobs and the nullable text columns become
            // null when the column is NULL, and the two flags are true for any non-zero value.
            result.add(new MenuTileRoom(stmt.getLong(columnIndexOfId),
                  stmt.isNull(columnIndexOfBitmapBytesLight) ? null : stmt.getBlob(columnIndexOfBitmapBytesLight),
                  stmt.isNull(columnIndexOfBitmapBytesDark) ? null : stmt.getBlob(columnIndexOfBitmapBytesDark),
                  (int) stmt.getLong(columnIndexOfPosition),
                  stmt.isNull(columnIndexOfCustomName) ? null : stmt.getText(columnIndexOfCustomName),
                  stmt.getText(columnIndexOfTypeCode),
                  (int) stmt.getLong(columnIndexOfIsBalance) != 0,
                  stmt.isNull(columnIndexOfBalanceText) ? null : stmt.getText(columnIndexOfBalanceText),
                  (int) stmt.getLong(columnIndexOfBadge),
                  (int) stmt.getLong(columnIndexOfCustomBitmap) != 0));
         }
         return result;
      } finally {
         stmt.close();
      }
   }
}
