package app.intercity.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

/**
 * cacheKey is stored but not read by invoke.
 */
public final class DeleteStationsQuery implements Function1 {
    public final String cacheKey;

    public DeleteStationsQuery(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object invoke(Object connection) {
        // No WHERE clause: every row in station is removed. Requires a SQLiteConnection
        // argument.
        StationDaoImplKt.executeSql("DELETE FROM station", (SQLiteConnection)connection);
        return Unit.INSTANCE;
    }
}
