package app.checkout.ui;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import logging2.Logger2;

import annotations.Nullable2;

/**
 * Retrieve resource ids or content by resource name.
 */
public class ResourceUtils {

    public static final String TAG = "com.oppwa.mobile.connect.checkout.dialog.l";

    /**
     * Retrieve the drawable id of a resource from the given name.
     * @param context The context to retrieve the resources from.
     * @param name The name of the resource to get. It is lowercased before the lookup.
     * @return The id of the resource, or 0 if it was not found.
     */
    public static int getDrawableId(@NonNull Context context, @NonNull String name) {
        // Android resource names are lower case, so mixed-case names still match.
        String specificName = name.toLowerCase(Locale.ROOT);
        // getIdentifier returns 0 when no drawable has this name.
        return context.getResources()
                .getIdentifier(specificName,"drawable", context.getPackageName());
    }

    /**
     * Read the content of a text resource.
     * @param context The context to retrieve the resources from.
     * @param resId Id of the resouce.
     * @return The content of the resource, or null if no stream could be opened.
     */
    @Nullable2
    public static String readRawResource(@NonNull Context context, int resId) {
        InputStream resourceReader = context.getResources().openRawResource(resId);
        if (resourceReader != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(resourceReader));
            StringBuilder builder = new StringBuilder();
            try {
                String line;
                // readLine drops line terminators, so lines are joined with no separator: "a\nb"
                // is read as "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                // After a read error, whatever was read so far is still returned.
                Logger2.logError(e.getMessage());
            } finally {
                try {
                    // The stream is closed whether reading succeeded or failed.
                    resourceReader.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Retrieve a string from the given name.
     * @param context The context to retrieve the string from.
     * @param name The name of the string to get. It is lowercased before the lookup.
     * @return The string with the given name. If there is no name match,
     *  the name formatted by {@link AmountFormatter#format} is returned.
     */
    public static String getStringByName(@NonNull Context context, @NonNull String name) {
        int stringId = getStringId(context, name);
        // An id of 0 means no string resource has this name.
        if (stringId != 0) {
            return context.getString(stringId);
        }
        // For names with no matching string, the formatted name is returned instead of failing.
        return AmountFormatter.format(name);
    }

    /**
     * Retrieve the id of a string from the given name.
     * @param context The context to retrieve the id from.
     * @param name The name of the string to get. It is lowercased before the lookup.
     * @return The id of the string with the given name, or 0 if it was not found.
     */
    public static int getStringId(@NonNull Context context, @NonNull String name) {
        String specificName = name.toLowerCase(Locale.ROOT);
        return context.getResources()
                .getIdentifier(specificName,"string", context.getPackageName());
    }
}
