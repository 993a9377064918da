package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

/**
 * Clears every StopAttributes row. There is no WHERE clause, so no row is kept.
 */
public final class StopAttributeDeleteAllQuery implements Function1 {
    public final String query;

    public StopAttributeDeleteAllQuery(String query) {
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return StopAttributesDaoImpl.executeStatement("DELETE FROM StopAttributes", (DatabaseConnection) obj);
    }
}
