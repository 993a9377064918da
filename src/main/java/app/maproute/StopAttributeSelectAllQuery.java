/*
 * Steps through the result set, turning each row into a StopAttributesEntity, and returns the
 * entities as an array rather than a list. Column positions are resolved by name before the first
 * step, so a missing column throws before any row is read.
 */
package app.maproute;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Reads every StopAttributes row, unfiltered; the argument must be a SQLiteConnection or the
 * cast throws.
 */
public final class StopAttributeSelectAllQuery implements Function1 {
    public final String query;

    public StopAttributeSelectAllQuery(String query) {
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement stmt = ((SQLiteConnection) obj).prepare("SELECT * FROM StopAttributes");
        try {
            int columnIndexOfStopId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "stopId");
            int columnIndexOfIsRecent = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isRecent");
            int columnIndexOfIsSaved = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isSaved");
            int columnIndexOfIsTrip = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isTrip");
            List<StopAttributesEntity> result = new ArrayList<>();
            while (stmt.step()) {
                // The three flag columns are read as longs and narrowed to int, which keeps only
                // the low 32 bits: 1 stays 1, but 4294967297 would become 1.
                result.add(new StopAttributesEntity(stmt.getLong(columnIndexOfStopId), (int) stmt.getLong(columnIndexOfIsRecent), (int) stmt.getLong(columnIndexOfIsSaved), (int) stmt.getLong(columnIndexOfIsTrip)));
            }
            // Passing a zero-length array makes toArray allocate one of the exact size; an empty
            // table gives an empty array.
            return result.toArray(new StopAttributesEntity[0]);
        } finally {
            stmt.close();
        }
    }
}
