/*
 * Reads the whole map_address table into a list of MapAddressRoom, ordered by flag ascending and,
 * within each flag, newest createdMillis first. Given a SQLiteConnection, it resolves column
 * positions by name, steps through every row and converts searchTerms through the DAO's
 * converters. An empty table yields an empty list, not null.
 */
package app.maproute;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class MapAddressSelectSortedQuery implements Function1 {
    public final MapAddressDaoImpl dao;
    public final String query;

    public MapAddressSelectSortedQuery(String query, MapAddressDaoImpl dao) {
        this.query = query;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ordering example: rows (flag 0, createdMillis 5), (flag 1, 9) and (flag 0, 7) come back
        // as (0, 7), (0, 5), (1, 9).
        SQLiteStatement stmt = ((SQLiteConnection) obj).prepare("SELECT * FROM map_address ORDER BY flag ASC, createdMillis DESC");
        try {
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
            // A new list is built on each call, so results from separate invocations never share
            // storage.
            ArrayList<MapAddressRoom> result = new ArrayList<>();
            while (stmt.step()) {
                String tmp;
                // A NULL searchTerms cell is passed to fromJson as null instead of being read as
                // text.
                if (stmt.isNull(columnIndexOfSearchTerms)) {
                    tmp = null;
                } else {
                    tmp = stmt.getText(columnIndexOfSearchTerms);
                }
                List<String> tmpSearchTerms = this.dao.converters.fromJson(tmp);
                result.add(new MapAddressRoom(stmt.getLong(columnIndexOfId), stmt.getText(columnIndexOfName), stmt.getLong(columnIndexOfRoutePointServerId), stmt.getLong(columnIndexOfPoiServerId), stmt.getLong(columnIndexOfServerStopId), stmt.getLong(columnIndexOfFlag), stmt.getLong(columnIndexOfCreatedMillis), stmt.getDouble(columnIndexOfLat), stmt.getDouble(columnIndexOfLng), tmpSearchTerms));
            }
            return result;
        } finally {
            // The finally block closes the statement even if a row fails to convert partway
            // through the loop, in which case the partial list is discarded.
            stmt.close();
        }
    }
}
