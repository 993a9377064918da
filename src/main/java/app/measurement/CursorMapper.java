/*
 * Adapts DatabaseHelper.readRow to CursorConverter, returning whatever it builds from the cursor.
 */
package app.measurement;

import android.database.Cursor;

public final class CursorMapper implements CursorConverter {
    public CursorMapper() {}

    @Override
    public final Object convert(Cursor cursor) {
        return DatabaseHelper.readRow(cursor);
    }

    public CursorMapper(int i) {}
}
