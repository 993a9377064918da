/*
 * Gives an Android window a solid background of the given color, then sets its layout width and
 * height.
 */
package app.di;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class WindowUtils {
    public static void setWindowBackgroundAndLayout(int color, Window window, int w, int h) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        window.setLayout(w, h);
    }
}
