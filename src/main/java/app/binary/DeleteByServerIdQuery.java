/*
 * Function object that passes a fixed DELETE on TableBinaryEntity by serverId, the stored id and
 * the connection to BinaryDaoImpl.performDelete.
 */
package app.binary;

import kotlin.jvm.functions.Function1;
import uc.c_2;

public final class DeleteByServerIdQuery implements Function1 {
    public final String label;
    public final long serverId;

    public DeleteByServerIdQuery(String label, long serverId) {
        this.label = label;
        this.serverId = serverId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // A connection that is not a c_2 makes the cast throw ClassCastException.
        return BinaryDaoImpl.performDelete("DELETE FROM TableBinaryEntity WHERE serverId = ?", this.serverId, (c_2) connection);
    }
}
