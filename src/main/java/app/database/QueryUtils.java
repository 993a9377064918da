/*
 * Deprecated helpers for building selection strings and argument arrays.
 */
package app.database;

import android.text.TextUtils;

import util.ClassProfilePriceFormatter;

@Deprecated
public final class QueryUtils {

    @Deprecated
    public static String combineSelections(String selections, String userSelections) {
        var empty1 = TextUtils.isEmpty(selections);
        var empty2 = TextUtils.isEmpty(userSelections);

        if (empty1) {
            return userSelections;
        } else if (empty2) {
            return selections;
        } else {
            return ClassProfilePriceFormatter.format("(", selections, ") AND (", userSelections, ")");
        }
    }

    @Deprecated
    public static String[] concat(String[] strings, String[] array) {
        var result = array;

        if (strings != null) {
            if (strings.length != 0) {
                result = new String[strings.length + array.length];
                System.arraycopy(strings, 0, result, 0, strings.length);
                System.arraycopy(array, 0, result, strings.length, array.length);
            }
        }

        return result;
    }
}
