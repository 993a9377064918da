/*
 * Function1 that, given a SQLiteConnection, deletes every map_address row whose flag equals the
 * stored value and returns the result of step().
 */
package app.maproute;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class MapAddressDeleteByFlagQuery implements Function1 {
    public final long flag;
    public final String query;

    public MapAddressDeleteByFlagQuery(String query, long flag) {
        this.query = query;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement stmt = ((SQLiteConnection) obj).prepare("DELETE FROM map_address WHERE flag = ?");
        try {
            stmt.bindLong(1, this.flag);
            return stmt.step();
        } finally {
            // Closing the statement in finally releases it even when binding or stepping throws.
            stmt.close();
        }
    }
}
