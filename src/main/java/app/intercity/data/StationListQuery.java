/*
 * Lists all stations sorted by name on the SQLiteConnection passed to invoke. The fixed query and
 * the stored StationDaoImpl go to StationDaoImplKt.queryStations, whose result is returned as is.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class StationListQuery implements Function1 {
    public final String cacheKey;
    /**
     * This DAO is handed unchanged to queryStations on every invoke.
     */
    public final StationDaoImpl stationDao;

    public StationListQuery(String cacheKey, StationDaoImpl stationDao) {
        this.cacheKey = cacheKey;
        this.stationDao = stationDao;
    }

    @Override
    public final Object invoke(Object connection) {
        // The argument must be a SQLiteConnection; any other type fails the cast.
        return StationDaoImplKt.queryStations("SELECT * FROM station ORDER BY name", stationDao, (SQLiteConnection)connection);
    }
}
