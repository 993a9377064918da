/*
 * Function1 that, given a SQLiteConnection, deletes every StopAttributes row and returns Unit,
 * discarding the result of step().
 */
package app.maproute;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class StopAttributeDeleteAllQuery implements Function1 {
    public final String query;

    public StopAttributeDeleteAllQuery(String query) {
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement stmt = ((SQLiteConnection) obj).prepare("DELETE FROM StopAttributes");
        try {
            stmt.step();
        } finally {
            stmt.close();
        }
        // Unit is returned only after finally has closed the statement, which gives Kotlin callers
        // a void-like value.
        return Unit.INSTANCE;
    }
}
