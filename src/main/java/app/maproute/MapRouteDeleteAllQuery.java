/*
 * Function1 that empties map_route by passing the fixed SQL and the argument, cast to
 * DatabaseConnection, to MapRouteDaoImpl.deleteAll.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

public final class MapRouteDeleteAllQuery implements Function1 {
    public final String query;

    public MapRouteDeleteAllQuery(String query) {
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapRouteDaoImpl.deleteAll("DELETE FROM map_route", (DatabaseConnection) obj);
    }
}
