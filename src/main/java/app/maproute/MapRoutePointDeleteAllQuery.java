/*
 * Function1 that clears map_route_point by passing the fixed DELETE statement and the argument,
 * cast to DatabaseConnection, to RoutePointDaoImpl.executeSql.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

public final class MapRoutePointDeleteAllQuery implements Function1 {
    public final String query;

    public MapRoutePointDeleteAllQuery(String query) {
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return RoutePointDaoImpl.executeSql("DELETE FROM map_route_point", (DatabaseConnection) obj);
    }
}
