package app.maproute;

import kotlin.jvm.functions.Function1;

import db.DatabaseConnection;

/**
 * Removes every map_address row with the given flag, however many match; if none match, nothing is
 * removed.
 */
public final class MapAddressDeleteByFlagQuery implements Function1 {
    public final long flag;
    public final String query;

    public MapAddressDeleteByFlagQuery(String query, long flag) {
        this.query = query;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MapAddressDaoImpl.executeUpdateWithLong("DELETE FROM map_address WHERE flag = ?", this.flag, (DatabaseConnection) obj);
    }
}
