package app.intercity.data;

import kotlin.jvm.functions.Function1;

import sql.DatabaseConnection;

/**
 * cacheKey is stored but never read by invoke.
 */
public final class DeleteTrainNumberClassQuery implements Function1 {
    public final String cacheKey;

    public DeleteTrainNumberClassQuery(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object invoke(Object connection) {
        // Clears the whole train_number_class table through TrainNumberClassDaoImpl. The argument
        // must be a DatabaseConnection.
        return TrainNumberClassDaoImpl.executeStatement("DELETE FROM train_number_class", (DatabaseConnection)connection);
    }
}
