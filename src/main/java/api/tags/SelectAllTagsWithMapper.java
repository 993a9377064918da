/*
 * Connection callback that reads the whole nfc_tag table: invoke casts its argument to
 * SQLiteConnection and returns what NfcTagDao2.readAllTags yields, passing along the mapper given
 * at construction.
 */
package api.tags;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class SelectAllTagsWithMapper implements Function1 {
    public final String query;
    public final NfcTagDao2 mapper;

    public SelectAllTagsWithMapper(String query, NfcTagDao2 mapper) {
        this.query = query;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection databaseConnection = (SQLiteConnection) obj;
        return NfcTagDao2.readAllTags("SELECT * FROM nfc_tag", this.mapper, databaseConnection);
    }
}
