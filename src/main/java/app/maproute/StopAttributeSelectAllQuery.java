package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

/**
 * Reads every StopAttributes row, unfiltered; the argument must be a DatabaseConnection or the
 * cast throws.
 */
public final class StopAttributeSelectAllQuery implements Function1 {
    public final String query;

    public StopAttributeSelectAllQuery(String query) {
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return StopAttributesDaoImpl.queryAllAttributes("SELECT * FROM StopAttributes", (DatabaseConnection) obj);
    }
}
