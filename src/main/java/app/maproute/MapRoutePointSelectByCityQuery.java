/*
 * Function1 that loads one city's map_route_point rows by calling
 * RoutePointDaoImpl.selectRoutePoints with the fixed query, the stored cityId, the DAO instance
 * and the argument cast to DatabaseConnection; an argument of any other type throws
 * ClassCastException.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

public final class MapRoutePointSelectByCityQuery implements Function1 {
    public final RoutePointDaoImpl dao;
    public final long cityId;
    public final String query;

    public MapRoutePointSelectByCityQuery(String query, long cityId, RoutePointDaoImpl dao) {
        this.query = query;
        this.cityId = cityId;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return RoutePointDaoImpl.selectRoutePoints("SELECT * FROM map_route_point WHERE cityId = ?", this.cityId, this.dao, (DatabaseConnection) obj);
    }
}
