package app.maproute;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Clears all of map_address whatever the flag; the argument must be a SQLiteConnection.
 */
public final class MapAddressDeleteAllQuery implements Function1 {
    public final String query;

    public MapAddressDeleteAllQuery(String query) {
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement stmt = ((SQLiteConnection) obj).prepare("DELETE FROM map_address");
        try {
            return stmt.step();
        } finally {
            stmt.close();
        }
    }
}
