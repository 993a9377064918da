package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

/**
 * Reads the StopAttributes rows for one stop, binding stopId to the placeholder. The argument must
 * be a DatabaseConnection.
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
        return StopAttributesDaoImpl.queryAttributesByStopId("SELECT * FROM StopAttributes WHERE stopId = ?", this.stopId, (DatabaseConnection) obj);
    }
}
