/*
 * Tints an ImageView's current drawable, and does nothing when no drawable is set.
 */
package app.ui.ext

import android.widget.ImageView
import app.ext.withTint
import androidx.annotation.ColorInt

fun ImageView.tintImage(@ColorInt color: Int) {
    if (drawable != null) {
        setImageDrawable(drawable?.withTint(color))
    }
}
