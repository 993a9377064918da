/*
 * Creates a named CursorWindow, passing the long size only on API 28 and later; earlier versions
 * use the name-only constructor and drop the size.
 */
package app.database;

import android.database.CursorWindow;
import android.os.Build;

import androidx.annotation.NonNull;

import m.p0_2;
import m.u_2;
import m.w0_2;

public final class CursorWindowFactory {

    @NonNull
    public static CursorWindow create(@p0_2 String stringValue, long longValue) {
        // The size-taking constructor needs API 28.
        return Build.VERSION.SDK_INT >= 28
                ? CursorWindowApi28.create(stringValue, longValue)
                : new CursorWindow(stringValue);
    }

    /**
     * Isolates the API 28 constructor call in its own class.
     */
    @w0_2(28)
    public static class CursorWindowApi28 {

        @u_2
        public static CursorWindow create(String string, long longValue) {
            return new CursorWindow(string, longValue);
        }
    }
}
