/*
 * Function1 that, given a SQLiteConnection, deletes the map_address row with the stored id and
 * returns the result of step().
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class MapAddressDeleteByIdQuery implements Function1 {
    public final long id;
    public final String query;

    public MapAddressDeleteByIdQuery(String query, long id) {
        this.query = query;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement stmt = ((SQLiteConnection) obj).prepare("DELETE FROM map_address WHERE id = ?");
        try {
            // Placeholder indices start at 1, so index 1 binds the single id parameter.
            stmt.bindLong(1, this.id);
            return stmt.step();
        } finally {
            stmt.close();
        }
    }
}
