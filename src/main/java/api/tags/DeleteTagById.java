/*
 * Connection callback that deletes one nfc_tag row: invoke casts its argument to SQLiteConnection
 * and passes the delete-by-id statement, with the tagId fixed at construction, to
 * NfcTagDao2.executeStatementWithId.
 */
package api.tags;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class DeleteTagById implements Function1 {
    public final String query;
    public final long tagId;

    public DeleteTagById(String query, long tagId) {
        this.query = query;
        this.tagId = tagId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection databaseConnection = (SQLiteConnection) obj;
        return NfcTagDao2.executeStatementWithId("DELETE FROM nfc_tag WHERE id = ?", this.tagId, databaseConnection);
    }
}
