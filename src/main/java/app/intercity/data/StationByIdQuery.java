package app.intercity.data;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

/**
 * Lookup of one station by id. cacheKey is stored but not read by invoke.
 */
public final class StationByIdQuery implements Function1 {
    public final String cacheKey;
    public final long stationId;
    public final StationDaoImpl stationDao;

    public StationByIdQuery(String cacheKey, long stationId, StationDaoImpl stationDao) {
        this.cacheKey = cacheKey;
        this.stationId = stationId;
        this.stationDao = stationDao;
    }

    @Override
    public final Object invoke(Object connection) {
        // stationId binds to the single placeholder. The argument must be a SQLiteConnection, or
        // the cast throws.
        return StationDaoImplKt.queryStationsById("SELECT * FROM station WHERE id = ?", stationId, stationDao, (SQLiteConnection)connection);
    }
}
