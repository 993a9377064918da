/*
 * Deletes every row of train_number_class on the SQLiteConnection handed to invoke, then returns
 * Unit.
 */
package app.intercity.data;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteTrainNumberClassQuery implements Function1 {
    public final String cacheKey;

    public DeleteTrainNumberClassQuery(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object invoke(Object connection) {
        // Clears the whole train_number_class table, as TrainNumberClassDaoImpl.deleteAll does. The
        // argument must be a SQLiteConnection.
        SQLiteStatement stmt = ((SQLiteConnection)connection).prepare("DELETE FROM train_number_class");
        // The finally block closes the prepared statement even when step throws, so a failed
        // delete does not leave the statement open.
        try {
            stmt.step();
            return kotlin.Unit.INSTANCE;
        } finally {
            stmt.close();
        }
    }
}
