/*
 * Reads fields from an org.json JSONObject and returns a default when the key is absent instead of
 * throwing.
 */
package logging2;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFields {
    @Nullable
    public static String[] getStringArray(@NonNull JSONObject obj, @NonNull String key) throws JSONException {
        if (obj.has(key)) {
            JSONArray arr = obj.getJSONArray(key);
            if (arr.length() > 0) {
                String[] result = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    result[i] = arr.getString(i);
                }
                return result;
            }
        }
        return null;
    }

    @Nullable
    public static String getString(@NonNull JSONObject obj, @NonNull String key) throws JSONException {
        return obj.has(key) ? obj.getString(key) : null;
    }

    @NonNull
    public static Boolean getBoolean(@NonNull JSONObject obj, @NonNull String key) throws JSONException {
        // A missing key gives false, so the result is never null; a present key whose value is not
        // a boolean makes JSONObject.getBoolean throw.
        return obj.has(key) ? obj.getBoolean(key) : Boolean.valueOf(false);
    }
}
