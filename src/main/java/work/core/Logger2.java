package work.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * A simple logging facade.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class Logger2 {


    public static final String TAG_PREFIX = "WM-";

    public static final int MAX_LOG_TAG_LENGTH = 23;
    /**
     * 23 minus the 3-character "WM-" prefix leaves 20 characters for the caller's part of the tag.
     */
    public static final int MAX_TAG_LENGTH = MAX_LOG_TAG_LENGTH - TAG_PREFIX.length();

    public static final Object LOCK = new Object();

    /**
     * This is volatile, yet getLogger and setLogger still read and write it under LOCK so the lazy
     * default is installed only once.
     */
    public static volatile Logger2 instance;

    /**
     * The default logger is created on first use and prints DEBUG and above. A logger installed
     * earlier through setLogger is kept as is.
     */
    @NonNull
    public static Logger2 getLogger() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LogcatLogger(Log.DEBUG);
            }
            return instance;
        }
    }

    /**
     * This affects later getLogger calls only. Callers that already fetched a logger keep the old
     * instance.
     */
    public static void setLogger(@NonNull Logger2 logger2) {
        synchronized (LOCK) {
            instance = logger2;
        }
    }

    /**
     * "ForegroundProcessor" has 19 characters and becomes "WM-ForegroundProcessor" (22
     * characters). A 25-character tag keeps its first 20 characters, so the result is exactly 23.
     */
    @NonNull
    public static String createTag(@NonNull String tag) {
        // Keeps the prefixed tag within MAX_LOG_TAG_LENGTH characters.
        int length = tag.length();
        StringBuilder sb = new StringBuilder(MAX_LOG_TAG_LENGTH);
        sb.append(TAG_PREFIX);
        // A tag of exactly 20 characters takes this branch, and substring leaves it whole.
        if (length >= MAX_TAG_LENGTH) {
            sb.append(tag.substring(0, MAX_TAG_LENGTH));
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

    public Logger2(int loggingLevel) {
    }

    public Logger2() {
    }

    /**
     * Prints a message and a throwable at the info severity.
     */
    public abstract void info(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable);

    /**
     * Prints a message at the info severity.
     */
    public abstract void info(@NonNull String tag, @NonNull String message);

    /**
     * Prints a message and a throwable at the debug severity.
     */
    public abstract void debug(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable);

    /**
     * Prints a message at the debug severity.
     */
    public abstract void debug(@NonNull String tag, @NonNull String message);

    /**
     * Prints a message and a throwable at the error severity.
     */
    public abstract void error(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable);

    /**
     * Prints a message at the error severity.
     */
    public abstract void error(@NonNull String tag, @NonNull String message);

    /**
     * Prints a message and a throwable at the verbose severity.
     */
    public abstract void verbose(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable);

    /**
     * Prints a message at the verbose severity.
     */
    public abstract void verbose(@NonNull String tag, @NonNull String message);

    /**
     * Prints a message and a throwable at the warning severity.
     */
    public abstract void warning(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable);

    /**
     * Prints a message at the warning severity.
     */
    public abstract void warning(@NonNull String tag, @NonNull String message);

    /**
     * This prints a call only when its severity is at or above loggingLevel. Log constants rise
     * from VERBOSE to ERROR, so a level of Log.ERROR drops everything but the error calls.
     */
    public static class LogcatLogger extends Logger2 {
        public final int loggingLevel;

        /**
         * @param loggingLevel Logs at and above this level are printed.
         */
        public LogcatLogger(int loggingLevel) {
            this.loggingLevel = loggingLevel;
        }

        @Override
        public void info(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
            if (loggingLevel <= Log.INFO) {
                Log.i(tag, message, throwable);
            }
        }

        @Override
        public void info(@NonNull String tag, @NonNull String message) {
            if (loggingLevel <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public void debug(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
            if (loggingLevel <= Log.DEBUG) {
                Log.d(tag, message, throwable);
            }
        }

        @Override
        public void debug(@NonNull String tag, @NonNull String message) {
            if (loggingLevel <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public void error(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
            if (loggingLevel <= Log.ERROR) {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public void error(@NonNull String tag, @NonNull String message) {
            if (loggingLevel <= Log.ERROR) {
                Log.e(tag, message);
            }
        }

        @Override
        public void verbose(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
            if (loggingLevel <= Log.VERBOSE) {
                Log.v(tag, message, throwable);
            }
        }

        @Override
        public void verbose(@NonNull String tag, @NonNull String message) {
            if (loggingLevel <= Log.VERBOSE) {
                Log.v(tag, message);
            }
        }

        @Override
        public void warning(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
            if (loggingLevel <= Log.WARN) {
                Log.w(tag, message, throwable);
            }
        }

        @Override
        public void warning(@NonNull String tag, @NonNull String message) {
            if (loggingLevel <= Log.WARN) {
                Log.w(tag, message);
            }
        }
    }
}
