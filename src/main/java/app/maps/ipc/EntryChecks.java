/*
 * Rejects a map entry whose key or value is null with a NullPointerException whose message shows
 * the other half of the entry.
 */
package app.maps.ipc;

public final class EntryChecks {
    public static void checkEntry(Object key, Object value) {
        // The key is tested first, so an entry where both are null reports "null key in entry:
        // null=null".
        if (key == null) {
            String valueString = String.valueOf(value);
            throw new NullPointerException("null key in entry: null=".concat(valueString));
        } else if (value == null) {
            String keyString = key.toString();
            throw new NullPointerException(android.support.v4.media.e_2.a("null value in entry: ", keyString, "=null"));
        }
    }
}
