/*
 * Converts each matching row into a StopAttributesEntity and returns them as a List, whereas the
 * select-all query returns an array. Column positions are looked up by name after binding and
 * before stepping. The statement is closed in finally whether reading succeeds or throws.
 */
package app.maproute;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Reads the StopAttributes rows for one stop, binding stopId to the placeholder. The argument must
 * be a SQLiteConnection.
 */
public final class StopAttributeSelectByStopQuery implements Function1 {
    public final long stopId;
    public final String query;

    public StopAttributeSelectByStopQuery(String query, long stopId) {
        this.query = query;
        this.stopId = stopId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement stmt = ((SQLiteConnection) obj).prepare("SELECT * FROM StopAttributes WHERE stopId = ?");
        try {
            // Placeholder indices start at 1, so this binds the single stopId parameter.
            stmt.bindLong(1, this.stopId);
            int columnIndexOfStopId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "stopId");
            int columnIndexOfIsRecent = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isRecent");
            int columnIndexOfIsSaved = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isSaved");
            int columnIndexOfIsTrip = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isTrip");
            List<StopAttributesEntity> result = new ArrayList<>();
            while (stmt.step()) {
                // The flags are passed in column order isRecent, isSaved, isTrip, each narrowed
                // from long to int, which keeps only the low 32 bits.
                result.add(new StopAttributesEntity(stmt.getLong(columnIndexOfStopId), (int) stmt.getLong(columnIndexOfIsRecent), (int) stmt.getLong(columnIndexOfIsSaved), (int) stmt.getLong(columnIndexOfIsTrip)));
            }
            // When no row matches, the result is an empty list, never null.
            return result;
        } finally {
            stmt.close();
        }
    }
}
