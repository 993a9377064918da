package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

/**
 * Sorts by flag ascending, then by createdMillis newest first. Rows (flag 1, 5), (0, 3), (0, 9)
 * come back as (0, 9), (0, 3), (1, 5).
 */
public final class MapAddressSelectSortedQuery implements Function1 {
    public final MapAddressDaoImpl dao;
    public final String query;

    public MapAddressSelectSortedQuery(String query, MapAddressDaoImpl dao) {
        this.query = query;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapAddressDaoImpl.queryAllEntities("SELECT * FROM map_address ORDER BY flag ASC, createdMillis DESC", this.dao, (DatabaseConnection) obj);
    }
}
