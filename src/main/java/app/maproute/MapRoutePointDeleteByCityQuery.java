/*
 * Function1 that deletes one city's map_route_point rows through
 * RoutePointDaoImpl.executeSqlWithId, passing the fixed SQL, the stored cityId as the parameter
 * value and the connection.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

public final class MapRoutePointDeleteByCityQuery implements Function1 {
    public final long cityId;
    public final String query;

    public MapRoutePointDeleteByCityQuery(String query, long cityId) {
        this.query = query;
        this.cityId = cityId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return RoutePointDaoImpl.executeSqlWithId("DELETE FROM map_route_point WHERE cityId = ?", this.cityId, (DatabaseConnection) obj);
    }
}
