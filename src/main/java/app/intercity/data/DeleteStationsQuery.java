package app.intercity.data;

import kotlin.jvm.functions.Function1;

import sql.DatabaseConnection;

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
        // No WHERE clause: every row in station is removed. Requires a DatabaseConnection
        // argument.
        return StationDaoImpl.executeSql("DELETE FROM station", (DatabaseConnection)connection);
    }
}
