/*
 * Connection callback that reads nfc_tag rows matching one id: invoke casts its argument to
 * SQLiteConnection and hands the select-by-id statement, the tagId and the mapper from
 * construction to NfcTagDao2.readTagsById.
 */
package api.tags;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class SelectTagById implements Function1 {
    public final String query;
    public final long tagId;
    public final NfcTagDao2 mapper;

    public SelectTagById(String query, long tagId, NfcTagDao2 mapper) {
        this.query = query;
        this.tagId = tagId;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection databaseConnection = (SQLiteConnection) obj;
        return NfcTagDao2.readTagsById("SELECT * FROM nfc_tag WHERE id = ?", this.tagId, this.mapper, databaseConnection);
    }
}
