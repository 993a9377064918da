/*
 * Tints a progress bar's indeterminate drawable, which stays null when none is set.
 */
package app.ui.ext

import android.widget.ProgressBar
import app.ext.withTint
import androidx.annotation.ColorInt

fun ProgressBar.tintIndeterminate(@ColorInt color: Int) {
    indeterminateDrawable = indeterminateDrawable?.withTint(color)
}
