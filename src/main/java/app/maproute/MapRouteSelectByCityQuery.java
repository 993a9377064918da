/*
 * Function1 that fetches one city's map_route rows through MapRouteDaoImpl.selectByCityId, passing
 * the fixed SELECT, the stored cityId, the owning DAO and the argument cast to DatabaseConnection;
 * it returns whatever that method returns.
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

public final class MapRouteSelectByCityQuery implements Function1 {
    public final MapRouteDaoImpl dao;
    public final long cityId;
    public final String query;

    public MapRouteSelectByCityQuery(String query, long cityId, MapRouteDaoImpl dao) {
        this.query = query;
        this.cityId = cityId;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapRouteDaoImpl.selectByCityId("SELECT * FROM map_route WHERE cityId = ?", this.cityId, this.dao, (DatabaseConnection) obj);
    }
}
