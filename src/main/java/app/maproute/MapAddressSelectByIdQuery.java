package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

/**
 * Looks up map_address rows by id, bound to the placeholder. The dao is passed along with the
 * connection.
 */
public final class MapAddressSelectByIdQuery implements Function1 {
    public final MapAddressDaoImpl dao;
    public final long id;
    public final String query;

    public MapAddressSelectByIdQuery(String query, long id, MapAddressDaoImpl dao) {
        this.query = query;
        this.id = id;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapAddressDaoImpl.queryEntityById("SELECT * FROM map_address WHERE id = ?", this.id, this.dao, (DatabaseConnection) obj);
    }
}
