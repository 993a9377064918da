/*
 * Function1 that removes one city's map_route rows by calling MapRouteDaoImpl.deleteByCityId with
 * the fixed SQL, the stored cityId and the argument cast to DatabaseConnection.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

public final class MapRouteDeleteByCityQuery implements Function1 {
    public final long cityId;
    public final String query;

    public MapRouteDeleteByCityQuery(String query, long cityId) {
        this.query = query;
        this.cityId = cityId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapRouteDaoImpl.deleteByCityId("DELETE FROM map_route WHERE cityId = ?", this.cityId, (DatabaseConnection) obj);
    }
}
