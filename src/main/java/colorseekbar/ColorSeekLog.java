/*
 * Sends info-level messages to the Android log under one fixed tag: floats as text, strings as
 * given, and measure modes by name. Each method reads the shared static debug flag on every call,
 * so setting it changes output for all callers at once.
 */
package colorseekbar;

import android.util.Log;
import android.view.View;

public class ColorSeekLog {

    // Logging stays silent until this is switched on.
    public static boolean debug;

    public static final String TAG = "ColorSeekBarLib";

    public static void logFloat(float log) {
        if (debug) {
            Log.i(TAG, String.valueOf(log));
        }
    }

    public static void logString(String log) {
        if (debug) {
            Log.i(TAG, log);
        }
    }

    public static void logMeasureSpec(int measureSpec) {
        if (debug) {
            // The switch matches the whole value, so pass a mode from MeasureSpec.getMode; a full
            // spec that also carries a nonzero size falls to default and is logged as a raw int.
            switch (measureSpec) {
                case View.MeasureSpec.AT_MOST:
                    Log.i(TAG, "AT_MOST");
                    break;
                case View.MeasureSpec.EXACTLY:
                    Log.i(TAG, "EXACTLY");
                    break;
                case View.MeasureSpec.UNSPECIFIED:
                    Log.i(TAG, "UNSPECIFIED");
                    break;
                default:
                    Log.i(TAG, String.valueOf(measureSpec));
            }
        }
    }
}
