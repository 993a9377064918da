/*
 * Keeps an append-only text log in app-private storage and maps security-check codes to readable
 * descriptions. appendLog resolves the file under files/logs, creates the directory if needed, and
 * writes a timestamp line followed by the text. deleteLog removes the file. Exceptions in either
 * method are sent to Logcat and swallowed, so callers do not receive them. Each append opens and
 * closes its own writer.
 */
package emv.keys;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

public class ThreeDsDebugLog {

    public static final String LOG_TAG = "com.oppwa.mobile.connect.threeds.e";

    /**
     * Keys are two-digit strings from 01 to 10, so a lookup must use the zero-padded form: "1"
     * finds nothing.
     */
    public static final HashMap<String, String> ERROR_DESCRIPTIONS;

    static {
        ERROR_DESCRIPTIONS = new HashMap<String, String>() {

            {
                put("01", "[Tampered] not installed from trusted store");
                put("02", "[Tampered] internal error to get store");
                put("03", "[Tampered] invalid appSignature");
                put("04", "[Tampered] has suspicious app installed");
                put("05", "[Root] has suspicious files");
                put("06", "[Root] has suspicious apk");
                put("07", "[Root] has root permission");
                put("08", "[Root] has root tag");
                put("09", "[Root] is being hooked");
                put("10", "[Debug] Debugger attached");
            }
        };
    }

    /**
     * Gets the description of a security check error code.
     *
     * @param errorId the numeric error code.
     * @return an error description.
     */
    public static String getErrorDescription(final @NonNull String errorId) {
        final String errorDescription = ERROR_DESCRIPTIONS.get(errorId);
        // Any unmapped code gets a fixed placeholder instead of null.
        return errorDescription != null ? errorDescription : "unknown description";
    }

    /**
     * Deletes the threeds log file.
     *
     * @param context the Android context.
     */
    public static void deleteLog(final @NonNull Context context) {
        try {
            getLogFile(context).delete();
        } catch (final Exception e) {
            logError(e);
        }
    }

    /**
     * Appends given text at the end of the threeds log file.
     *
     * @param context the Android context.
     * @param text the text to append.
     */
    public static void appendLog(final @NonNull Context context, final @NonNull String text) {
        try {
            final File logsFile = getLogFile(context);
            // The parent is the logs directory, and it is created first because FileWriter does
            // not create missing directories.
            ensureDirectory(logsFile.getParentFile());
            writeLine(logsFile, text);
        }
        catch (final Exception e) {
            logError(e);
        }
    }

    public static void ensureDirectory(final File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public static void writeLine(final File file, final String line) throws IOException {
        PrintWriter printWriter = null;
        try {
            // Append mode adds to the end instead of truncating, and each entry is two lines:
            // milliseconds since the epoch, then the text.
            printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
            printWriter.println(System.currentTimeMillis());
            printWriter.println(line);
        } finally {
            // The null check covers a failure while opening the file, when there is no writer to
            // close.
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

    public static void logError(final Exception e) {
        Log.e(LOG_TAG, "Error: ", e);
    }

    public static File getLogFile(final Context context) {
        return new File(context.getFilesDir().getPath() + "/logs/threeds.txt");
    }
}
