package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

/**
 * Clears all of map_address whatever the flag; the argument must be a DatabaseConnection.
 */
public final class MapAddressDeleteAllQuery implements Function1 {
    public final String query;

    public MapAddressDeleteAllQuery(String query) {
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapAddressDaoImpl.executeUpdate("DELETE FROM map_address", (DatabaseConnection) obj);
    }
}
