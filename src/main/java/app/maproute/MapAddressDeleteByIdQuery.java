package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

/**
 * Deletes the map_address rows with the given id; an id with no row deletes nothing.
 */
public final class MapAddressDeleteByIdQuery implements Function1 {
    public final long id;
    public final String query;

    public MapAddressDeleteByIdQuery(String query, long id) {
        this.query = query;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapAddressDaoImpl.executeDeleteById("DELETE FROM map_address WHERE id = ?", this.id, (DatabaseConnection) obj);
    }
}
