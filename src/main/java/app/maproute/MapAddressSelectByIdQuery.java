/*
 * Loads one map_address row by id into a MapAddressRoom, or returns null when no row matches. The
 * caller passes a SQLiteConnection. The DAO is held only for its converters, which turn the
 * searchTerms column into a list. Column positions are looked up by name before stepping, and the
 * statement is closed in finally whatever happens.
 */
package app.maproute;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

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
        SQLiteStatement stmt = ((SQLiteConnection) obj).prepare("SELECT * FROM map_address WHERE id = ?");
        try {
            stmt.bindLong(1, this.id);
            // Each lookup throws if the named column is absent, so a schema mismatch fails before
            // any row is read.
            int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
            int columnIndexOfRoutePointServerId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "routePointServerId");
            int columnIndexOfPoiServerId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "poiServerId");
            int columnIndexOfServerStopId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "serverStopId");
            int columnIndexOfFlag = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "flag");
            int columnIndexOfCreatedMillis = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "createdMillis");
            int columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
            int columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
            int columnIndexOfSearchTerms = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "searchTerms");
            MapAddressRoom result;
            // Only a single step is taken, so at most the first matching row is read.
            if (stmt.step()) {
                String tmp;
                // searchTerms may be NULL, and in that case null is passed to fromJson instead of
                // reading text from the empty cell.
                if (stmt.isNull(columnIndexOfSearchTerms)) {
                    tmp = null;
                } else {
                    tmp = stmt.getText(columnIndexOfSearchTerms);
                }
                List<String> tmpSearchTerms = this.dao.converters.fromJson(tmp);
                // The argument order must match the MapAddressRoom constructor: lat and lng are
                // read as doubles, name as text, and the other fields as longs.
                result = new MapAddressRoom(stmt.getLong(columnIndexOfId), stmt.getText(columnIndexOfName), stmt.getLong(columnIndexOfRoutePointServerId), stmt.getLong(columnIndexOfPoiServerId), stmt.getLong(columnIndexOfServerStopId), stmt.getLong(columnIndexOfFlag), stmt.getLong(columnIndexOfCreatedMillis), stmt.getDouble(columnIndexOfLat), stmt.getDouble(columnIndexOfLng), tmpSearchTerms);
            } else {
                result = null;
            }
            return result;
        } finally {
            stmt.close();
        }
    }
}
