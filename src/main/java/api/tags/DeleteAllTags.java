/*
 * Function given a database connection: invoke casts it to SQLiteConnection and passes a statement
 * deleting every nfc_tag row to NfcTagDao2.executeStatement, returning its result.
 */
package api.tags;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class DeleteAllTags implements Function1 {
    public final String query;

    public DeleteAllTags(String query) {
        this.query = query;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection databaseConnection = (SQLiteConnection) obj;
        return NfcTagDao2.executeStatement("DELETE FROM nfc_tag", databaseConnection);
    }
}
